/*
 * Calls SoaAuthUtils against the SOA server that StandIn starts; the expected users, permissions,
 * companies and brands are that server's data.
 */
package com.melsaro.soa.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.soa.StandIn;
import com.melsaro.vo.auth.AuthUserVO;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoaAuthUtilsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		StandIn.server();
	}

	@Test
	public void getUserVOChecksThePasswordAndFiltersBySystem() throws Exception {
		AuthUserVO user = SoaAuthUtils.getUserVO(StandIn.address(), "segredo", "ana");
		assertEquals("ana", user.getLogin());
		assertEquals(2, user.getListPermission().size());
		assertTrue(SoaAuthUtils.verifyPermission(user, "chat", "user"));

		// The extra system argument keeps only Presto permissions, so one of ana's two remains and
		// Chat checks now fail.
		user = SoaAuthUtils.getUserVO(StandIn.address(), "segredo", "ana", "Presto");
		assertEquals(1, user.getListPermission().size());
		assertFalse(SoaAuthUtils.verifyPermission(user, "Chat", null));

		// A wrong password gives null rather than an exception, and a login containing + and @
		// must come back unchanged.
		assertNull(SoaAuthUtils.getUserVO(StandIn.address(), "errada", "ana"));
		assertEquals("rita+loja@mail.example", SoaAuthUtils.getUserVO(StandIn.address(), "senha3", "rita+loja@mail.example").getLogin());
	}

	@Test
	public void companiesBrandsAndUsername() {
		// Company lookups and getUsernameByCod take no address, unlike getListBrandVO, whose
		// second or third argument selects the filter.
		assertEquals(2, SoaAuthUtils.getListCompanyVO().getList().size());
		assertEquals("Fenteren", SoaAuthUtils.getListCompanyVO("2").getList().get(0).getName());
		assertEquals(2, SoaAuthUtils.getListBrandVO(StandIn.address(), null, "1").getList().size());
		assertEquals("Fenteren Mobile", SoaAuthUtils.getListBrandVO(StandIn.address(), "3", null).getList().get(0).getName());
		assertEquals("bruno", SoaAuthUtils.getUsernameByCod(2L));
	}

}
