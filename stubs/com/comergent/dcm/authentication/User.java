/*
 * Stand-in for the host platform's User, which can't be had. Sign-in is not rebuilt: the user has
 * the login and password of its bean and no keys.
 */
package com.comergent.dcm.authentication;

import com.comergent.bean.simple.UserBean;

public class User
{
	private String m_userLogin;
	private String m_userAuthenticator;

	public User(UserBean userBean)
	{
		m_userLogin = userBean.getUserLogin();
		m_userAuthenticator = userBean.getUserAuthenticator();
	}

	public String getUserLogin()
	{
		return m_userLogin;
	}

	public String getUserAuthenticator()
	{
		return m_userAuthenticator;
	}

	/**
	 * Null: no user record is read.
	 */
	public Long getUserKey()
	{
		return null;
	}

	/**
	 * Null: no partner record is read.
	 */
	public Long getPartnerKey()
	{
		return null;
	}
}
