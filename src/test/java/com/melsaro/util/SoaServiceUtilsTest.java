/*
 * Parses a userVO XML document with SoaServiceUtils.getUserVO and checks that the resulting
 * AuthUserVO carries the cod, the login and the nested permission, whose system name Presto and
 * role name Admin SoaAuthUtils.verifyPermission must find.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaro.soa.auth.SoaAuthUtils;
import com.melsaro.vo.auth.AuthUserVO;

import org.junit.Test;

public class SoaServiceUtilsTest {

	@Test
	public void getUserVOReadsAUserVODocument() {
		AuthUserVO user = new SoaServiceUtils().getUserVO("<userVO><cod>7</cod><login>ana</login><listPermission>"
				+ "<permissionVO><cod>1</cod><ruleVO><cod>3</cod><systemVO><cod>2</cod><name>Presto</name></systemVO>"
				+ "<roleVO><cod>4</cod><name>Admin</name></roleVO></ruleVO></permissionVO></listPermission></userVO>");

		assertEquals(Long.valueOf(7), user.getCod());
		assertEquals("ana", user.getLogin());
		assertTrue(SoaAuthUtils.verifyPermission(user, "Presto", "Admin"));
	}

}
