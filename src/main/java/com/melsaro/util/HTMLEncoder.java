package com.melsaro.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HTMLEncoder {

	/** Empacota o valor para ir como parametro na query de uma URL. */
	public static String packURL(String value) {
		try {
			// Spaces become "+" and other unsafe characters become %XX of their UTF-8 bytes.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not reached.
			throw new IllegalStateException(e);
		}
	}

}
