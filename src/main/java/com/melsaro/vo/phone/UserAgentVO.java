/*
 * Stores a code and one user-agent string; the string is kept exactly as set, with no parsing or
 * trimming, and getCod overrides BaseVO.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

public class UserAgentVO extends BaseVO {

	private static final long serialVersionUID = -8828061853440361410L;

	protected Long cod;
	protected String userAgent;

	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

}
