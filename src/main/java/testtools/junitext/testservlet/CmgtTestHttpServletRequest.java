/*
 * Gives controller tests a request built from a table of parameters passed in at construction,
 * plus a separate in-memory table of attributes. Setting an attribute never changes what
 * getParameter returns. A single session is created on first use and kept for the life of the
 * request. Any dispatcher asked for, whatever the path, hands the forward or include to the
 * helper's controller output writer.
 */
package testtools.junitext.testservlet;

import java.io.BufferedReader;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import testtools.junitext.CmgtTestHelper;

/**
 * HttpServletRequest whose parameters come from the session context file. Attributes are kept in
 * memory, a forward or include goes to the test helper's controller output writer, and most other
 * lookups return null, 0 or false.
 */
public class CmgtTestHttpServletRequest implements HttpServletRequest
{
	private CmgtTestHelper m_testHelper = null;
	/**
	 * This is the caller's table itself, not a copy: getParameterMap returns the same object, so a
	 * change made through either one shows in the other.
	 */
	private Hashtable m_paramHash = null;
	/**
	 * Hashtable throws NullPointerException on a null key or value, so setAttribute(name, null)
	 * and getAttribute(null) both throw.
	 */
	private Hashtable m_attributeHash = new Hashtable();
	private CmgtTestHttpSession m_session = null;

	/**
	 * A null parameter table, as from a context file without request parameters, gives a request
	 * without parameters.
	 */
	public CmgtTestHttpServletRequest(CmgtTestHelper testHelper, Hashtable params)
	{
		m_testHelper = testHelper;
		// Swapping in an empty table means later lookups need no null check: getParameterNames
		// gives an empty enumeration and getParameterMap an empty map.
		m_paramHash = (params == null ? new Hashtable() : params);
	}

	public Object getAttribute(String name)
	{
		return m_attributeHash.get(name);
	}

	public Enumeration getAttributeNames()
	{
		return m_attributeHash.keys();
	}

	public void setAttribute(String name, Object object)
	{
		m_attributeHash.put(name, object);
	}

	public void removeAttribute(String name)
	{
		m_attributeHash.remove(name);
	}

	public String getParameter(String name)
	{
		// The cast expects every value in the table to be a String; a value of any other type
		// throws ClassCastException here.
		return (String)m_paramHash.get(name);
	}

	public Enumeration getParameterNames()
	{
		return m_paramHash.keys();
	}

	public String[] getParameterValues(String name)
	{
		// Each name holds at most one value, so the result is a one-element array or null. For
		// example, a table holding cmd=display gives {"display"} for cmd and null for an unknown
		// name.
		String value = getParameter(name);
		if (value == null) return null;
		return new String[] {value};
	}

	public Map getParameterMap()
	{
		return m_paramHash;
	}

	/**
	 * The same session is returned on every call.
	 */
	public HttpSession getSession(boolean create)
	{
		// The create flag is not read, so even getSession(false) builds a session if none exists
		// yet.
		if (m_session == null)
			m_session = new CmgtTestHttpSession();
		return m_session;
	}

	public HttpSession getSession()
	{
		return getSession(true);
	}

	/**
	 * Every path dispatches to the test helper's controller output writer.
	 */
	public RequestDispatcher getRequestDispatcher(String path)
	{
		// The path is not used; every call builds a new dispatcher around the same helper.
		return new CmgtTestRequestDispatcher(m_testHelper);
	}

	public Locale getLocale()
	{
		// A ComergentRequest wrapping this request builds its session with this locale, so the
		// session follows the JVM default.
		return Locale.getDefault();
	}

	/**
	 * From here on, no request data exists. In particular, getHeaders, getHeaderNames and
	 * getLocales return null rather than an empty enumeration, so callers that iterate over them
	 * must check for null first.
	 */
	public String getAuthType(){return null;}
	public Cookie[] getCookies(){return null;}
	public long getDateHeader(String name){return 0;}
	public String getHeader(String name){return null;}
	public Enumeration getHeaders(String name){return null;}
	public Enumeration getHeaderNames(){return null;}
	public int getIntHeader(String name){return 0;}
	public String getMethod(){return null;}
	public String getPathInfo(){return null;}
	public String getPathTranslated(){return null;}
	public String getContextPath(){return null;}
	public String getQueryString(){return null;}
	public String getRemoteUser(){return null;}
	public boolean isUserInRole(String role){return false;}
	public Principal getUserPrincipal(){return null;}
	public String getRequestedSessionId(){return null;}
	public String getRequestURI(){return null;}
	public StringBuffer getRequestURL(){return null;}
	public String getServletPath(){return null;}
	public boolean isRequestedSessionIdValid(){return false;}
	public boolean isRequestedSessionIdFromCookie(){return false;}
	public boolean isRequestedSessionIdFromURL(){return false;}
	public boolean isRequestedSessionIdFromUrl(){return false;}
	public String getCharacterEncoding(){return null;}
	public void setCharacterEncoding(String env){}
	public int getContentLength(){return 0;}
	public String getContentType(){return null;}
	public ServletInputStream getInputStream(){return null;}
	public String getProtocol(){return null;}
	public String getScheme(){return null;}
	public String getServerName(){return null;}
	public int getServerPort(){return 0;}
	public BufferedReader getReader(){return null;}
	public String getRemoteAddr(){return null;}
	public String getRemoteHost(){return null;}
	public Enumeration getLocales(){return null;}
	public boolean isSecure(){return false;}
	public String getRealPath(String path){return null;}
	public int getRemotePort(){return 0;}
	public String getLocalName(){return null;}
	public String getLocalAddr(){return null;}
	public int getLocalPort(){return 0;}
}
