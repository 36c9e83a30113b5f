package testtools.junitext;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * Contains information about a Junit test.  
*/
public class CmgtTest 
{
	//
	// Data members.
	//
	
	private String m_testName= null; //ID of the test
	private String m_testSrcDir = null; // current src dir name (incl. pathname w/o filename)
	private String m_testUser = null; //ID of the user running the test
	private Vector m_testMessages= null;  //test message names
	private String m_testClassName= null; //complete Java class name, incl. dots, e.g. testtools.junitext.CmgtTestHelper
	private String m_testOutDirName= null; // current Output dir name (incl. pathname w/o filename)
	/**
	 * Remains null for a class without a package.
	 */
	private String m_testClassDirName= null; // current Java class dir name (incl. pathname w/o filename; slashes instead of dots)

	//
	// Constructor.
	//
	
	public CmgtTest(String testName,String testSrcDir, String testClassName, Vector testMessages, String testUser, String testOutDir)
	{
		m_testName = testName;
		m_testSrcDir = testSrcDir;
		m_testClassName = testClassName;
		m_testUser = testUser;
		m_testMessages = testMessages;
		m_testOutDirName = testOutDir;
		
		// Only packaged class names get a class directory. Otherwise m_testClassDirName stays
		// null.
		if ((testClassName.indexOf(".")) > -1)
		{
			// package part of the class name (incl. trailing dot), turned into
			// a directory below test/classes
			m_testClassDirName = testClassName.substring(0,testClassName.lastIndexOf(".")+1);
			// For example, "a.b.Foo" gives "a.b." and then "test/classes/a/b/", with a trailing
			// slash.
			m_testClassDirName = "test/classes/" + m_testClassDirName.replace('.','/');
		}
	}

	//
	// Public methods.
	//
	
	public void dumpTestInfo()
	{
		String messageName = null;
				
		// Only the name fields and messages are printed; the directories are not.
		System.out.println("m_testName="            + m_testName);
		System.out.println("m_testClassName="       + m_testClassName);
		System.out.println("m_testUser="            + m_testUser);

		// With no messages, only the three name lines are printed.
		if (m_testMessages == null) return;
		for (int ndx = 0; ndx < m_testMessages.size(); ndx++)
		{
			messageName = (String)m_testMessages.get(ndx);
			System.out.println("Message [" + ndx + "] = " + messageName);
		}
	}//END dumpTestInfo
	
	/**
	 * Returns full output file name
	 */
	public String getFullOutputFileName()
	{
		// Directory and file name are joined without a separator, so the output directory must
		// already end in one. For example, "out/" + "Foo.log" gives "out/Foo.log".
		return getTestOutputDirName() + getShortOutputFileName();
	} // END getFullOutputFileName
	
	/**
	 * Returns the full name of the reference file after it has been copied to the output directory.
	 */
	public String getFullCopiedRefLogFileName()
	{
		return getTestOutputDirName() + getShortRefFileName();
	} // END getFullCopiedRefLogFileName
	
	/**
	 * Returns the full name of the reference file (still in the source directory).
	 */
	public String getFullSrcRefLogFileName()
	{
		// Same joining rule, so the source directory must end in a separator.
		return getTestSrcDirName() + getShortRefFileName();
	} // END getFullSrcRefLogFileName
	
	/**
	 * Returns the full name of the parameter file in the output directory
	 */
	public String getFullParamFileName()
	{
		return getTestOutputDirName() + getShortParamFileName();
	} // END getFullParamFileName
	
	/**
	 * Returns the full name of the copied source file
	 */
	public String getFullCopiedSrcFileName()
	{
		return getTestOutputDirName() + getShortSrcFileName();
	} // END getFullCopiedSrcFileName
	
	/**
	 * Returns the full name of the source file (still in the source directory!)
	 */
	public String getFullSrcSrcFileName()
	{
		return getTestSrcDirName() + getShortSrcFileName();
	} // END getFullSrcSrcFileName
	
	/**
	 * Returns full diff file name
	 */
	public String getFullDiffFileName()
	{
		return getTestOutputDirName() + getShortDiffFileName();
	} // END getFullDiffFileName
	
	/**
	 * Returns full suc(cess) file name
	 */
	public String getFullSucFileName()
	{
		return getTestOutputDirName() + getShortSucFileName();
	} // END getFullSucFileName
	
	/**
	 * Returns the short name of the reference file
	 */
	private String getShortRefFileName()
	{
		// All short names derive from the same base. A null base stays null and is not turned into
		// a suffix-only name.
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".rlog";
		}

		return fileName;
	} // END getShortRefFileName()
		
	/**
	 * Returns the short name of the source file
	 */
	private String getShortSrcFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".java";
		}

		return fileName;
	} // END getShortSrcFileName()
	
	/**
	 * Returns the short name of the exclude file
	 */
	private String getShortExcludeFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".exclude";
		}

		return fileName;
	} // END getShortExcludeFileName()

	/**
	 * Returns the short name of the session-context file
	 */
	private String getShortSessionContextFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			// The suffix has no leading dot, e.g. "Foo" gives "FooContext.xml".
			fileName += "Context.xml";
		}

		return fileName;
	} // END getShortSessionContextFileName()

	/**
	 * Returns the full name (incl. path!) of the exclude file
	 */
	public String getFullExcludeFileName()
	{
		return getTestOutputDirName() + getShortExcludeFileName();
	} // END getFullExcludeFileName()
	
	/**
	 * Returns the full name (incl. path!) of the session-context file
	 */
	public String getFullSessionContextFileName()
	{
		return getTestOutputDirName() + getShortSessionContextFileName();
	} // END getFullSessionContextFileName()

	/**
	 * Returns the short name of the parameter file
	 */
	private String getShortParamFileName()
	{
		String fileName = getBaseFileName();

		if (fileName != null)
		{
			// Like the context file, e.g. "Foo" gives "FooParams.xml".
			fileName += "Params.xml";
		}

		return fileName;
	} // END getShortParamFileName()
	
	/**
	 * Returns the short name of the output file
	 */
	private String getShortOutputFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".log";
		}

		return fileName;
	} // END getShortOutputFileName()
	
	/**
	 * Returns the short name of the diff file
	 */
	private String getShortDiffFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".dif";
		}

		return fileName;
	} // END getShortDiffFileName()
	
	/**
	 * Returns the short name of the success file
	 */
	private String getShortSucFileName()
	{
		String fileName = getBaseFileName();
		
		if (fileName != null)
		{
			fileName += ".suc";
		}

		return fileName;
	} // END getShortSucFileName()
	
	/**
	 * Returns the base name of all files to be used during the test
	 */
	private String getBaseFileName()
	{
		// getTestClassName must not be null, or indexOf throws.
		String fileName = getTestClassName();

		// For example, "testtools.junitext.Foo" gives "Foo". A name without dots is used as is.
		if ((fileName.indexOf(".")) > -1)
		{
			// remove package name; keep the part after the last dot
			fileName = fileName.substring(fileName.lastIndexOf(".")+1);
		}

		return fileName;
	} // END getBaseFileName()
	
	public String getTestOutputDirName()
	{
		return m_testOutDirName;
	} // END--getTestOutputDirName()

	public String getTestClassDirName()
	{
		return m_testClassDirName;
	} // END--getTestClassDirName()
	
	public String getTestName()
	{
		return m_testName;
	} // END--getTestName()
	
	public String getTestSrcDirName()
	{
		return m_testSrcDir;
	} // END--getTestSrcDirName()
	
	public String getTestClassName()
	{
		return m_testClassName;
	} // END--getTestClassName()
	
	public int getTestMessageCount()
	{
		// A missing message list counts as zero messages.
		if (m_testMessages == null) return 0;
		return m_testMessages.size();
	} // END getTestMessageCount() 
	
	public Enumeration getTestMessageEnumeration()
	{
		// Callers must handle null here, because no empty enumeration is returned.
		if (m_testMessages == null) return null;
		return m_testMessages.elements();
	} // END getTestMessageEnumeration()
	
	public String getTestUser()
	{
		return m_testUser;
	} // END--getTestUser()
	
} // END CmgtTest
