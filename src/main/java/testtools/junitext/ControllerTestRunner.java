package testtools.junitext;

import com.comergent.dcm.core.DispatchServlet;

import java.lang.reflect.Constructor;

import testtools.junitext.testservlet.CmgtTestHarnessServlet;

/**
 * Provides functionality for running tests of Controller (or 
 * Controller-related) classes, such as Dispatchers, Web Flows, Data 
 * Mappers, etc.
 */

public class ControllerTestRunner extends CmgtTestHelper  {
  
	private CmgtTestHarnessServlet m_cmgtTestHarnessServlet = null;
	
	public ControllerTestRunner(String name) {
		//strip the "Context" or "Context.xml" suffix from the name
		super("testController");
		// Example: "OrderContext.xml" and "OrderContext" both become "Order". Only the first
		// "Context" is used, so "AContextBContext" becomes "A".
		if (name != null) {
			if (name.endsWith("Context") || name.endsWith("Context.xml")) {
				name = name.substring(0, name.indexOf("Context"));
			}
		}
		// Runs a second setup after the super constructor's, replacing the output file and test
		// names set there.
		setupTestInfo(name);
				
		//since no writer class is specified, use default
		//the default writer class can be subclassed and overriden
		setControllerTestOutputWriter(new ControllerTestOutputWriter(this));
	}
	
	public ControllerTestRunner(String name, String controllerTestOutputWriterClassName) {
		super("testController");
		if (name != null) {
			if (name.endsWith("Context") || name.endsWith("Context.xml")) {
				name = name.substring(0, name.indexOf("Context"));
			}
		}
		setupTestInfo(name);
		//get the class of the writer, then use it
		//to construct an instance
		Class partypes[] = new Class[1];
        // The constructor looked up must take exactly CmgtTestHelper, not a subclass; building a
        // throwaway helper also creates its own output file as a side effect.
        partypes[0] = (new CmgtTestHelper()).getClass();
        Object arglist[] = new Object[1];
        
        try {
	        Class writerClass = Class.forName(controllerTestOutputWriterClassName);
	        
	        Constructor ctor = writerClass.getConstructor(partypes);
	        arglist[0] = this;
	        ControllerTestOutputWriter writerObj = (ControllerTestOutputWriter)ctor.newInstance(arglist);
	        setControllerTestOutputWriter(writerObj);
	    }
	    catch ( Exception ex ) {
	    	// On any reflection error the default writer from the super constructor stays in
	    	// place.
	    	ex.printStackTrace();	
	    }
	}

  /**
   * Method <code>setUp</code> initializes the Test Harness Servlet to setup 
   * the environment of the test - once. 
   */
  public void setUp() {
	try {

		// Shares one harness servlet across tests, with a fresh session per test.
		m_cmgtTestHarnessServlet = CmgtTestSetup.setupEnv(this);
	} catch (Exception e) {
		// Prints only; the test proceeds and testController will then throw on the null servlet.
		CmgtTestHelper.fail(e.toString());
		e.printStackTrace();
	} 
  }
  
  public void testController() throws Exception {
	  	
	  	DispatchServlet dispServlet = m_cmgtTestHarnessServlet.getDispatchServlet();
  		dispServlet.doExecute( m_cmgtTestHarnessServlet.getSession(), 
  							m_cmgtTestHarnessServlet.getRequest(), 
  							m_cmgtTestHarnessServlet.getResponse() );
  		// The result is ignored here; mismatches are only logged through callFail.
  		diffTestOutput();
  }
   	
}
