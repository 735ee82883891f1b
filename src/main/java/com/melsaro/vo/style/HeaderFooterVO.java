/*
 * Header or footer entry with a name, a query string and a mother link to another HeaderFooterVO,
 * so entries form a parent chain that ends where mother is null.
 */
package com.melsaro.vo.style;

public class HeaderFooterVO {

	protected String name;
	protected String query;
	protected HeaderFooterVO mother;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public HeaderFooterVO getMother() {
		return mother;
	}

	public void setMother(HeaderFooterVO mother) {
		this.mother = mother;
	}

}
