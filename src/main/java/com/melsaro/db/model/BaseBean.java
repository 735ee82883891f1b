package com.melsaro.db.model;

import java.io.Serializable;

/**
 * The Class BaseBean.
 */
public class BaseBean implements Serializable {

	/** Serial ID of the BaseBean object */
	private static final long serialVersionUID = 1L;

	/** Token for validated objects. */
	public static final String VALIDATION_OK = "ok";

	/** The bean's primary key.. */
	protected Long cod;

	/**
	 * Gets the cod.
	 * 
	 * @return the cod
	 */
	public Long getCod() {
		return cod;
	}

	/**
	 * Sets the cod.
	 * 
	 * @param cod the new cod
	 */
	public void setCod(Long cod) {
		this.cod = cod;
	}

	/** This method should be overridden by subclasses.
	 * @return the combo
	 */
	public String getComboString() {
		return "falta criar o metodo getComboString() para o bean"+getClass().getName();
	}

	/**
	 * Two beans are equal when their classes have the same name and both cods are null or equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if( obj == null ) return false;
		if( !obj.getClass().getName().equals(getClass().getName()) ) return false;
		if( ((BaseBean)obj).getCod() == null && getCod() != null ) return false;
		if( ((BaseBean)obj).getCod() != null && getCod() == null ) return false;
		if( ((BaseBean)obj).getCod() == null && getCod() == null ) return true;
		if( !((BaseBean)obj).getCod().equals(getCod()) ) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Agrees with equals; a cod past the int range is truncated, so different cods may share a
		// hash.
		if( cod != null ) return cod.intValue();
		else return 0;
	}

}
