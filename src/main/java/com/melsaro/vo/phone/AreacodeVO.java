/*
 * Area code record tied to a country and a state. XStream writes it as AreaCode, with Country and
 * State child elements.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("AreaCode")
public class AreacodeVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -5609820169082320591L;
	/**
	 * Identity used by BaseVO equality, separate from the numeric code below.
	 */
	private Long cod;
	
	@XStreamAlias("Country")
	private CountryVO country;
	
	@XStreamAlias("State")
	private StateVO stateVO;
	
	private Long code;
	
	@Override
	public Long getCod() {
		return cod;
	}
	
	public void setCod(Long cod) {
		this.cod = cod;
	}
	

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public CountryVO getCountry() {
		return country;
	}

	public void setCountry(CountryVO country) {
		this.country = country;
	}

	public Long getCode() {
		return code;
	}

	public void setCode(Long code) {
		this.code = code;
	}
	
	/**
	 * Shows the code's digits. code must be set, because toString is called on it directly.
	 */
	public String getComboString() {
		return code.toString();
	}

}
