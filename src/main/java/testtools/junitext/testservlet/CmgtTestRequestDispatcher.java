/*
 * Implements a RequestDispatcher that passes forward and include on to the controller test output
 * writer of the helper given at construction.
 */
package testtools.junitext.testservlet;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import testtools.junitext.CmgtTestHelper;

public class CmgtTestRequestDispatcher implements RequestDispatcher
{
    private CmgtTestHelper m_testHelper = null;

	public CmgtTestRequestDispatcher(CmgtTestHelper testHelper)
	{
		m_testHelper =  testHelper;
	}						

    public void forward(ServletRequest request,ServletResponse response) 
	{
		// The writer is looked up from the helper on each call, not cached.
		m_testHelper.getControllerTestOutputWriter().forward(request,response);
	}

    public void include(ServletRequest request, ServletResponse response)
	{
		m_testHelper.getControllerTestOutputWriter().include(request,response);
	}

}
