/*
 * A value object linking a user to a rule, keyed by cod. The XStream aliases rename the class and
 * its two reference fields to Permission, Rule and User.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="Permission")
public class PermissionVO extends BaseVO{
	
	private static final long serialVersionUID = -1732650873879729192L;
	
	protected Long cod;
	/**
	 * The accessors are named getRule/setRule and getUser/setUser rather than after the fields.
	 */
	@XStreamAlias(value="Rule")protected RuleVO ruleVO;
	@XStreamAlias(value="User")protected AuthUserVO userVO;
	
	public PermissionVO(Long cod){
		this.cod = cod;
	}
	
	@Override
	public Long getCod() {
		return cod;
	}
	
	public void setCod(Long cod) {
		this.cod = cod;
	}

	public RuleVO getRule() {
		return ruleVO;
	}
	
	public void setRule(RuleVO ruleVO) {
		this.ruleVO = ruleVO;
	}

	public AuthUserVO getUser() {
		return userVO;
	}

	public void setUser(AuthUserVO userVO) {
		this.userVO = userVO;
	}	

}
