/*
 * Directory record identified by cod, with brand, content type, parent directory code and a
 * display order. getOrderComparator sorts directories by that order, and getComboString shows the
 * name.
 */
package com.melsaro.vo.content;

import com.melsaro.vo.base.BaseVO;

import java.util.Comparator;

public class DirectoryVO extends BaseVO {

	private static final long serialVersionUID = 4135249824115249324L;

	/**
	 * Returned by getCod, so BaseVO equality and hashing depend on this field alone.
	 */
	protected Long cod;

	protected Long brandCod;

	protected Long order;

	protected String name;

	protected Long contentTypeCod;

	protected String typeName;

	protected Long directoryMotherCod;

	protected String description;

	protected Long searched;

	public Long getCod() {
		return cod;
	}

	public Long getBrandCod() {
		return brandCod;
	}

	public void setBrandCod(Long brandCod) {
		this.brandCod = brandCod;
	}

	public Long getOrder() {
		return order;
	}

	public void setOrder(Long order) {
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getContentTypeCod() {
		return contentTypeCod;
	}

	public void setContentTypeCod(Long contentTypeCod) {
		this.contentTypeCod = contentTypeCod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Long getDirectoryMotherCod() {
		return directoryMotherCod;
	}

	public void setDirectoryMotherCod(Long directoryMotherCod) {
		this.directoryMotherCod = directoryMotherCod;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getSearched() {
		return searched;
	}

	public void setSearched(Long searched) {
		this.searched = searched;
	}
	
	/**
	 * Sorts ascending by order. With orders 2 and 5, compare returns a negative number, so the
	 * first directory comes first. Both orders must be non-null, or compareTo throws.
	 */
	public static Comparator<DirectoryVO> getOrderComparator(){
		return new java.util.Comparator<DirectoryVO>() {
			public int compare(DirectoryVO d1, DirectoryVO d2) {
				return d1.getOrder().compareTo(d2.getOrder());
			}
		};
		
	}
	
	/**
	 * Replaces BaseVO's placeholder text. Returns null when name is unset.
	 */
	@Override
	public String getComboString() {
		return getName();
	}

	

}
