package com.melsaro.util.captcha;

import com.melsaro.util.StringEncrypter;

import java.io.Serializable;

public class GenerateKey implements Serializable {
	private static final long serialVersionUID = 1L;  
	
	public String encryptUsingDes(String stringToEncrypt,String encryptionKey)throws Exception{
		String encryptionScheme = "DES";		 
		StringEncrypter encrypter = new StringEncrypter(encryptionScheme, encryptionKey);
		return encrypter.encrypt(stringToEncrypt);
	}
	 
	public String decryptUsingDes(String encryptedString,String encryptionKey)throws Exception{
		String encryptionScheme = "DES";
		StringEncrypter encrypter = new StringEncrypter(encryptionScheme, encryptionKey);
		return encrypter.decrypt(encryptedString);
	}
	
}
