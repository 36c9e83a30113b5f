package testtools.test.junitext;

import testtools.junitext.CmgtEmbeddedTestHelper;

/**
 * The JUnitExtSDiffTest class provides unit tests for the JUnitExt
 * classes that are tested using file diffs.
 **/

public class JUnitExtSDiffTest extends CmgtEmbeddedTestHelper {
  /**
   * This test is expected to pass, as long as its output matches the expected file.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtSDiffTest(String name)
  {
    super(name);
  }
  
  /***************************************************************************
   * Tests
   **/

  /** Write some lines and diff them against the expected output. **/
  public void testWriteToFile()
  {
    println("Text string");
    println("1 2 3");

    // The diff is run inside the test itself, so a mismatch fails this test method.
    diffTestOutputNoRegexp();
  }
  
} // end class JUnitExtSDiffTest
