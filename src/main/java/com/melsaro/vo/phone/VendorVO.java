/*
 * Vendor record holding a code and a name, each set and returned unchanged; getCod supplies
 * BaseVO's accessor for the identifier.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

public class VendorVO extends BaseVO {

	private static final long serialVersionUID = -2446183502797785001L;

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
