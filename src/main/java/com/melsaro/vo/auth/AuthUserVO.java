/*
 * Holds a user's code, login and permission list, read from XML under the AuthUser element name.
 */
package com.melsaro.vo.auth;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Usuario do SOA Auth, com as permissoes que SoaAuthUtils.verifyPermission percorre.
 */
@XStreamAlias("AuthUser")
public class AuthUserVO extends BaseVO {

	private static final long serialVersionUID = -3254871529613870531L;

	protected Long cod;
	protected String login;
	/**
	 * Stays null when the XML carries no permission list.
	 */
	protected List<PermissionVO> listPermission;

	/**
	 * Overrides the BaseVO code getter, so code comparisons made through BaseVO see this field.
	 */
	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public List<PermissionVO> getListPermission() {
		return listPermission;
	}

	public void setListPermission(List<PermissionVO> listPermission) {
		this.listPermission = listPermission;
	}

}
