/*
 * Stand-in for the host platform's ComergentSession, which can't be had: holds the session's user
 * and locale.
 */
package com.comergent.dcm.core;

import com.comergent.dcm.authentication.User;

import java.util.Locale;

public class ComergentSession
{
	private User m_user = null;
	private Locale m_locale;

	public ComergentSession(Locale locale)
	{
		m_locale = locale;
	}

	public User getUser()
	{
		return m_user;
	}

	public void setUser(User user)
	{
		m_user = user;
	}

	public Locale getLocale()
	{
		return m_locale;
	}
}
