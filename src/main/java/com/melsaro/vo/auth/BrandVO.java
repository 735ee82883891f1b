/*
 * Holds a brand's code and name, mapped by XStream to the Brand element. getCod overrides the
 * BaseVO getter.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Brand")
public class BrandVO extends BaseVO {

	private static final long serialVersionUID = 6143851230459278876L;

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
