/*
 * Stand-in for the host platform's ComergentRequest, which can't be had: wraps the servlet request
 * and gives it one session.
 */
package com.comergent.dcm.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ComergentRequest extends HttpServletRequestWrapper
{
	private ComergentSession m_session = null;

	public ComergentRequest(HttpServletRequest request)
	{
		super(request);
	}

	/**
	 * The same session on every call, in the request's locale.
	 */
	public ComergentSession getComergentSession()
	{
		if(m_session == null)
			m_session = new ComergentSession(getLocale());
		return m_session;
	}
}
