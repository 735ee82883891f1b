/*
 * Bean for a user with a code and an msisdn, written under the XStream alias "User".
 */
package com.melsaro.vo.user;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("User")
public class UserVO {

	private Long cod;

	private String msisdn;

	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

}
