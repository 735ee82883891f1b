/*
 * A value object that pairs a SystemVO with a RoleVO under key cod. The XStream aliases name the
 * class Rule and its fields System and Role.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="Rule") 
public class RuleVO extends BaseVO {
	
	private static final long serialVersionUID = -7404089381542473331L;
	
	protected Long cod;
	@XStreamAlias(value="System")protected SystemVO systemVO;
	@XStreamAlias(value="Role")	protected RoleVO roleVO;
	
	public RuleVO(Long cod){
		this.cod = cod;
	}

	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public SystemVO getSystem() {
		return systemVO;
	}

	public void setSystem(SystemVO systemVO) {
		this.systemVO = systemVO;
	}

	public RoleVO getRole() {
		return roleVO;
	}

	public void setRole(RoleVO roleVO) {
		this.roleVO = roleVO;
	}
	
	/**
	 * Joins the system name and the role name with " - ". For example, system Sales and role Admin
	 * give "Sales - Admin". Both references must be set first, or the call throws
	 * NullPointerException.
	 */
	public String getDescriptionRule(){
		return this.getSystem().getName()+" - "+this.getRole().getName();
	}
}
