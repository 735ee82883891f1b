/*
 * A company value object keyed by cod that XStream reads and writes under the element name
 * Company.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "Company")
public class CompanyVO extends  BaseVO {
	
	private static final long serialVersionUID = 3440094534239903469L;
	
	protected Long cod;
	protected String name;
	
	/**
	 * name stays null until setName is called, and no no-argument constructor is declared.
	 */
	public CompanyVO(Long cod) {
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
