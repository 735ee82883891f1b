/*
 * Checks how DeviceTokenUtils scores a device token against a user agent, and how IpUtils decides
 * whether an IPv4 address lies in a range. Tokens are clauses joined by and or or, with a leading
 * ! negating a clause, and a failed match scores 0. The score helper wraps each token in a fresh
 * DeviceVO.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaro.vo.phone.DeviceVO;

import org.junit.Test;

/** DeviceTokenUtils and IpUtils, on which the phone profile rests. */
public class DeviceAndIpMatchTest {

	private static int score(String token, String userAgent) {
		DeviceVO device = new DeviceVO();
		device.setToken(token);
		return DeviceTokenUtils.getTokenMatchScore(device, userAgent);
	}

	@Test
	public void tokenClausesAndOrAndNot() {
		// A match scores the length of the whole token text, 14 characters for "nokia and 6600".
		// Matching ignores case, since lower-case clauses match mixed-case text.
		assertEquals(14, score("nokia and 6600", "Nokia6600/2.0 Series60"));
		assertEquals(0, score("nokia and 6630", "Nokia6600/2.0 Series60"));
		assertEquals(14, score("iphone or ipod", "Mozilla/5.0 (iPod; U)"));
		assertEquals(0, score("iphone or ipod", "Mozilla/5.0 (iPad; U)"));
		// The negated token scores 16, its length including the "!".
		assertEquals(16, score("iphone and !ipad", "Mozilla/5.0 (iPhone; U)"));
		assertEquals(0, score("iphone and !ipad", "Mozilla/5.0 (Android; U)"));
	}

	@Test
	public void aNegatedClauseFailsWhenTheUserAgentHoldsItsText() {
		String iPad = "Mozilla/5.0 (iPad; U; CPU iPhone OS 3_2 like Mac OS X)";
		// This user agent holds both words, so the negated clause fails the "and" even though the
		// first clause matches. "ipad" alone scores its length, 4.
		assertEquals(0, score("iphone and !ipad", iPad));
		assertEquals(4, score("ipad", iPad));
		assertEquals(0, score("android and !tablet", "Mozilla/5.0 (Linux; Android 4.0; Tablet)"));
		// Under "or", a negated clause matches only when its text is absent. An agent holding ipad
		// and lacking nokia therefore scores 0.
		assertEquals(0, score("nokia or !ipad", iPad));
		assertEquals(14, score("nokia or !ipad", "Mozilla/5.0 (Android; U)"));
	}

	@Test
	public void ipInRangesComparesTheWholeAddress() {
		assertTrue(IpUtils.verifyIpInRanges("192.168.1.100", "192.168.2.50", "192.168.1.200"));
		assertTrue(IpUtils.verifyIpInRanges("10.0.0.200", "10.0.1.100", "10.0.1.5"));
		assertTrue(IpUtils.verifyIpInRanges("10.0.0.200", "10.0.1.100", "10.0.0.200"));
		// Both bounds are inclusive, and a leading blank in the address is accepted. One past
		// either bound is out, as is an address with a different first part or empty text.
		assertTrue(IpUtils.verifyIpInRanges("10.0.0.200", "10.0.1.100", " 10.0.1.100"));
		assertFalse(IpUtils.verifyIpInRanges("10.0.0.200", "10.0.1.100", "10.0.0.199"));
		assertFalse(IpUtils.verifyIpInRanges("10.0.0.200", "10.0.1.100", "10.0.1.101"));
		assertFalse(IpUtils.verifyIpInRanges("10.0.0.0", "10.0.255.255", "11.0.0.1"));
		assertFalse(IpUtils.verifyIpInRanges("10.0.0.0", "10.0.255.255", ""));
	}

}
