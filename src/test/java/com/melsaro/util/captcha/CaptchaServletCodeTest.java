/*
 * Checks that a captcha code verifies only against the digits sealed in it: the code is
 * Base64ForCaptcha text of DES ciphertext under the test profile's captcha key, and the digits are
 * that plaintext from index 14 on.
 */
package com.melsaro.util.captcha;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaro.parameter.ParameterUtils;
import com.melsaro.util.DateUtils;

import org.junit.Test;

public class CaptchaServletCodeTest {

	@Test
	public void theCodeVerifiesOnlyWithTheDigitsInsideIt() throws Exception {
		String key = ParameterUtils.getInstance("test").getValue("encryption.captchakey");
		String code = CaptchaServlet.getImageCodeCrypt(key);
		String digits = new GenerateKey().decryptUsingDes(new String(Base64ForCaptcha.decode(code)), key).substring(14);

		assertTrue(CaptchaServlet.verifyCodeImage(code, digits));
		// Chooses a guess that always differs from the real digits.
		assertFalse(CaptchaServlet.verifyCodeImage(code, digits.equals("12345") ? "54321" : "12345"));
		assertFalse(CaptchaServlet.verifyCodeImage("", digits));
		assertFalse(CaptchaServlet.verifyCodeImage("not base64!", digits));
	}

	@Test
	public void aCodeWhoseDigitsStandInItsTimestampVerifies() throws Exception {
		String key = ParameterUtils.getInstance("test").getValue("encryption.captchakey");
		String timestamp = DateUtils.dateTime();
		String digits = timestamp.substring(0, 5);
		// Builds a code the same way the first test unpacks one, with the digits copied from the
		// timestamp.
		String code = Base64ForCaptcha.encodeBytes(new GenerateKey().encryptUsingDes(timestamp + digits, key).getBytes());

		assertTrue(CaptchaServlet.verifyCodeImage(code, digits));
	}

}
