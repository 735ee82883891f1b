/*
 * Checks that generateKey(n) gives n uppercase hex digits with a dash after each group of four (6
 * gives four digits, a dash, then two) and that two 16-digit keys differ.
 */
package com.fenteren.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomKeyUtilsTest {

	@Test
	public void keyIsHexWithADashAfterEveryFourDigits() {
		assertTrue(RandomKeyUtils.generateKey(8).matches("[0-9A-F]{4}-[0-9A-F]{4}"));
		assertTrue(RandomKeyUtils.generateKey(6).matches("[0-9A-F]{4}-[0-9A-F]{2}"));
		assertNotEquals(RandomKeyUtils.generateKey(16), RandomKeyUtils.generateKey(16));
	}

}
