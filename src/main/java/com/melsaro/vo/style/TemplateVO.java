/*
 * Template named by a string and linked through mother to another TemplateVO, forming a parent
 * chain.
 */
package com.melsaro.vo.style;

public class TemplateVO {

	protected String name;
	protected TemplateVO mother;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TemplateVO getMother() {
		return mother;
	}

	public void setMother(TemplateVO mother) {
		this.mother = mother;
	}

}
