/*
 * Mutable bean holding a list of ItemVO entries and a success token; GenericXMLSerializerUtil puts
 * HEADER_XML in front of every XML string it produces.
 */
package com.melsaro.util;

import com.melsaro.vo.generic.ItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi field Object UTIL
 *
 */
public class GenericXMLSender {
    	 public static final String HEADER_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?> \n";
	
	    /**
	     * Starts as an empty list; setItems stores the given list itself, without copying it.
	     */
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
