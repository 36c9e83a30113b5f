/*
 * Sets up a servlet environment for tests without a container, built once per JVM. The private
 * constructor runs the platform's InitServlet with a config read from web.xml and routes its
 * console output and all later debug output to debslog.log. It then calls createSession.
 * createSession builds a request, session, user, dispatch servlet and response from a
 * session-context XML file. getTestHarnessServlet hands out the single shared instance. Each
 * further createSession call replaces the four objects that the getters return.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.authentication.User;
import com.comergent.dcm.core.ComergentAppEnv;
import com.comergent.dcm.core.ComergentRequest;
import com.comergent.dcm.core.ComergentResponse;
import com.comergent.dcm.core.ComergentSession;
import com.comergent.dcm.core.DispatchServlet;
import com.comergent.dcm.core.InitServlet;
import com.comergent.dcm.util.DebugStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.servlet.ServletException;

import testtools.junitext.CmgtTestHelper;

public class CmgtTestHarnessServlet
{

	private ComergentSession m_comergentSession = null;
	private ComergentRequest m_comergentRequest = null;
	private ComergentResponse m_comergentResponse = null;

	private DispatchServlet m_dispServlet = null;
	private String m_sessionContextFileName = null;
	private InitServlet  m_initServlet = null;
	private CmgtTestHarnessServletConfig	m_servletConfig = null;
	/**
	 * The one shared instance, created lazily while the class lock is held.
	 */
	private static CmgtTestHarnessServlet	m_cmgtTestHarnessServlet = null;


	/**
	 * Only the first caller's testHelper is used; later calls return the existing instance without
	 * building a new session, so a test that needs fresh state must call createSession itself.
	 */
	public static synchronized CmgtTestHarnessServlet getTestHarnessServlet(CmgtTestHelper testHelper)throws Exception
	{
		if( m_cmgtTestHarnessServlet == null )
		{
			m_cmgtTestHarnessServlet = new CmgtTestHarnessServlet(testHelper);
		}
		return m_cmgtTestHarnessServlet;
	}

	private CmgtTestHarnessServlet(CmgtTestHelper testHelper)throws Exception
	{
		// The output directory comes from "test.temp.dir", or else the JVM temp directory, and
		// gets a "/" appended unless it is a bare separator, so "/tmp" yields "/tmp/debslog.log"
		// while "/" yields "/debslog.log".
		String testOutDir = System.getProperty("test.temp.dir");
		if( testOutDir == null )
		{
			testOutDir = System.getProperty("java.io.tmpdir");				
		}

		if(testOutDir != null 
			&& !testOutDir.equals("\\") 
			&& !testOutDir.equals("/") 
			)
		{
			testOutDir = testOutDir + "/";			
		}

		String	fileName = testOutDir + "debslog.log" ;
		// System.out is swapped only while InitServlet.init runs, so its console output goes to
		// debslog.log and later test output still reaches the console, even when init throws.
		PrintStream	savedPrintStream = System.out;
		PrintStream ps =  new PrintStream(new FileOutputStream(fileName));
		System.setOut(ps);
		try
		{
			m_initServlet = new InitServlet();		

			m_servletConfig = new CmgtTestHarnessServletConfig();
			m_initServlet.init(m_servletConfig);
		}
		finally
		{
			System.setOut(savedPrintStream);
			ps.close();
		}

		/*The Following Code Redirects The DEBUG Messages To File*/
		BufferedOutputStream os = new BufferedOutputStream(
				new FileOutputStream(fileName,true));
		// The log file is reopened in append mode, so debug messages follow the init output
		// instead of overwriting it. Installing the stream on the app environment sends all later
		// debug messages there.
		DebugStream	debugStream =  new DebugStream(os); 
		ComergentAppEnv.getEnv().debugStream = debugStream;
		// The session is built only after InitServlet has run and the debug stream is installed.
		createSession(testHelper);
	}

	public void createSession(CmgtTestHelper testHelper)throws Exception
	{
		CmgtTestHttpServletRequest httpServletRequest = null;
		CmgtTestSessionContextProcessor sessCntx = null;
		// The test's own session-context file is used if it exists; otherwise
		// DefaultTestContext.xml in the test output directory is read, with no existence check.
		m_sessionContextFileName =testHelper.getTest().getFullSessionContextFileName();
		 File file = new File(m_sessionContextFileName);
		if(file.exists())
			sessCntx = new CmgtTestSessionContextProcessor(m_sessionContextFileName);
		else
		{
			
			m_sessionContextFileName = testHelper.getTest().getTestOutputDirName()+ "/DefaultTestContext.xml";
			sessCntx = new CmgtTestSessionContextProcessor(m_sessionContextFileName);

		}

		// A ServletException is printed and thrown on, so no session is built from null or stale
		// request, session or response fields.
		try
		{
			httpServletRequest = new CmgtTestHttpServletRequest(testHelper,sessCntx.getRequestParameters());
			m_comergentRequest = new ComergentRequest(httpServletRequest);
			ComergentAppEnv.registerRequest(m_comergentRequest);
			m_comergentSession = m_comergentRequest.getComergentSession();
			m_dispServlet = new DispatchServlet();
			// The dispatch servlet gets the same config as InitServlet, so both see the same init
			// parameters.
			m_dispServlet.init(m_servletConfig);

			CmgtTestHttpServletResponse httpResp = new CmgtTestHttpServletResponse(testHelper);		
			m_comergentResponse = new ComergentResponse(m_dispServlet,httpResp)	;	
		}
		catch(ServletException servEx)
		{
			servEx.printStackTrace();
			throw servEx;
		}

		CmgtTestSessionUser	sessionUser = null;
		if(sessCntx != null )
		{
			// CmgtTestSessionUser throws when the login or password is empty or the user cannot be
			// restored, so setUser runs only with a restored user.
			sessionUser = new CmgtTestSessionUser(sessCntx.getUserLogin()
				,sessCntx.getPasswd(),sessCntx.getDebugLevel());
			m_comergentSession.setUser(sessionUser.getUser());


			// When the context file gives any DebugLevel, the session context is echoed to
			// System.out as XML. "&" is escaped first so the entities added later are not escaped
			// again, e.g. a<b&"c" prints as a&lt;b&amp;&quot;c&quot;.
			if(sessCntx.getDebugLevel() != null)	
			{

				int count =0;
				String userName = null;
				String passwd = null;
				User user = null;
				if(m_comergentSession != null)
					user = m_comergentSession.getUser();

				if(user != null)
				{
					userName = user.getUserLogin();
					passwd = user.getUserAuthenticator();
				}
			
				System.out.println("<?xml version=\"1.0\"?>");
				System.out.println("<SessionContext>");
				System.out.println("\t<Session>");
				System.out.println("\t\t<User>" + userName + "</User>");
				// The second User element carries the password masked as "********", or the text
				// null when there is none.
				System.out.println("\t\t<User>" + (passwd == null ? null : "********") + "</User>");	
				System.out.println("\t</Session>");

				System.out.println("\t<Request>");
				if(m_comergentRequest != null)
				{
					Enumeration parameterNames = m_comergentRequest.getParameterNames();
					while (parameterNames.hasMoreElements())
					{
						count++;
						String paramName = (String) parameterNames.nextElement();
						String paramValue  = m_comergentRequest.getParameter(paramName);
						// Parameters whose value is null are left out of the echo.
						if(paramValue == null) continue;
						System.out.println("\t\t<RequestParam Name=\""+paramName + "\""+
								" Value=\""+paramValue.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"/>");	
					}					
				}
				System.out.println("\t</Request>");
				System.out.println("</SessionContext>");
				

			}
		}
		else
			throw new Exception("ERROR: Couldn't construct valid Session User");
	}

	/**
	 * Each getter returns the object built by the most recent createSession call.
	 */
	public DispatchServlet getDispatchServlet()	{return m_dispServlet;}
	public ComergentSession  getSession(){return m_comergentSession;}
	public ComergentRequest  getRequest(){return m_comergentRequest;}
	public ComergentResponse getResponse(){return m_comergentResponse;}
}
