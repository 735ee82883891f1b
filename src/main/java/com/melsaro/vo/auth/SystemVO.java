/*
 * A system value object keyed by cod that XStream reads and writes under the element name System.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="System")
public class SystemVO extends BaseVO {
	
	private static final long serialVersionUID = 1534800403774113120L;

	protected Long cod;
	protected String name;
	
	/**
	 * name stays null until setName is called, and no no-argument constructor is declared.
	 */
	public SystemVO(Long cod) {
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
