/*
 * Builds a user by hand whose single permission points through a rule to system "Presto" and role
 * "Admin", then checks verifyPermission with no server involved.
 */
package com.melsaro.soa.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaro.vo.auth.AuthUserVO;
import com.melsaro.vo.auth.PermissionVO;
import com.melsaro.vo.auth.RoleVO;
import com.melsaro.vo.auth.RuleVO;
import com.melsaro.vo.auth.SystemVO;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class SoaAuthUtilsPermissionTest {

	@Test
	public void verifyPermissionMatchesSystemAndRoleIgnoringCase() {
		SystemVO system = new SystemVO(2L);
		system.setName("Presto");
		RoleVO role = new RoleVO(4L);
		role.setName("Admin");
		RuleVO rule = new RuleVO(3L);
		rule.setSystem(system);
		rule.setRole(role);
		PermissionVO permission = new PermissionVO(1L);
		permission.setRule(rule);
		AuthUserVO user = new AuthUserVO();
		user.setListPermission(Collections.singletonList(permission));

		// System and role compare without case, and a null role checks the system alone, so
		// "presto" with null passes while role "User" or system "Chat" fails.
		assertTrue(SoaAuthUtils.verifyPermission(user, "presto", null));
		assertTrue(SoaAuthUtils.verifyPermission(user, "Presto", "admin"));
		assertFalse(SoaAuthUtils.verifyPermission(user, "Presto", "User"));
		assertFalse(SoaAuthUtils.verifyPermission(user, "Chat", null));

		// With an empty permission list, every check fails.
		user.setListPermission(new ArrayList<PermissionVO>());
		assertFalse(SoaAuthUtils.verifyPermission(user, "Presto", null));
	}

}
