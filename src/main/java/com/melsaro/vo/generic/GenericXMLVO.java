/*
 * Holder for a list of items and a success token, with a UTF-8 XML declaration kept as a constant.
 */
package com.melsaro.vo.generic;

import java.util.ArrayList;
import java.util.List;

public class GenericXMLVO {
	
    /**
     * Ends with a space and a newline, so any appended text starts on the next line.
     */
    public static final String HEADER_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?> \n";
         
    List<ItemVO> items = new ArrayList<ItemVO>();
    private String successToken;
 
	public String getSuccessToken() {
		return successToken;
	}
	public void setSuccessToken(String successToken) {
		this.successToken = successToken;
	}
	public List<ItemVO> getItems() {
		return items;
	}
	public void setItems(List<ItemVO> items) {
		this.items = items;
	}
 
}
