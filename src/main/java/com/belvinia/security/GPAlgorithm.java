package com.belvinia.security;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GPAlgorithm {
	
	 //Key 64bit to secure transfer data between mobile and server
	 private static byte[] KEY_64 = new byte[] {(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00};
	 //IV 64bit:Plaintext block
	 private static byte[] IV_64 = new byte[] {(byte)0xE1,(byte)0x7B,(byte)0x2E,(byte)0xB3,(byte)0xEC,(byte)0xC0,(byte)0x43,(byte)0x03};
	 
	 private IvParameterSpec IV;
	 private String TypeMod = "CBC";
	 private String TypePadding;
	 private String Name;
	 private SecretKeySpec Key;
		
	
	//Default constructor
	public GPAlgorithm() {
		TypePadding = "PKCS7Padding";
		Name = "DES";
		Key = new SecretKeySpec(KEY_64, Name);
	}


	//Param: Key 
	public GPAlgorithm(byte[] arr) {
	    TypePadding = "PKCS5Padding";
	    Name = "DES";
	    Key = new SecretKeySpec(arr, Name);
	}
	
	//Get Transformations 
	public String getTransformations()
	{
		String rs = Name+"/"+TypeMod+"/"+TypePadding;
		return rs;
	}
	
	/*
	 * Get data cipher
	 * Return: new instance for Cipher
	 */
	public Cipher getInstance()
	{
		
		
	    Cipher ins = null;
	    
	    try {
			ins = Cipher.getInstance("DES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchPaddingException e) {
			throw new IllegalStateException(e);
		}
		catch(Exception ex)
		{ throw new IllegalStateException(ex); }
	    
	    
	    return ins;
	}
	
	/*
	 * Get Name
	 * Return:  algorithm name 
	 */
	public String getNameAlg()
	{
	    return Name;
	}
	
	/*
	 * Get IV Param
	 * return: Param Init Value 
	 */
	public IvParameterSpec getIV()
	{
		IV = new IvParameterSpec(IV_64);
	    return IV;

	}
	
	/*
	 * Return: transform info for encrypt
	 */
	public Encrypt getEncrypt()
	{
	    Cipher ins = getInstance();
	    try {
			ins.init(Cipher.ENCRYPT_MODE, Key, this.getIV());
		} catch (InvalidKeyException e) {
			ins = null;
		}

	    catch(Exception ex)
		{}
	    Encrypt en = new Encrypt(ins);

	    return en;
	}
	
	/*
	 * Return: transform info for decrypt
	 */
	public Decrypt getDecrypt()
	{
	    Cipher ins = getInstance();
	    Encrypt en =  getEncrypt();
	    try {
			AlgorithmParameters deAlg = AlgorithmParameters.getInstance(Name);
			deAlg.init(en.getCipher().getParameters().getEncoded());
			ins.init(Cipher.DECRYPT_MODE, Key, deAlg);
		} catch (Exception e) {
			ins = null;
	    }
	    Decrypt de = new Decrypt(ins);
	    return de;
	}
	
	/*
	 * Return: secret key
	 */
	public SecretKeySpec getSecretKey()
	{
		return Key;
	}
}
