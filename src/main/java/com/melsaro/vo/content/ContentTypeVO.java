/*
 * Holds a content type's code and name. Unlike the auth value objects, it declares no XStream
 * alias.
 */
package com.melsaro.vo.content;

import com.melsaro.vo.base.BaseVO;

public class ContentTypeVO extends BaseVO {

	private static final long serialVersionUID = -1905378423170592260L;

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
