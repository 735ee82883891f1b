/*
 * Holds a named group of TemplateVO objects in a map keyed by each template's name, which add, get
 * and remove all use.
 */
package com.melsaro.vo.style;

import java.util.HashMap;

public class CssGroupVO {
	
	/** The name of this group */
	private String name;

	private HashMap<String, TemplateVO> templateList;
	
	public CssGroupVO(){
		templateList = new HashMap<String, TemplateVO>();
	}

	public void addTemplateVO(TemplateVO templateVO){
		// A template whose name is already in the map replaces the earlier one; the key is read at
		// insert time, so a later rename leaves the template under its old key.
		templateList.put(templateVO.getName(), templateVO);
	}
	
	public TemplateVO getTemplateVO(String name){
		return templateList.get(name);
	}
	
	public void removeTemplateVO(String name){
		templateList.remove(name);
	}
	
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}




	public HashMap<String, TemplateVO> getTemplateList() {
		return templateList;
	}


	/**
	 * Replaces the whole map, so templates added earlier are no longer reached through this group.
	 */
	public void setTemplateList(HashMap<String, TemplateVO> templateList) {
		this.templateList = templateList;
	}

	
}
