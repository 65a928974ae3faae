package com.belvinia.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.kobjects.base64.Base64;

public class Encrypt {

	private GPAlgorithm alg;
	private Cipher ins;
	
	//Init Cipher
	private void initData()
	{
	    //Create Cipher instance 
	    ins = alg.getInstance();
		try {
			//Init Cipher para
			ins.init(Cipher.ENCRYPT_MODE, alg.getSecretKey(), alg.getIV());
		} catch (InvalidKeyException e) {
			ins = null;
		} catch (InvalidAlgorithmParameterException e) {
			ins = null;
		}
	}
	
	//Class constructor
	//Init default Cipher
	public Encrypt()
	{
	    alg = new GPAlgorithm();
	    initData();
	}
	//Init Cipher with parameter of GPAlgorithm
	public Encrypt(GPAlgorithm gpAlg)
	{
		//Cipher
	    alg = gpAlg;
	    initData();
	}
	
	//Init Cipher with parameter of Cipher
	public Encrypt(Cipher cipher)
	{
		//Cipher
		ins = cipher;

	}
	
	public Cipher getCipher()
	{
	    return ins;
	}
	//Param: New text
	//Return: Text have encrypt
	public String encrypt(String content)
	{

	    String kq="";
		if (ins == null)
			return kq;
		if (content==null || content == "") return kq;
		
	    try {
	        //Encrypt and encode with BASE64.
	        kq = Base64.encode(ins.doFinal(content.getBytes()));
	    } catch (IllegalBlockSizeException e) {
	    } catch (BadPaddingException e) {
	    }
	    
	    return kq;
	}
	
}
