/*
 * Rebuilds an AuthUserVO object graph from XML with XStream, mapping short element names such as
 * userVO and paperVO to the value classes.
 */
package com.melsaro.util;

import com.melsaro.vo.auth.AuthUserVO;
import com.melsaro.vo.auth.PermissionVO;
import com.melsaro.vo.auth.RoleVO;
import com.melsaro.vo.auth.RuleVO;
import com.melsaro.vo.auth.SystemVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * Classe utilizada para chamadas internas na soa
 *
 */
public class SoaServiceUtils {
	
public AuthUserVO getUserVO(String xml) {
		
		XStream stream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(stream);
		// Only classes under com.melsaro.vo and its subpackages may be created; XML naming any
		// other type makes fromXML throw.
		stream.allowTypesByWildcard(new String[] { "com.melsaro.vo.**" });
		stream.alias("userVO", AuthUserVO.class);
		stream.alias("permissionVO", PermissionVO.class);
		stream.alias("systemVO", SystemVO.class);
		stream.alias("paperVO", RoleVO.class);
		stream.alias("ruleVO", RuleVO.class);
		return (AuthUserVO) stream.fromXML(xml);
		
	}

}
