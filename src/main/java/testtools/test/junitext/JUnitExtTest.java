package testtools.test.junitext;

import junit.framework.Assert;

import testtools.junitext.CmgtTestHelper;

/**
 * The JUnitExtTest class provides unit tests for the JUnitExt
 * classes.
 **/

public class JUnitExtTest extends CmgtTestHelper {
  /**
   * Every test in this class is expected to pass.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtTest(String name)
  {
    super(name);
  }
  
  /***************************************************************************
   * Tests
   **/

  /** A trivial extra success test. **/
  public void testExtra()
  {
    Assert.assertTrue(true);
  }

  /** Test for String parameter **/
  public void testGetStringParam()
  {
    String strVal = null;	// param value we retrieve

    try {
      // The parameter lookup is expected to return "abc", 1 and 1.55 for the three parameters. Any
      // exception from the lookup becomes a test failure carrying its text.
      strVal = getStringParam("stringParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    Assert.assertEquals(strVal,
		 "abc");
  }
   
  /** Test for int parameter. **/
  public void testGetIntParam()
  {
    int intVal = 0;	// param value we retrieve

    try {
      intVal = getIntParam("intParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    Assert.assertEquals(intVal,
		 1);
  }
   
  /** Test for double parameter **/
  public void testGetDoubleParam()
  {
    double doubleVal = 0.0;	// param value we retrieve

    try {
      doubleVal = getDoubleParam("doubleParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    // A tolerance of .01 accepts 1.54 through 1.56.
    Assert.assertEquals(doubleVal,
		 1.55,
		 .01);
  }
  
} // end class JUnitExtTest
