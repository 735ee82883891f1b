package com.melsaro.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Cifra e decifra textos com a chave dada (esquema "DES"); o texto cifrado vai em Base64.
 */
public class StringEncrypter {

	private SecretKey key;
	private String encryptionScheme;

	public StringEncrypter(String encryptionScheme, String encryptionKey) throws Exception {
		this.encryptionScheme = encryptionScheme;
		DESKeySpec keySpec = new DESKeySpec(encryptionKey.getBytes(StandardCharsets.UTF_8));
		key = SecretKeyFactory.getInstance(encryptionScheme).generateSecret(keySpec);
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(encryptionScheme);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeBase64String(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String encryptedText) throws Exception {
		Cipher cipher = Cipher.getInstance(encryptionScheme);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.decodeBase64(encryptedText)), StandardCharsets.UTF_8);
	}

}
