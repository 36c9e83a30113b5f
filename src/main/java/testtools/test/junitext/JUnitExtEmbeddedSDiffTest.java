package testtools.test.junitext;

import testtools.junitext.CmgtEmbeddedTestHelper;

/**
 * The JUnitExtEmbeddedSDiffTest class provides unit tests for the JUnitExt
 * classes using the embedded interface.
 **/

public class JUnitExtEmbeddedSDiffTest extends CmgtEmbeddedTestHelper {
  /**
   * This class is expected to produce no failures, as long as its output matches the expected
   * file.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtEmbeddedSDiffTest(String name)
  {
    super(name);
  }
  
  /***************************************************************************
   * Tests
   **/

  /** Embed a write-to-file in the test. **/
  public void testEmbeddedWriteToFile()
  {
    println("Text string");
    println("1 2 3");

    // Compares everything printed above with the expected output, without regular-expression
    // matching. Both lines must match the expected file exactly.
    diffTestOutputNoRegexp();
  }
  
} // end class JUnitExtEmbeddedSDiffTest
