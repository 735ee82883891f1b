package com.melsaro.util.captcha;

import com.melsaro.util.StringEncrypter;

import java.io.Serializable;

/** Cifra e decifra o codigo do captcha com o esquema AES (os metodos guardam o nome do DES). */
public class GenerateKey implements Serializable {
	private static final long serialVersionUID = 1L;  
	
	/**
	 * both methods must use the same scheme and key, or tokens made by one cannot be read by the
	 * other
	 */
	public String encryptUsingDes(String stringToEncrypt,String encryptionKey)throws Exception{
		String encryptionScheme = "AES";		 
		StringEncrypter encrypter = new StringEncrypter(encryptionScheme, encryptionKey);
		return encrypter.encrypt(stringToEncrypt);
	}
	 
	public String decryptUsingDes(String encryptedString,String encryptionKey)throws Exception{
		String encryptionScheme = "AES";
		StringEncrypter encrypter = new StringEncrypter(encryptionScheme, encryptionKey);
		return encrypter.decrypt(encryptedString);
	}
	
}
