/*
 * Name and value pair of strings, both stored as given, with no checks on either.
 */
package com.melsaro.vo.style;

public class ParameterVO {

	protected String name;
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
