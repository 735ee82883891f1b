/*
 * Key mapping entry: a key code, the characters it types and an action code, with named int
 * constants for the actions.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Keys")
public class KeysVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -7382679445974669410L;
	
	/**
	 * Action codes are int while the action field is Long, so comparisons need a conversion. For
	 * example, a stored 1 matches when getAction().intValue() == ACTION_FIRE. Values 8 and 9 have
	 * no constant.
	 */
	public static final int ACTION_UNDEFINED = 0;
	public static final int ACTION_FIRE = 1;
	public static final int ACTION_LEFT = 2;
	public static final int ACTION_RIGHT = 3;
	public static final int ACTION_TOP = 4;
	public static final int ACTION_DOWN = 5;
	public static final int ACTION_SOFTLEFT = 6;
	public static final int ACTION_SOFTRIGHT = 7;
	public static final int ACTION_CLEAR = 10;
	public static final int ACTION_SPACE = 11;
	public static final int ACTION_ENTER = 12;


	public static final String ALIAS = "key";
	
	private Long cod;
	
	private Long keycode;
	
	private String chars;
	
	private Long action;

	/**
	 * Identity for BaseVO equality and hashing, separate from keycode.
	 */
	@Override
	public Long getCod() {
		return cod;
	}
	
	public void setCod(Long cod) {
		this.cod = cod;
	}

	public Long getKeycode() {
		return keycode;
	}

	public void setKeycode(Long keycode) {
		this.keycode = keycode;
	}

	public String getChars() {
		return chars;
	}

	public void setChars(String chars) {
		this.chars = chars;
	}

	public Long getAction() {
		return action;
	}

	public void setAction(Long action) {
		this.action = action;
	}
	
}
