package testtools.junitext;

import com.comergent.dcm.authentication.User;
import com.comergent.dcm.core.ComergentAppEnv;
import com.comergent.dcm.core.ComergentSession;
import com.comergent.dcm.util.ComergentI18N;
import com.comergent.dcm.xml.dom.ComergentElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import junit.framework.TestCase;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import testtools.junitext.testservlet.CmgtTestHarnessServlet;

/** 
 * <p>Title: CmgtTestHelper.java<br>
 * <p>Description: Class that JUnit tests extend.<br>
 * Provides methods to setup CmgtTest objects - to manage input sources, to output results
 * and also to access the Template Engine. This class abstracts away low level details
 * and initializes the variables that are subsequently used to perform diffs, do logging etc.
 * <br>
 */

public class CmgtTestHelper extends TestCase {

	/** 
	 * Stores theenvironment. We'll call it the Test Harness Servlet for now .. 
	 */
	private CmgtTestHarnessServlet m_testHarnessServlet = null;

	/** 
	 * Message that is set as the default failure message when a call to callFail() is made.
	 */
	public static String DEFAULT_FAILURE_MESSAGE = "Assertion failed or failure occurred: ";

	/** 
	 * Constructor for the CmgtTestHelper object. 
	 */
	public CmgtTestHelper() {
		// Every constructor runs setupTestInfo, so the output file is opened and truncated as soon
		// as the object exists, before JUnit calls setUp.
		super("Placeholder");
		// Runs while the subclass is still being constructed, so subclass field initializers have
		// not yet run; getClass() already reports the subclass name.
		setupTestInfo();
	}

	/** 
	 * Constructor for the CmgtTestHelper object. 
	 * @param testname 
	 */
	public CmgtTestHelper(String testname) {
		super(testname);
		setupTestInfo();
	}

	/** 
	 * <p>Overidden JUnit method that is run after the test. <br>
	 * Closes the <code>m_testOutput</code> stream.
	 */
	protected void tearDown() {
		if (m_testOutput != null) {
			try {
				// Errors on close are swallowed so a failing close cannot mask the test's own
				// result.
				m_testOutput.close();
			} catch (Exception ignore) {
			}
		}
	}

	/** 
	 * <p>The most comprehensive initialization method for this class - the 
	 * <code>setupTestInfo()</code> methods below indirectly calls this to do the various initializations 
	 * that need to be done by this class. This method can be used by a caller to initialize this class 
	 * with custom-data <br> 
	 * It instantiates a <code>CmgtTest</code> object, the output files and the reader for the test-level parameters<br>
	 * 
	 * @param testName 
	 * @param testSrcDir 
	 * @param testClassName 
	 * @param testMessages 
	 * @param testUser 
	 * @param testOutDir 
	 */
	public void setupAllTestInfo( String testName, String testSrcDir,
			String testClassName, Vector testMessages, String testUser, String testOutDir ) {
		// Replacing m_test also drops the cached m_paramsReader, so the parameters are read from
		// the new test's param file.
		m_test = new CmgtTest( testName, testSrcDir, testClassName, testMessages, testUser, testOutDir);
		m_paramsReader = null;

		try {
			// A second setup (as in ControllerTestRunner's constructor) closes the earlier output
			// stream before a new one truncates the output file.
			if (m_testOutput != null)
				m_testOutput.close();
			m_testOutput = new CmgtTestOutput(m_test);
		} catch (Exception e) {
			// A missing output directory lands here as a logged failure only; m_testOutput keeps
			// its previous, already closed, value.
			callFail(e.toString());
		}

		try {
			// Failure to read params is ignored here; the getXxxParam methods report it later
			// through callFail.
			m_paramsReader = getParamsReader();
		} catch (Exception ignore) {
		}
	}

	/**
	 * Initializes this class, using the name of this class as the test class name.<br>
	 */
	public synchronized void setupTestInfo() {
		String thisClassName = this.getClass().getName();
		setupTestInfo(thisClassName);
	}

	/**
	 * Initializes this class. Calls the setupAllTestInfo method with the required arguments<br>
	 * @param testClassName
	 */
	synchronized public void setupTestInfo(String testClassName) {
		// Example: "a.b.FooTest" gives source dir "test/a/b/" and the test name, class name
		// "a.b.FooTest".
		setupAllTestInfo(testClassName, getDefaultTestSrcDirName(testClassName), testClassName, null,
				null, getDefaultTestOutDirName());
	}

	/**
	 * Prints a line to the Output Stream 
	 * @param outStr 
	 */
	public void println(String outStr) {
		try {
			// Nothing is written if the output stream could not be created during setup; setup
			// reported that through callFail.
			if (m_testOutput != null)
				m_testOutput.println(outStr);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Gets the test Error Stream - used by the CmgtTestOutput class
	 * @return The CmgtTestOutput Stream 
	 */
	public PrintStream getTestErrorStream() throws FileNotFoundException {
		return m_testOutput.getTestErrorStream();
	}

	/**
	 * Returns the exclude file name 
	 * @return String 
	 */
	public String getTestExcludeFileName() {
		return m_test.getFullExcludeFileName();
	}

	/**
	 * Returns the ArrayList which contains exceptions listed in the Exclude file
	 * @return ArrayList
	 * @throws FileNotFoundException
	 */
	public ArrayList getTestExcludeList() throws FileNotFoundException {
		// Each line of the exclude file becomes one list entry, in file order, including empty
		// lines.
		String line;
		ArrayList excludeList = new ArrayList();

		//If Exclude file is not specified, this method will return an empty ArrayList
		if (m_test.getFullExcludeFileName() == null)
			return excludeList;

		try {
			FileInputStream fis = new FileInputStream(m_test.getFullExcludeFileName());
			String enc = ComergentI18N.getComergentEncoding();
			InputStreamReader isr = new InputStreamReader(fis, enc);
			BufferedReader bufRead = new BufferedReader(isr);

			line = bufRead.readLine();

			while (line != null) {
				excludeList.add( line);
				line = bufRead.readLine();
			}
			bufRead.close();

		} catch (UnsupportedEncodingException usenc) {
			// On an I/O or encoding error the lines read so far are returned rather than an
			// exception.
			usenc.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return excludeList;
	}

	/**
	 * Gets the test Output Stream - used by the CmgtTestOutput class and passed around.
	 * @return The CmgtTestOutput Stream 
	 */
	public PrintStream getTestOutputStream() throws Exception {
		return m_testOutput.getTestOutputStream();
	}

	/**
	 * Returns the full name of the session context XML file.
	 * @return the full name of the session context XML file
	 */
	public String getFullSessionContextFileName() {
		return m_test.getFullSessionContextFileName();
	}

	/**
	 * Returns the <code>CmgtTest</code> object (which encapsulate input and the output
	 * resources. 
	 * @return the CmgtTest object 
	 */
	public CmgtTest getTest() {
		return m_test;
	}

	/**
	 * Calls <code>diffTestOutput</code> by passing a value of <code>true</code>.
	 * @return <code>true</code> if the test and reference log files match (regular expressions 
	 * are taken into consideration), <code>false</code> otherwise.
	 */
	public boolean diffTestOutput() {
		// Uses the helper's own m_test for file names.
		return diffTestOutputAndHandleResults(m_test, true);
	}

	/**
	 * Calls <code>diffTestOutput</code> by passing a value of <code>false</code>.
	 * @return <code>true</code> if the test and reference log files match (regular expressions 
	 * are NOT taken into consideration), <code>false</code> otherwise.
	 */
	public boolean diffTestOutputNoRegexp() {
		return diffTestOutputAndHandleResults(m_test, false); //false = no regexp
	}

	/**
	 * See the next method. This has the same functionality, but adds a call to <code>callFail</code> if 
	 * any exception is raised by the method or the files don't match.
	 * @param test instance of test object which contains output stream for test.
	 * @param usesRegexp whether or not to include regular expressions in the comparison
	 * @return true when the file contents are identical, false otherwise
	 */
	public boolean diffTestOutputAndHandleResults(CmgtTest test, boolean usesRegexp) {

		boolean filesMatch = true;

		try {
			// The diff utilities return true when files differ, hence the negation.
			boolean filesDiffer = diffTestOutput(test, usesRegexp);
			filesMatch = !filesDiffer;
		} catch (Exception e) {
			// A diff that did not complete is no match.
			callFail("File diff failed with exception: " + e.toString());
			return false;
		}
		if (!filesMatch)
			callFail("Files don't match: results of diff in " + 
					test.getFullDiffFileName());

		return filesMatch;

	}

	/**
	 * 
	 * Diffs the test results with the .log stream that is used to store the expected results. 
	 * 
	 * @param usesRegexp A boolean that indicates whether you need the Regular Expression parsing or 
	 * 						a simple line-based diff. <br>
	 * @return boolean value that indicates whether or not the diff was successful. It returns <code>true</code> if the output and the
	 * 			reference files <span style="font-weight: bold">do not match</span>.
	 * @exception Exception thrown by the diff utilities.
	 */
	public boolean diffTestOutput(CmgtTest test, boolean usesRegexp) throws Exception {

		boolean filesDiffer = false;
		// Close the output stream.
		// This will flush the output and allow the diff method to work.

		if (m_testOutput != null) {
			try {
				// Closing flushes buffered output to the file; without it the diff may read an
				// incomplete output file. Later println calls after this write to a closed stream.
				m_testOutput.close();
			} catch (IOException ioe) { 
			}
		}

		if (usesRegexp) {
			// The file names come from the given test.
			filesDiffer = new CmgtRegexpDiffUtil().diffTestOutput(
							test.getFullOutputFileName(), 
							test.getFullCopiedRefLogFileName(), 
							test.getFullDiffFileName(),
							test.getFullSucFileName());
		} else {
			filesDiffer = new CmgtSimpleDiffUtil().diffTestOutput(test.getFullOutputFileName(), 
							test.getFullCopiedRefLogFileName(), test.getFullDiffFileName(),
							test.getFullSucFileName());
		}

		// Return..
		return filesDiffer; //false == no differences
	}

	/**
	 * Method <code>getSYSDATE</code> returns a timestamp based upon the locale of the current 
	 * session, or the default locale if session is null.
	 * @return a java.sql.Timestamp format of the system DATE value. 
	 */
	protected Timestamp getSYSDATE(){
	  ComergentSession cs = ComergentAppEnv.getCurrentSession();
	  Calendar cal = null;
	  if (cs != null) {
		  Locale l = cs.getLocale();
		  // Calendar.getInstance(Locale) still uses the default time zone, so the instant is the
		  // same either way; only the calendar system may differ.
		  cal = Calendar.getInstance(l);
	  } else {
		  cal = Calendar.getInstance();   
	  }
	  return new Timestamp(cal.getTime().getTime());
	}
	
	/**
	 * This method lazy instantiates an instance of the CmgtTestParamsReader object (which
	 * is subsequently cached by the <code>m_paramsReader</code> field). The CmgtTestParamsReader 
	 * reads data from the param file (NOT the output or the reference log).
	 * @return CmgtTestParamsReader 
	 * @throws Exception If the input xml file cannot be found, or if the paramsreader instance 
	 * cannot be created
	 */
	private CmgtTestParamsReader getParamsReader() throws Exception {
		String xmlFileName = null;
		// Cached on first success; later calls return the same reader even if the param file
		// changes.
		if (m_paramsReader == null ) {
			xmlFileName = m_test.getFullParamFileName();
			if (xmlFileName == null)
				throw new Exception ( "Couldn't get the xml params filename" );
			try {
				m_paramsReader = new CmgtTestParamsReader( xmlFileName );
			} catch (Exception e) {
				throw new Exception ( "Failed to create CmgtTestParamsReader: " + e.toString() );
			}
		}	
		return m_paramsReader;
	}

	/**
	 * @param paramName 
	 * @return The requested parameter, or null if the parameter cannot found, or if the 
	 * appropriate values cannot be obtained
	 */
	public String getStringParam( String paramName ) {
		String strResult = null;	
		try {
			strResult = getParamsReader().getString(paramName);	
		} catch (Exception e) {
			// callFail only logs and prints, it does not throw, so the test carries on with a null
			// value.
			callFail("parameter " + paramName + " not found: " + e.toString());
		}	
		return strResult;
	}

	/**
	 * @param paramName 
	 * @return double value requested parameter , or 0.0 if the parameter cannot found, or if the 
	 * appropriate values cannot be obtained
	 */
	public double getDoubleParam( String paramName ) {
		double dResult = 0.0;	
		try {
			// Parse errors such as NumberFormatException are caught here too and reported as "not
			// found".
			return getParamsReader().getDouble(paramName);
		} catch (Exception e) {
			callFail("parameter " + paramName + " not found: " + e.toString());
			return dResult;
		}	
	}

	/**
	 * @param paramName 
	 * @return an int with from the requested parameters you asked for in the params section, or 0 if 
	 * the parameter cannot found, or if the appropriate values cannot be obtained
	 */
	public int getIntParam( String paramName ) {
		int iResult = 0;	
		try {
			// Values are decoded with Integer.decode, so "0x1F" is accepted; a leading zero, as in
			// "010", is read as decimal.
			return getParamsReader().getInt(paramName);
		} catch (Exception e) {
			callFail("parameter " + paramName + " not found: " + e.toString());
			return iResult;
		}	
	}
	
	/**
	 * Copies Text file from source to destination
	 * @param fullSrcFileName source file path including file name
	 * @param fullDestFileName destination file path including file name
	 * @throws FileNotFoundException If a stream cannot be created, it throws this 
	 * exception. 
	 */
	private void copyFile(String fullSrcFileName, String fullDestFileName) throws FileNotFoundException {
		String s;

		try {
			// Both streams are opened before the null check, so a null reader leaves the
			// destination file created, empty and open.
			BufferedReader bufRead = getCmgtEncodedBufReader(fullSrcFileName);
			BufferedWriter bufWriter = getCmgtEncodedBufWriter(fullDestFileName);

			if (bufRead == null) {
				System.out.println( "No File named" + fullSrcFileName );
				return;
			}

			// Lines are rewritten with the platform line separator, so source line endings are not
			// preserved.
			while ((s = bufRead.readLine()) != null) {
				bufWriter.write(s);
				bufWriter.newLine();
			}

			bufRead.close();
			bufWriter.close();
		} catch (IOException ioe) {
			callFail(ioe.toString());
		}
	}

	/** 
	 * This is just a utility loader function to read files using the internal CmgtEncoding
	 * @param fileName 
	 * @return A BufferedReader to access testlogs etc. 
	 * @throws FileNotFoundException 
	 */
	public static BufferedReader getCmgtEncodedBufReader(String fileName) throws FileNotFoundException {
		BufferedReader bufRead = null;
		try {
			FileInputStream fis = new FileInputStream(fileName);
			String enc = ComergentI18N.getComergentEncoding();
			InputStreamReader isr = new InputStreamReader(fis, enc);
			// Returns null only when the encoding is unsupported; a missing file throws
			// FileNotFoundException instead.
			bufRead = new BufferedReader(isr);
		} catch (UnsupportedEncodingException usenc) {
			usenc.printStackTrace();
		}
		return bufRead;
	}

	/**
	 * Utility function to write files using the internal CmgtEncoding.
	 * @param fileName File that is to be used as the output stream 
	 * @throws FileNotFoundException 
	 * @return BufferedWriter 
	 */
	public static BufferedWriter getCmgtEncodedBufWriter(String fileName) throws FileNotFoundException {
		BufferedWriter bufWriter = null;
		try {
			FileOutputStream fos = new FileOutputStream(fileName);
			String enc = ComergentI18N.getComergentEncoding();
			OutputStreamWriter osw = new OutputStreamWriter(fos, enc);
			bufWriter = new BufferedWriter(osw);
		} catch (UnsupportedEncodingException usenc) {
			usenc.printStackTrace();
		}
		return bufWriter;
	}

	/**
	 * This is a utility to massage the class names 
	 * @param fullyQualifiedName 
	 * @return The simple name of a class 
	 */
	public static String getSimpleName(String fullyQualifiedName) {

		// With no dot lastIndexOf gives -1, so the whole name is returned; "a.b.C" gives "C".
		int lastDot = fullyQualifiedName.lastIndexOf(".");
		return fullyQualifiedName.substring(lastDot+1);
	}

	/**
	 * Gets the directory name of the test class.
	 * @return String containing the test class directory name 
	 */
	public String getTestClassDirName() {
		return m_test.getTestClassDirName();
	}

	/**
	 * This is a utility method that is used to copy attributes from one node to another. 
	 * The targetElem is the TDC element in which we can add the nodes. This method will copy the 
	 * attributes and continue recursively down the heirarchy. 
	 * @param srcNode This Node informs us about the attributes that are passed through. 
	 * @param targetElem Target ComergentElement in which these node attributes need to be copied in 
	 */
	private static void copyNodes(Node srcNode, ComergentElement targetElem) {
		Vector nodeVec = getAttributes(srcNode);

		// Set each of the attributes within the parent node.

		for (int ndx = 0; ndx < nodeVec.size(); ndx++) {
			Node node = (Node) nodeVec.get(ndx);
			targetElem.setAttribute(node.getNodeName(), node .getNodeValue());
		}

		// We need to process all of the children ... 
		// The children are all the element nodes under the parent node ...
		// Let's walk them down ..

		NodeList children = srcNode.getChildNodes();
		if (children != null) {
			int numChildren = children.getLength();
			for (int ndx = 0; ndx < numChildren; ndx++) {
				// srcNode is reused as the loop variable, but each element child gets its own new
				// element under targetElem, so siblings stay siblings.
				srcNode = children.item(ndx);
				if (srcNode.getNodeType() == Node.ELEMENT_NODE) {
					ComergentElement childElem = targetElem.addElementEntry(srcNode
							.getNodeName());
					copyNodes(srcNode, childElem);
				}
			}
		}
	}

	/**
	 * Provides a list of Nodes, where in each node. The return value is a Vector Object, that contains a list of 
	 * Node objects. 
	 * @param currElem -> Reference to node that hosts the attributes 
	 * @return Vector Object where in each entry corresponds to each attribute. 
	 */
	private static Vector getAttributes(Node currElem) {
		// getAttributes returns null for non-element nodes, which would throw here; callers pass
		// element nodes only.
		NamedNodeMap nodeMap = currElem.getAttributes();
		Vector nodeVec = new Vector(nodeMap.getLength());

		for (int ndx = 0; ndx < nodeMap.getLength(); ndx++) {
			Node node = nodeMap.item(ndx);
			nodeVec.add(node);
		}

		return nodeVec;
	}

	/**
	 * This method obtains the default location of the testfile. The test file is the xxxTestCase.java file 
	 * @param className className used to construct directory name
	 * @return String 
	 */
	protected String getDefaultTestSrcDirName( String className ) {
		String testDirName = className;	
		// A name without a dot is returned unchanged, with no "test/" prefix or trailing slash.
		if (className.indexOf(".") > -1) {
			testDirName = className.substring(0, className.lastIndexOf("."));
			testDirName = testDirName.replace('.', '/');
			testDirName = "test/" + testDirName + "/";
		}
		return testDirName;
	}

	/**
	 * This method obtains the default test output directory from the test.temp.dir or
	 * java.io.tmpdir system property.
	 * @return default test output directory 
	 */
	protected String getDefaultTestOutDirName() {
		String testOutDir = System.getProperty("test.temp.dir");
		if (testOutDir == null)
			testOutDir = System.getProperty("java.io.tmpdir");
		// A root directory already ends in a separator, so no slash is appended; otherwise "/tmp"
		// becomes "/tmp/". Null is returned when neither property is set.
		if ( testOutDir != null && !testOutDir.equals("\\") && !testOutDir.equals("/") )
			testOutDir = testOutDir + "/";
		return testOutDir;
	}

	public String getFullDiffFileName() {
		return m_test.getFullDiffFileName();
	}
	
	/**
	 * Hides TestCase.fail: it only prints and never throws, so calling fail() through this class
	 * does not stop or fail the test.
	 */
	public static void fail(String text) {
		System.out.println("TEST FAILURE: Message=" + text);
	}
	
	/** this is almost identical to JUnit's Assert.fail() method,
	 * with the addition that the failure message is logged into 
	 * the file cmgtfail.txt in the test temp directory.
	 */
	protected static void callFail(String text) {
		
		BufferedWriter failOutputWriter = null;
		// When test.temp.dir is unset the path becomes "null/cmgtfail.txt" relative to the working
		// directory.
		String failFilename = System.getProperty("test.temp.dir") + "/cmgtfail.txt";
		
	    try {
	    	// The file is overwritten on each call, so only the most recent failure message is
	    	// kept.
	    	FileOutputStream fos = new FileOutputStream(failFilename);
	    	String enc = ComergentI18N.getComergentEncoding();
	    	OutputStreamWriter osw = new OutputStreamWriter(fos, enc);
	    	failOutputWriter = new BufferedWriter(osw);
	    
	    	StringWriter out = new StringWriter();
	    	// The stack trace is written only when text is null; a non-null message is written
	    	// without it.
	    	Throwable throwable = new Throwable(); 
	    	PrintWriter out2 = new PrintWriter(out);
	    	throwable.printStackTrace(out2);
	    	String trace = out.toString();
	    
	    
		    if (text != null)
		    	failOutputWriter.write( text + "\n" );
		    else
		    	failOutputWriter.write( DEFAULT_FAILURE_MESSAGE + "\n" + trace );
		    failOutputWriter.newLine();
		    failOutputWriter.flush();
		    failOutputWriter.close();
	    } catch (IOException ioe) {
	        ioe.printStackTrace();
	    }
	    System.out.println( "TEST FAILURE:" + text );
	}
	
	protected Long getSessionUserKey(){
	  ComergentSession session = ComergentAppEnv.getCurrentSession();
	  if (session != null) {
	    User user = session.getUser();
	    // Throws NullPointerException if a session has no user.
	    return user.getUserKey(); 
	  }
	  return null;
	}
	  
	protected Long getSessionPartnerKey(){
	  ComergentSession session = ComergentAppEnv.getCurrentSession();
	  if (session != null) {
		User user = session.getUser();
		return user.getPartnerKey();  
	  }
	  return null;
	}
	
	/**
	 * sets a different writer class, for when one wants 
	 * to override/customize the behavior of the writer class
	 */
	public void setControllerTestOutputWriter(ControllerTestOutputWriter writer) {
		m_controllerTestOutputWriter = writer;
	}
	
	public ControllerTestOutputWriter getControllerTestOutputWriter() {
		if (m_controllerTestOutputWriter == null) {
			// Lazily creates the default writer when none was set.
			m_controllerTestOutputWriter = new ControllerTestOutputWriter(this);
		}
		return m_controllerTestOutputWriter;
	}
	
	private CmgtTestOutput m_testOutput = null;
	private CmgtTest m_test = null;
	private CmgtTestParamsReader m_paramsReader = null;
	
	private ControllerTestOutputWriter m_controllerTestOutputWriter = null;
}
