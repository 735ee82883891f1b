/*
 * Value object that pairs a code, read through the getCod override of BaseVO, with a group name;
 * setters store values unchecked.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

public class LayoutGroupVO extends BaseVO {

	private static final long serialVersionUID = 4402675063380715313L;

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
