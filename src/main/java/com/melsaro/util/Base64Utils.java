package com.melsaro.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

public class Base64Utils {

	/** Texto para Base64 (bytes em UTF-8). */
	public static String encodeString(String text) {
		return Base64.encodeBase64String(text.getBytes(StandardCharsets.UTF_8));
	}

	/** Base64 de volta para o texto. */
	public static String decodeString(String base64) {
		// Both directions use UTF-8, so decodeString(encodeString(s)) returns s.
		return new String(Base64.decodeBase64(base64), StandardCharsets.UTF_8);
	}

}
