/*
 * Search summary entry holding a count and a name for each content type.
 */
package com.melsaro.vo.content;

import com.melsaro.vo.base.BaseVO;

public class SearchVO extends BaseVO {

	private static final long serialVersionUID = 6628760302722883169L;
	
	protected Long contentTypeCod;
	
	protected Integer count;
	
	protected String contentTypeName;
	
	/**
	 * Identity is the content type code, so two entries of the same type are equal and hash alike
	 * whatever their counts.
	 */
	@Override
	public Long getCod() {
		return contentTypeCod;
	}

	public Long getContentTypeCod() {
		return contentTypeCod;
	}

	public void setContentTypeCod(Long contentTypeCod) {
		this.contentTypeCod = contentTypeCod;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getContentTypeName() {
		return contentTypeName;
	}

	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}
}
