package testtools.test.junitext;

import testtools.junitext.CmgtEmbeddedTestHelper;

/**
 * The JUnitExtSDiffTest2 class provides unit tests for the JUnitExt
 * classes that are tested using file diffs.  It writes an extra line so
 * that the output diff does not match.  Note use of tearDown.
 **/

public class JUnitExtSDiffTest2 extends CmgtEmbeddedTestHelper {
  /**
   * No assertion failures are counted here. The mismatch comes from the diff run in tearDown.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtSDiffTest2(String name)
  {
    super(name);
  }

  /***************************************************************************
   * Other fixtures
   **/

  /** setup: overridden to do nothing **/
  public void setUp()
  {
  }

  /** 
   * tearDown: diffs the test output.
   **/
  public void tearDown()
  {
    // The diff runs after every test method, so output from each test is checked even if the test
    // never calls the diff itself.
    diffTestOutputNoRegexp();
  }
  
  
  /***************************************************************************
   * Tests
   **/

  /** Write some lines; the diff is done in tearDown. **/
  public void testWriteToFile()
  {
    println("Text string");
    println("1 2 3");
    // This line is not in the expected output, so the diff in tearDown reports a mismatch.
    println("Extraneous string");
  }
  
} // end class JUnitExtSDiffTest2
