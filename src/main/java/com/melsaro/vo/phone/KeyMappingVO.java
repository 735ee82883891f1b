/*
 * Value object that ties a code to a list of KeysVO; the list reference is stored and returned as
 * given, so a null list stays null.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;

import java.util.List;

public class KeyMappingVO extends BaseVO {

	private static final long serialVersionUID = 3184404946532716233L;

	protected Long cod;
	protected List<KeysVO> keys;

	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public List<KeysVO> getKeys() {
		return keys;
	}

	public void setKeys(List<KeysVO> keys) {
		this.keys = keys;
	}

}
