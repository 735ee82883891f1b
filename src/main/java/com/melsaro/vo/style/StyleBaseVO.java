/*
 * Root container for styles, header/footer entries and CSS groups, each kept in its own map that
 * the constructor creates, plus a version string and a separate base header/footer. Styles and
 * groups are keyed by name and header/footers by query, while findHeaderFooterChild links
 * header/footers through their mother's name.
 */
package com.melsaro.vo.style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleBaseVO {
	/**version **/
	private String version;
	
	
	/**
	 * Returns the field itself, so changes the caller makes to the map show up here.
	 */
	public HashMap<String, StyleVO> getStyleList() {
		return styleList;
	}

	public HashMap<String, HeaderFooterVO> getHeaderFooterList() {
		return headerFooterList;
	}

	/**list of style **/
	private HashMap<String, StyleVO> styleList;
	private HashMap<String, HeaderFooterVO> headerFooterList;
	/**
	 * Kept apart from headerFooterList and never added to it here, so query lookups and
	 * findHeaderFooterChild don't see it unless it is added as well.
	 */
	private HeaderFooterVO headerFooterVObase;
	private HashMap<String, CssGroupVO> cssGroupList;



	
	public StyleBaseVO(){
		styleList = new HashMap<String, StyleVO>();
		headerFooterList = new HashMap<String, HeaderFooterVO>();
		cssGroupList = new HashMap<String,CssGroupVO>();


	}


	public HeaderFooterVO getHeaderFooterVObase() {
		return headerFooterVObase;
	}

	public void setHeaderFooterVObase(HeaderFooterVO headerFooterVObase) {
		this.headerFooterVObase = headerFooterVObase;
	}

	/** get the version **/
	public String getVersion() {
		return version;
	}
	/** set the version **/
	public void setVersion(String version) {
		this.version = version;
	}
	/**add style to styleBase **/
	public void addStyleVO(StyleVO styleVO){
		// The key is the style's name when it is added; a second style with the same name replaces
		// the first.
		styleList.put(styleVO.getName(), styleVO);
	}
	/**get style **/
	public StyleVO getStyleVO(String name){
		return styleList.get(name);
	}
	/**remove style **/
	public void removeStyleVO(String name){
		styleList.remove(name);
	}
	/**add headerFooter, keyed by its query **/
	public void addHeaderFooterVO(HeaderFooterVO headerFooterVO){
		// Two entries with the same query overwrite each other even when their names differ.
		headerFooterList.put(headerFooterVO.getQuery(), headerFooterVO);
	}
	/**get headerFooter **/
	public HeaderFooterVO getHeaderFooterVO(String query){
		return headerFooterList.get(query);
	}
	/**remove headerFooter **/
	public void removeHeaderFooterVO(String query){
		headerFooterList.remove(query);
	}

	public void addCssGroupVO(CssGroupVO cssGroupVO){
		cssGroupList.put(cssGroupVO.getName(), cssGroupVO);
	}

	public CssGroupVO getCssGroupVO(String name){
		return cssGroupList.get(name);
	}

	public void removeCssGroupVO(String name){
		cssGroupList.remove(name);
	}




	/**
	 * Scans every stored header/footer and keeps those whose mother has the given entry's name, so
	 * a different object with that name also matches. For example, if B and C both have mother A,
	 * passing A returns B and C. The order follows HashMap iteration.
	 */
	public List<HeaderFooterVO> findHeaderFooterChild(HeaderFooterVO headerFooterVO){
		String headerFooterName = headerFooterVO.getName();
		List<HeaderFooterVO> listHeaderFooterChild = new ArrayList<HeaderFooterVO>() ;
		for(HeaderFooterVO child : headerFooterList.values()){
			HeaderFooterVO mother = child.getMother();
			// The null check skips entries without a mother.
			if((mother!=null)&&(mother.getName().equals(headerFooterName))){
				listHeaderFooterChild.add(child);
			}
		}
		return listHeaderFooterChild;
	}
}
