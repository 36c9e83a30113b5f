/*
 * Provides an in-memory HttpSession whose attributes and legacy values share one Hashtable. The
 * timing methods return the current time or 0. isNew returns false, and invalidate and
 * setMaxInactiveInterval do nothing.
 */
package testtools.junitext.testservlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public  class CmgtTestHttpSession implements HttpSession
{
    String  m_sessionId = null;
	private Hashtable       m_attributeHash = null;

	public CmgtTestHttpSession()
	{
		m_attributeHash = new Hashtable();
    }

    public Object getAttribute(String name)
	{
		return m_attributeHash.get(name);
	}

    public Enumeration getAttributeNames()
	{
		return m_attributeHash.keys();
	}

    public long getCreationTime()
	{
		// Creation and last-access times both report the moment of the call, so they change
		// between calls.
		return System.currentTimeMillis();
	}

    public String getId()
	{
		// Built on first use and then kept, e.g. a hash code of 12345 gives
		// "CmgtTestHttpSession12345".
		if(m_sessionId == null)
			m_sessionId = "CmgtTestHttpSession"+this.hashCode();

		return m_sessionId;		
	}

    public long getLastAccessedTime()
	{
		return System.currentTimeMillis();
	}
    public int	getMaxInactiveInterval()
	{
		return 0;
	}

    public ServletContext getServletContext()
	{
		return null;
	}

    public HttpSessionContext getSessionContext()
	{
		return null;
	}

    public Object getValue(String name)
	{
		return m_attributeHash.get(name);
	}

    public String[] getValueNames()
	{
		// Returns a snapshot array of the current keys.
		return (String[])m_attributeHash.keySet().toArray(new String[0]);
	}

    public void invalidate(){}

    public boolean isNew()
	{
		return false;
	}

    public void putValue(String name, Object value)
	{
		m_attributeHash.put(name,value);
	}

    public void removeAttribute(String name)
	{
		m_attributeHash.remove(name);
	}

    public void removeValue(String name){}

    public void setAttribute(String name, Object value)
	{
		// Hashtable throws NullPointerException for a null name or value.
		m_attributeHash.put(name,value);
	}

   public void setMaxInactiveInterval(int interval) {}
}
