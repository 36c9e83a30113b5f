package testtools.test.junitext;

import testtools.junitext.CmgtEmbeddedTestHelper;

/**
 * The JUnitExtEmbeddedSDiffTest2 class provides unit tests for the JUnitExt
 * classes using the embedded interface.  It writes an extra line so that
 * the output diff does not match.
 **/

public class JUnitExtEmbeddedSDiffTest2 extends CmgtEmbeddedTestHelper {
  /**
   * No assertion failures are counted here. The mismatch comes from the output diff.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtEmbeddedSDiffTest2(String name)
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
    // This line is not in the expected output, which makes the diff below report a difference.
    println("Extraneous string");

    diffTestOutputNoRegexp();
  }
  
} // end class JUnitExtEmbeddedSDiffTest2
