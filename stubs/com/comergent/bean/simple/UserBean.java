/*
 * Stand-in for the host platform's UserBean, which can't be had. Sign-in is not rebuilt: restore
 * keeps the login and password it was given.
 */
package com.comergent.bean.simple;

import com.comergent.dcm.dataservices.DataContext;

public class UserBean
{
	private String m_userLogin = null;
	private String m_userAuthenticator = null;

	public void setUserLogin(String userLogin)
	{
		m_userLogin = userLogin;
	}

	public String getUserLogin()
	{
		return m_userLogin;
	}

	public void setUserAuthenticator(String userAuthenticator)
	{
		m_userAuthenticator = userAuthenticator;
	}

	public String getUserAuthenticator()
	{
		return m_userAuthenticator;
	}

	/**
	 * Reads nothing: the login and password stay as set.
	 */
	public void restore(DataContext context, Object key)
	{
	}
}
