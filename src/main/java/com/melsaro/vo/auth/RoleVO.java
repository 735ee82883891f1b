/*
 * A role value object keyed by cod that XStream reads and writes under the element name Role.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="Role") 
public class RoleVO extends BaseVO {
	
	private static final long serialVersionUID = -5404336987462267875L;
	
	protected Long cod;
	protected String name;
	
	/**
	 * name stays null until setName is called, and no no-argument constructor is declared.
	 */
	public RoleVO(Long cod) {
		this.cod = cod;
	}
	
	@Override
	public Long getCod() {
		return cod;
	}
	
	public String getName() {
		return name;
	}
	
	public void setCod(Long cod) {
		this.cod = cod;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
