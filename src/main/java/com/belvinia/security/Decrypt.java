package com.belvinia.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.kobjects.base64.Base64;

public class Decrypt {
	
	 private GPAlgorithm alg;
	 private Cipher ins;
		
		//Init Cipher
		private void initData()
		{
		    //Create Cipher instance 
		    ins = alg.getInstance();
			try {
				//Init Cipher para
				ins.init(Cipher.DECRYPT_MODE, alg.getSecretKey(), alg.getIV());
			} catch (InvalidKeyException e) {
				ins = null;
			} catch (InvalidAlgorithmParameterException e) {
				ins = null;
			}
		}
		
		//Default constructor
		public Decrypt()
		{
		    alg = new GPAlgorithm();
		    initData();
		}
		//Init Data for decrypt
		//Param: parameter for GP Algorithm
		public Decrypt(GPAlgorithm gpAlg)
		{
		    alg = gpAlg;
		    initData();
		}
		
		//Init Data for decrypt
		//Param: Cipher algorithm
		public Decrypt(Cipher cipher)
		{
		    ins = cipher;
		}
	
		//Param: New text
		//Return: Text have decrypt
		public String decrypt (String content)
		{
	        String s="";
	        byte[] rs = null;
	    	if (content == null || content == "") return "";
	    	
			
			byte h[] = new byte [content.length()];
		    //Convert text to bytes
		    for (int i=0;i<content.length();++i)
		    {
		    	h[i] = (byte)content.charAt(i);
		    }
		    

		    
		    if (ins != null)
		    {
		        try {
		        	//BASE64 decrypt
		        	h = Base64.decode(content);
		            rs = ins.doFinal(h);
		        } catch (IllegalBlockSizeException e1) {
		        	return s;
		        } catch (BadPaddingException e1) {
		        	return s;
		        }
		    }
	        
		    if (rs != null)
		    {
		        s=new String(rs);
		        return s;
		    }	
		    
		    return "";	    	
		}
}
