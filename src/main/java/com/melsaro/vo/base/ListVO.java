/*
 * Generic holder for a list of BaseVO subclasses that XStream writes as ListVO. It starts as an
 * empty list, and the setter replaces the reference.
 */
package com.melsaro.vo.base;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("ListVO")
public class ListVO<BEAN extends BaseVO> {
	
	private ArrayList<BEAN> list = new ArrayList<BEAN>();

	public ArrayList<BEAN> getList() {
		return list;
	}

	public void setList(ArrayList<BEAN> list) {
		this.list = list;
	}
	
}
