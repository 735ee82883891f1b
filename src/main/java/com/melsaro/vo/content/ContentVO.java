/*
 * Holds one content record as a set of generic slots: an identifier, twelve text fields and five
 * numeric fields, each with a plain getter and setter that stores or returns the value unchanged,
 * with no checks. Which slot means what depends on the content type. In the tests, a title is read
 * from varchar1 and a description is written to varchar2. ORDER_FIELD_DATE_DESC is the order code
 * that list calls take for newest-first results.
 */
package com.melsaro.vo.content;

import com.melsaro.vo.base.BaseVO;

/**
 * Conteudo do SOA Content; os campos genericos varcharN e numberN tem o sentido que o tipo do conteudo lhes da.
 */
public class ContentVO extends BaseVO {

	/**
	 * Fixed serialization version; changing it stops streams written with the old value from being
	 * read back as this class.
	 */
	private static final long serialVersionUID = 2204867329181552047L;

	/** Ordem por data, mais novos primeiro (orderField das listas do SOA Content). */
	public static final Long ORDER_FIELD_DATE_DESC = 1L;

	/**
	 * Identifier that the getCod override returns; code holding only a BaseVO reads it there, and
	 * the tests compare lists by it.
	 */
	protected Long cod;
	/**
	 * Text slots whose meaning comes from the content type, e.g. the tests find a title in
	 * varchar1 and a description in varchar2.
	 */
	protected String varchar1;
	protected String varchar2;
	protected String varchar3;
	protected String varchar4;
	protected String varchar5;
	protected String varchar6;
	protected String varchar7;
	protected String varchar8;
	protected String varchar9;
	protected String varchar10;
	protected String varchar11;
	protected String varchar12;
	/**
	 * Boxed Long, so each numeric slot can hold null as well as a number.
	 */
	protected Long number1;
	protected Long number2;
	protected Long number3;
	protected Long number4;
	protected Long number5;

	/**
	 * Overriding BaseVO's getCod lets generic code read this record's identifier without knowing
	 * its type.
	 */
	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getVarchar1() {
		return varchar1;
	}

	public void setVarchar1(String varchar1) {
		this.varchar1 = varchar1;
	}

	public String getVarchar2() {
		return varchar2;
	}

	public void setVarchar2(String varchar2) {
		this.varchar2 = varchar2;
	}

	public String getVarchar3() {
		return varchar3;
	}

	public void setVarchar3(String varchar3) {
		this.varchar3 = varchar3;
	}

	public String getVarchar4() {
		return varchar4;
	}

	public void setVarchar4(String varchar4) {
		this.varchar4 = varchar4;
	}

	public String getVarchar5() {
		return varchar5;
	}

	public void setVarchar5(String varchar5) {
		this.varchar5 = varchar5;
	}

	public String getVarchar6() {
		return varchar6;
	}

	public void setVarchar6(String varchar6) {
		this.varchar6 = varchar6;
	}

	public String getVarchar7() {
		return varchar7;
	}

	public void setVarchar7(String varchar7) {
		this.varchar7 = varchar7;
	}

	public String getVarchar8() {
		return varchar8;
	}

	public void setVarchar8(String varchar8) {
		this.varchar8 = varchar8;
	}

	public String getVarchar9() {
		return varchar9;
	}

	public void setVarchar9(String varchar9) {
		this.varchar9 = varchar9;
	}

	public String getVarchar10() {
		return varchar10;
	}

	public void setVarchar10(String varchar10) {
		this.varchar10 = varchar10;
	}

	public String getVarchar11() {
		return varchar11;
	}

	public void setVarchar11(String varchar11) {
		this.varchar11 = varchar11;
	}

	public String getVarchar12() {
		return varchar12;
	}

	public void setVarchar12(String varchar12) {
		this.varchar12 = varchar12;
	}

	public Long getNumber1() {
		return number1;
	}

	public void setNumber1(Long number1) {
		this.number1 = number1;
	}

	public Long getNumber2() {
		return number2;
	}

	public void setNumber2(Long number2) {
		this.number2 = number2;
	}

	public Long getNumber3() {
		return number3;
	}

	public void setNumber3(Long number3) {
		this.number3 = number3;
	}

	public Long getNumber4() {
		return number4;
	}

	public void setNumber4(Long number4) {
		this.number4 = number4;
	}

	public Long getNumber5() {
		return number5;
	}

	public void setNumber5(Long number5) {
		this.number5 = number5;
	}

}
