package com.melsaro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Cifra e decifra textos com a chave dada (esquema "AES", no modo GCM, que tambem recusa um texto
 * cifrado alterado); a chave sai do SHA-256 do texto da chave, e o texto cifrado vai em Base64,
 * precedido do vetor de inicializacao.
 */
public class StringEncrypter {

	private static final int IV_LENGTH = 12;
	private static final SecureRandom random = new SecureRandom();

	private SecretKey key;
	private String encryptionScheme;

	public StringEncrypter(String encryptionScheme, String encryptionKey) throws Exception {
		this.encryptionScheme = encryptionScheme;
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(encryptionKey.getBytes(StandardCharsets.UTF_8));
		// Only the first 16 of the 32 hash bytes are kept, giving a 128-bit key. The same key text
		// always gives the same key.
		key = new SecretKeySpec(Arrays.copyOf(hash, 16), encryptionScheme);
	}

	public String encrypt(String text) throws Exception {
		// Each call gets a fresh random 12-byte IV, so the same text encrypts differently every
		// time. GCM requires that an IV is not reused with the same key.
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(encryptionScheme + "/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		// Layout is the IV, then the ciphertext with its 16-byte tag. "abc" gives 12+3+16 = 31
		// bytes before Base64.
		byte[] ivAndEncrypted = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, ivAndEncrypted, IV_LENGTH, encrypted.length);
		return Base64.encodeBase64String(ivAndEncrypted);
	}

	public String decrypt(String encryptedText) throws Exception {
		byte[] ivAndEncrypted = Base64.decodeBase64(encryptedText);
		Cipher cipher = Cipher.getInstance(encryptionScheme + "/GCM/NoPadding");
		// The IV comes from the first 12 bytes. A wrong key or an altered text makes doFinal throw
		// AEADBadTagException.
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, ivAndEncrypted, 0, IV_LENGTH));
		return new String(cipher.doFinal(ivAndEncrypted, IV_LENGTH, ivAndEncrypted.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

}
