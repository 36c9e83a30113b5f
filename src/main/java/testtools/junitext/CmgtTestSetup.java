package testtools.junitext;

import com.comergent.dcm.core.Global;
import com.comergent.dcm.core.HostedPartnerMap;
import com.comergent.dcm.util.ICCException;

import testtools.junitext.testservlet.CmgtTestHarnessServlet;

/**
 * <p>Title: CmgtTestSetup.java<br>
 * <p>Description: Class to setup the environment for the test.<br>
 * It is used to start the Test Harness Servlet<br>
 * 
 * @see CmgtTestHarnessServlet class which stores this setup.
 */

public class CmgtTestSetup  {

  private static CmgtTestHarnessServlet m_testHarnessServlet = null; //singleton server mocker
  
  /**
    * Method <code>setupEnv</code> initializes the Test Harness Servlet - again a 
    * singleton pattern. Is more efficient in the case of repetitive multiple tests.  
    */
   synchronized public static CmgtTestHarnessServlet setupEnv(CmgtTestHelper testHelper) throws ICCException {
	   	try {
			if (m_testHarnessServlet == null) {
				// The first caller creates the shared servlet; later callers only get a new
				// session on it, so the servlet outlives individual tests.
				m_testHarnessServlet = CmgtTestHarnessServlet.getTestHarnessServlet(testHelper);
			} else {
				m_testHarnessServlet.createSession(testHelper);
			}
		} catch ( Exception e ) {
			e.printStackTrace();
	        // Any setup error ends the whole JVM, stopping every remaining test.
	        System.exit( -1 );
    	}
		return m_testHarnessServlet;
    }


    /**
	  * Utility method to set the default partner for usage. <br>
	  * The hosted partner map is initialized from the file named by the "Hosted" setting.
	  * @throws ICCException 
	  */
    private static void setDefaultPartner() throws ICCException {
     	// The partner map must be initialized before the current partner can be set.
     	String hostedInitFile = Global.getString("Hosted");
        HostedPartnerMap.init(hostedInitFile);
        String defaultPartner = Global.getString("Hosting.DefaultHostedPartner");
        // An empty string counts as missing, as does null.
        if (defaultPartner !=null && defaultPartner.length() > 0) {
			HostedPartnerMap.setCurrentPartnerName(defaultPartner);
        }
   		else
	   		throw new ICCException("No default partner to work with");
    }
    
}
