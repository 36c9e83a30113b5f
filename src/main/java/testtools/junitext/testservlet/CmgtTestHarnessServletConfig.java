/*
 * Acts as a ServletConfig whose init parameters are the init-param name/value pairs of the servlet
 * named "Init" in WEB-INF/web.xml, read once at construction. Every getServletContext call builds
 * a new CmgtTestHarnessServletContext.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.xml.dom.ComergentDocument;
import com.comergent.dcm.xml.dom.ComergentElement;
import com.comergent.dcm.xml.dom.ComergentNodeList;
import com.comergent.dcm.xmlutil.ComergentParserException;
import com.comergent.dcm.xmlutil.XMLParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class  CmgtTestHarnessServletConfig implements ServletConfig
{
    HashMap m_servPropMap;	
	/**
	 * A relative path, so which web.xml gets parsed depends on the working directory.
	 */
	String webFile = "WEB-INF/web.xml";

	/**
	 * @throws ComergentParserException if web.xml is missing or is no valid XML
	 */
	public CmgtTestHarnessServletConfig() throws ComergentParserException
	{
		XMLParser parser = new XMLParser();
		ComergentDocument xmlDoc = null;
		try
		{
			// A parse failure is printed and thrown on.
			xmlDoc = parser.parse(webFile);
		}
		catch(ComergentParserException parserEx)
		{
			parserEx.printStackTrace();
			throw parserEx;
		}
		
		ComergentElement rootElem = (ComergentElement)xmlDoc.getDocumentElement();		
		ComergentNodeList cidList  = (ComergentNodeList)rootElem.getElementsByTagName("servlet");		
		int listLen = cidList.getLength();
		ComergentElement currItemElem = null;
		ComergentElement currElem = null;
		
		String name;
		String val;
		int idx;
		// If no servlet is named "Init", currItemElem is reset to null and the error branch
		// runs.
		for(idx = 0; idx < listLen; idx++)
		{				
			currItemElem = (ComergentElement)cidList.item(idx);
			val = currItemElem.getValue("servlet-name");				
			// The first servlet named "Init" wins; breaking here keeps idx below listLen.
			if(val != null && val.equals("Init")) break;
		}
		if(idx == listLen) currItemElem = null;
		
		if(currItemElem != null)
		{
			cidList  = (ComergentNodeList)currItemElem.getElementsByTagName("init-param");		
			listLen = cidList.getLength();
			// Sized to the number of init-param elements; a repeated param-name keeps its last
			// value.
			m_servPropMap = new HashMap(listLen);		
			for(idx = 0; idx < listLen; idx++)
			{				
				currElem = (ComergentElement)cidList.item(idx);
				name = currElem.getValue("param-name");				
				val = currElem.getValue("param-value");
				m_servPropMap.put(name,val);
			}
		}
		else
		{
			// The map stays null here, so getInitParameter then returns null for every name
			// instead of throwing.
			System.err.println(" ERROR: Processing File:" + webFile);
			
		}
	}	

	
	public String getInitParameter(String name)
	{
		if(m_servPropMap == null ) return null;
		return (String)m_servPropMap.get(name);		
	}

    /**
     * If creating the context's placeholder file fails, the stack trace is printed and null is
     * returned.
     */
    public ServletContext getServletContext()
	{
		CmgtTestHarnessServletContext servContext  = null;
		try
		{
			servContext =	new CmgtTestHarnessServletContext();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return servContext;
	}

	public String getServletName()
	{
		return "TestHarnessServletConfig";
	}

    /**
     * Yields null rather than the keys of m_servPropMap.
     */
    public Enumeration getInitParameterNames()
	{
		return null;
	}

}
