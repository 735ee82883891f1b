package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

/**
 * Pais; callingCode e o codigo de discagem internacional que precede o codigo de area no msisdn.
 */
public class CountryVO extends BaseVO {

	private static final long serialVersionUID = 5571390187245690187L;

	protected Long cod;
	protected String name;
	/**
	 * A Long, so leading zeros are not kept. For example, callingCode 55 and area code 11 begin
	 * msisdn 5511999990001.
	 */
	protected Long callingCode;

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

	public Long getCallingCode() {
		return callingCode;
	}

	public void setCallingCode(Long callingCode) {
		this.callingCode = callingCode;
	}

}
