package com.melsaro.util.captcha;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 do codigo do captcha, no alfabeto seguro para URL, pois ele viaja no parametro
 * codeImageCrypt da URL do CaptchaServlet.
 */
public class Base64ForCaptcha {

	public static String encodeBytes(byte[] bytes) {
		return Base64.encodeBase64URLSafeString(bytes);
	}

	/** Devolve null quando o texto nao e Base64. */
	public static byte[] decode(String text) {
		// decodeBase64 reads the URL-safe alphabet too, so encodeBytes output decodes back. An
		// empty text decodes to an empty array.
		if (text == null || !Base64.isBase64(text))
			return null;
		return Base64.decodeBase64(text);
	}

}
