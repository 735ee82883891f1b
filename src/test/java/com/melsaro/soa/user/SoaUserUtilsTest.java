/*
 * Checks that SoaUserUtils finds the user of an MSISDN, calling StandIn.server() first, and that a
 * number with no user gives null.
 */
package com.melsaro.soa.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melsaro.soa.StandIn;

import org.junit.Test;

public class SoaUserUtilsTest {

	@Test
	public void getUserVOFindsTheUserOfTheMsisdn() throws Exception {
		StandIn.server();
		assertEquals(Long.valueOf(2), SoaUserUtils.getInstance().getUserVO("5521988880002").getCod());
		assertNull(SoaUserUtils.getInstance().getUserVO("5500000000000"));
	}

}
