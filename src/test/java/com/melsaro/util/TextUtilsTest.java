/*
 * Pins the output of several static text and stream helpers on fixed inputs, so any change in
 * their behaviour shows up as a changed value; the last test runs a real command, so it depends on
 * the host having echo.
 */
package com.melsaro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

/** StreamUtils, StringUtils, Utility, SpecialEncoding, XorCryptUtils and LinuxUtil. */
public class TextUtilsTest {

	@Test
	public void readFullyStopsAtMaxSize() throws Exception {
		// readFully accepts a stream exactly maxSize long, while readFullyNoVerbose with a smaller
		// maxSize returns only the first maxSize bytes, here 2 of 3.
		assertArrayEquals(new byte[] { 1, 2, 3 }, StreamUtils.readFully(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), 3));
		assertArrayEquals(new byte[] { 1, 2 }, StreamUtils.readFullyNoVerbose(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), 2));
		// readFully must throw once the stream holds more than maxSize bytes; any exception type
		// passes.
		try {
			StreamUtils.readFully(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), 2);
			fail("past maxSize");
		} catch (Exception expected) {
		}
	}

	@Test
	public void stringUtils() {
		assertEquals("titulo texto", StringUtils.removeHTMLTag("<b>titulo</b> <i class=\"x\">texto</i>"));
		String raw = "a b/c?d=1&e[2]#f:g;h@i*j+k-l$m\"n<o>";
		String encoded = StringUtils.encodeStringForSaveImageCache(raw);
		// The cache name may hold only letters, digits and percent signs, and decoding must
		// restore every punctuation mark in raw.
		assertTrue(encoded, encoded.matches("[a-zA-Z0-9%]*"));
		assertEquals(raw, StringUtils.decodeStringForSaveImageCache(encoded));
		// compareString ignores accents and case, yet Ação must not match the longer acoes;
		// contains finds video in Vídeo and gives false, not an exception, for a null list.
		assertTrue(StringUtils.compareString("Ação", "acao"));
		assertFalse(StringUtils.compareString("Ação", "acoes"));
		assertTrue(StringUtils.contains(Arrays.asList("Notícia", "Vídeo"), "video"));
		assertFalse(StringUtils.contains(null, "video"));
	}

	@Test
	public void utility() throws Exception {
		assertEquals("diz \\\"oi\\\" e \\'tchau\\'", Utility.replaceQuotationMarks("diz \"oi\" e 'tchau'"));
		// Two decimals are kept: 2.346 becomes 2.35 and 1.499 becomes 1.5.
		assertEquals(Float.valueOf(2.35f), Utility.roundFloat(2.346f));
		assertEquals(Double.valueOf(1.5), Utility.roundDouble(1.499));
		assertEquals("abc... de ", Utility.cutString("abcdef de", 3));
		assertEquals("00411460f7c92d2124a67ea0f4cb5f85", Utility.encryptMD5("363"));
		assertEquals("5eb65d433a752f20d1da4eb86c784c8a", Utility.encryptMD5("secret"));
	}

	@Test
	public void encodingsGiveTheTextBack() {
		// A gives 65 followed by a bar; the round trip must keep the accented letters.
		assertEquals("65|-61|", SpecialEncoding.encode("AÃ"));
		assertEquals("Ação é", SpecialEncoding.decode(SpecialEncoding.encode("Ação é")));

		String crypt = XorCryptUtils.encrypt("mensagem secreta", "12 34 56");
		assertNotEquals("mensagem secreta", crypt);
		// The decrypted text is compared after trim, so trailing blanks are not checked.
		assertEquals("mensagem secreta", XorCryptUtils.decrypt(crypt, "12 34 56").trim());
		assertEquals("outra", XorCryptUtils.decrypt(XorCryptUtils.encrypt("outra", "chave"), "chave").trim());
	}

	@Test
	public void linuxShellCommandOutput() {
		String[] output = LinuxUtil.executeLinuxShellCommand("echo ola");
		assertEquals("ola", output[0].trim());
	}

}
