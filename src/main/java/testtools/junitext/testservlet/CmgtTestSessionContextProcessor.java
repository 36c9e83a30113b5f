/*
 * Reads a session-context XML file and splits it into two parts: the Request element feeds a
 * CmgtTestRequestGenerator and the Session element feeds a CmgtTestSessionGenerator. The getters
 * pass through to these two objects.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.xml.dom.ComergentElement;

import java.util.Hashtable;

import testtools.junitext.XMLFileProcessor;

public class CmgtTestSessionContextProcessor extends XMLFileProcessor
{
	private String m_sessionContextFileName = null;
	private CmgtTestRequestGenerator  m_rqstGenerator = null;
	private CmgtTestSessionGenerator m_sessGenerator = null;

	/**
	 * Leaves both generators null, so every getter returns null.
	 */
	public CmgtTestSessionContextProcessor() {}

	public CmgtTestSessionContextProcessor(
		String sessionContextFileName)throws Exception
	{
		super(sessionContextFileName);
		ComergentElement rootElem = null;
		ComergentElement currElem = null;

		// Uses the file name given to the superclass just above, so super must run first.
		rootElem =  loadXMLFile();
		currElem = rootElem.getElement("Request");			
		m_rqstGenerator = new CmgtTestRequestGenerator(currElem);

		currElem = rootElem.getElement("Session");			
		m_sessGenerator = new CmgtTestSessionGenerator(currElem);
		// Stored last, so it is only set once both elements were processed.
		m_sessionContextFileName = sessionContextFileName;									
	}

	public Hashtable getRequestParameters()
	{ if(m_rqstGenerator == null ) return null ;return m_rqstGenerator.getRequestParameters();}
	public String getUserLogin(){	if(m_sessGenerator == null) return null ; return m_sessGenerator.getUserLogin();}
	public String getPasswd(){if(m_sessGenerator == null ) return null; return m_sessGenerator.getPasswd();}
	public String getDebugLevel(){ if(m_sessGenerator == null) return null ; return m_sessGenerator.getDebugLevel();}
}
