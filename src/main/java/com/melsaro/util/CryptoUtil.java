package com.melsaro.util;

import org.apache.commons.codec.digest.DigestUtils;

public class CryptoUtil {
	
	/**
	 * Singleton instance
	 */
	private static CryptoUtil instance;
	
	/**
	 * Singleton constructor
	 */
	private CryptoUtil(){
		
	}
	
	/**
	 * Get the singleton instance
	 * @return
	 */
	public static CryptoUtil getInstance(){
		if(instance == null){
			instance = new CryptoUtil();
		}
		return instance;
	}
	
	/**
	 * Hash a password using MD5
	 * @param text
	 * @return
	 */
    public String encryptPassword(String text) {
        // Unsalted MD5 as 32 lowercase hex characters. The same text always yields the same hash,
        // and stored password comparisons rely on that.
        return DigestUtils.md5Hex(text);
    }
    
    /**
     * Packs the hashed password to be sent to SOA Auth
     * @param text
     * @return
     */
    public String encryptPasswordForSendSoaAuth(String text) {
    	String md5Hex = DigestUtils.md5Hex(text);
    	// Applies the same MD5 hash and then passes it through HTMLEncoder.packURL before it is
    	// sent.
    	return HTMLEncoder.packURL(md5Hex);
    }
    
    /**
     * Encrypts a String using a simple key and Base64 encode
     * @return
     */
    public String encrypt(String value) {
    	// Must use the same key string as decrypt. Changing the key in only one place makes
    	// previously encrypted values unreadable.
    	String newValue;
    	// Encrypts and removes spaces at the beginning and at the end
    	newValue = XorCryptUtils.encrypt(value, "12 34 56 78 90 12 34 56 78 90 12").trim();
    	// Base64 encoding
    	newValue = Base64Utils.encodeString(newValue);
    	return newValue;
    }
    
    /**
     * Decrypts a String using a simple key and Base64 encode
     * @param value
     * @return
     */
    public String decrypt(String value) {
    	String newValue;
    	
    	// Base64 decoding
    	newValue = Base64Utils.decodeString(value);
    	// Decrypts and removes spaces at the beginning and at the end
    	newValue = XorCryptUtils.decrypt(newValue, "12 34 56 78 90 12 34 56 78 90 12").trim();
    	// Trimming also strips leading or trailing whitespace from the original text, so such
    	// values do not round-trip exactly.
    	return newValue;
    }
}
