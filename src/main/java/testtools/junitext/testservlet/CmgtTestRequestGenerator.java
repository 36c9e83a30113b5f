/*
 * Builds a request-parameter table once, in the constructor, from the RequestParam and
 * RequestParameter descendants of an XML element, reading each one's Name and Value attributes.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.xml.dom.ComergentElement;
import com.comergent.dcm.xml.dom.ComergentNodeList;

import java.util.Hashtable;

public class CmgtTestRequestGenerator
{
	private Hashtable		m_rqstParamHash = null;

	public CmgtTestRequestGenerator(ComergentElement rootElem)
	{
		m_rqstParamHash = loadRequestParameters(rootElem);	
	}

	public Hashtable  getRequestParameters(){	return m_rqstParamHash;}

	protected Hashtable loadRequestParameters(ComergentElement rootElem)
	{
		Hashtable rqstHashtable = null;
		
		ComergentNodeList cidList = (ComergentNodeList)
			rootElem.getElementsByTagName("RequestParam");		
		// The table is created only when a matching element exists; with neither kind present,
		// getRequestParameters returns null rather than an empty table.
		if(cidList.getLength() > 0 )
			rqstHashtable = new Hashtable();

		ComergentElement currElem;
		String paramName;
		String paramValue;
		for(int ndx = 0 ; ndx < cidList.getLength(); ndx++ )
		{
			currElem = (ComergentElement) cidList.item(ndx);
			paramName = currElem.getAttributeWithNullReturn("Name");
			paramValue = currElem.getAttributeWithNullReturn("Value");
			// RequestParam entries missing Name or Value are skipped.
			if(paramName == null ) continue;
			if(paramValue != null)			
				rqstHashtable.put(paramName, paramValue );			
		}

		//Check For Sub Nodes Named RequestParameter
		cidList = (ComergentNodeList) rootElem.getElementsByTagName("RequestParameter");
		
		// RequestParameter entries are read second, so a name present in both kinds keeps the
		// RequestParameter value.
		if(cidList.getLength() > 0 && rqstHashtable == null)
			rqstHashtable = new Hashtable();

		for(int ndx = 0 ; ndx < cidList.getLength(); ndx++ )
		{
			currElem = (ComergentElement) cidList.item(ndx);
			paramName = currElem.getAttributeWithNullReturn("Name");
			paramValue = currElem.getAttributeWithNullReturn("Value");			
			// Here there is no null check; Hashtable throws NullPointerException if Name or Value
			// is missing.
			rqstHashtable.put(paramName, paramValue );			
		}
		return rqstHashtable;
	}
}
