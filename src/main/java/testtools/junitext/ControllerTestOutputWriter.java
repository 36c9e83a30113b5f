/*
 * Writes the name of each request attribute to the test output when a request is forwarded, while
 * include writes nothing. Lines go through the helper's println, so they land in the same output
 * file that the helper later diffs against the reference log.
 */
package testtools.junitext;

import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A class that writes to the controller test output.
 * Subclasses can overwrite or customize the behavior.
 * 
 */
public class ControllerTestOutputWriter {
	
	private CmgtTestHelper m_testHelper = null;
	
	public ControllerTestOutputWriter(CmgtTestHelper testHelper) {
		m_testHelper = testHelper;
	}
	
	private void println(String str) {
		m_testHelper.println(str);
	}
	
	public void include(ServletRequest request, ServletResponse response) {
	}
	
	public void forward(ServletRequest request, ServletResponse response) {
		Enumeration attributeNames = request.getAttributeNames();
		String attrName;
		// Numbering starts at 1, so the first attribute becomes "Request attribute - 1-name";
		// order follows the request's enumeration.
		int count = 0;
		while (attributeNames.hasMoreElements()) {
			count++;
			attrName = (String)attributeNames.nextElement();
			println("Request attribute - " + count + "-" + attrName);
		}
	}
	
}
