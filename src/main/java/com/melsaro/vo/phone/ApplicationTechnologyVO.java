/*
 * Value object that pairs a code, exposed through the getCod override of BaseVO, with a name;
 * setters store values unchecked, so either may be null.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

public class ApplicationTechnologyVO extends BaseVO {

	private static final long serialVersionUID = 8391860322460914766L;

	protected Long cod;
	protected String name;

	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
