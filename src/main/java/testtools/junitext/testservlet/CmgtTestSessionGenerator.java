/*
 * Copies the User, password and DebugLevel child values of a Session element into fields at
 * construction.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.xml.dom.ComergentElement;

import java.util.Hashtable;

public class CmgtTestSessionGenerator
{
	private Hashtable		m_rqstParamHash = null;
	private String		m_userLogin = null;
	private String		m_passwd = null;
	private	String		m_debugLevel = null;

	public CmgtTestSessionGenerator(ComergentElement rootElem)
	{
		 loadSessionData(rootElem);
	}

	public Hashtable  getRequestParameters(){	return m_rqstParamHash;}

	protected void  loadSessionData(ComergentElement rootElem)
	{		
		m_userLogin  = rootElem.getValue("User");
		m_passwd = rootElem.getValue("Passwd");
		// Passwd is preferred; Password is read only when Passwd is absent.
		if(m_passwd == null ) m_passwd = rootElem.getValue("Password");
		m_debugLevel = rootElem.getValue("DebugLevel");
	}

	public String getUserLogin(){return m_userLogin;}
	public String getPasswd(){return m_passwd;}
	public String getDebugLevel(){return m_debugLevel;}
}
