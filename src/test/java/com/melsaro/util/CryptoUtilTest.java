/*
 * Checks round trips through the CryptoUtil singleton and XorCryptUtils. Text encrypted and then
 * decrypted with the same key must come back unchanged, and the encrypted form must differ from
 * the input. XOR keys with leading or doubled blanks are used on purpose, and one test pins the
 * exact output of encryptPasswordForSendSoaAuth for a fixed input.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void encryptThenDecryptGivesTheTextBack() {
		String crypt = CryptoUtil.getInstance().encrypt("usuario:123");
		assertNotEquals("usuario:123", crypt);
		assertEquals("usuario:123", CryptoUtil.getInstance().decrypt(crypt));
	}

	@Test
	public void xorKeepsTheTextAndUsesAKeyWithExtraBlanks() {
		assertEquals("ab", XorCryptUtils.decrypt(XorCryptUtils.encrypt("ab", "12 34 56"), "12 34 56"));
		assertNotEquals("segredo", XorCryptUtils.encrypt("segredo", " 12  34"));
		assertEquals("segredo", XorCryptUtils.decrypt(XorCryptUtils.encrypt("segredo", " 12  34"), " 12  34"));
	}

	@Test
	public void passwordForSoaAuthIsThePackedMd5Hex() {
		assertEquals("5eb65d433a752f20d1da4eb86c784c8a", CryptoUtil.getInstance().encryptPasswordForSendSoaAuth("secret"));
	}

}
