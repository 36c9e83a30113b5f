package testtools.test.junitext;

import junit.framework.Assert;

import testtools.junitext.CmgtEmbeddedTestHelper;
import testtools.junitext.CmgtTestHelper;

/**
 * The JUnitExtEmbeddedTest class provides unit tests for the JUnitExt
 * classes using the embedded interface.
 **/

public class JUnitExtEmbeddedTest extends CmgtEmbeddedTestHelper {
  /**
   * Failure count reported for this class. Changing the asserts below should keep it consistent
   * with what the suites expect.
   */
  public static int NUM_INTENTIONAL_FAILURES = 0;

  public static String intErrStr = "INTENTIONAL ERROR: ";
  public static String unintErrStr = "UNINTENTIONAL ERROR: ";

  public static boolean TRUE_CONDITION = true;
  public static boolean FALSE_CONDITION = false;
  

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtEmbeddedTest(String name)
  {
    super(name);
  }

  /***************************************************************************
   * Other fixtures
   **/

  /** Overridden to do nothing. **/
  public void setUp()
  {
  }

  /** Overridden to do nothing. **/
  public void tearDown()
  {
  }

  /***************************************************************************
   * Tests
   **/

  /** Test for String parameter **/
  public void testEmbeddedGetStringParam()
  {
    String strVal = null;	// param value we retrieve

    try {
      // Any exception from the lookup is turned into a test failure carrying the exception text.
      strVal = getStringParam("stringParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    Assert.assertEquals(strVal,
		 "abc");
  }
   
  /** Test for int parameter. **/
  public void testEmbeddedGetIntParam()
  {
    int intVal = 0;	// param value we retrieve

    try {
      intVal = getIntParam("intParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    // An exception thrown by this assertion is caught and ignored. An AssertionFailedError is an
    // Error rather than an Exception, so it still propagates.
    try {
      Assert.assertEquals(intVal,
		   1);
    } catch (Exception e) {
      // ignored
    }
  }
   
  /** Test for double parameter **/
  public void testEmbeddedGetDoubleParam()
  {
    double doubleVal = 0.0;	// param value we retrieve

    try {
      doubleVal = getDoubleParam("doubleParam");
    } catch (Exception e) {
      CmgtTestHelper.fail(e.toString());
    }

    // A tolerance of .01 accepts values within [1.54, 1.56].
    Assert.assertEquals(doubleVal,
		 1.55,
		 .01);
  }
   
  /**
   * Test all of the assertions: run each with success.
   */
  public void testEmbeddedAssertsSucceed()
  {
    /***************************************************************************
     * assertTrue Tests
     **/
    
     /** Message plus TRUE condition. **/
    embeddedAssertTrue(unintErrStr +
		       "testing embeddedAssertTrue",
		       TRUE_CONDITION);

    /** Condition alone, TRUE condition. **/
    embeddedAssertTrue(TRUE_CONDITION);
    
    /***************************************************************************
     * assertEquals tests
     **/

    /** Objects, equal, with message. **/
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (Object)",
		    "String",
		    "String");

    /** Objects, equal, without message. **/
    embeddedAssertEquals("String",
		    "String");

    /** Doubles, equal, with message. **/
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (double)",
		    1.0,
		    1.0,
		    .5);

    /** Doubles, equal, without message. **/
    embeddedAssertEquals(1.0,
		    1.0,
		    .5);

    /** Floats, equal, with message. **/
    embeddedAssertEquals(unintErrStr +
		    "testin gembeddedAssertEquals (float)",
		    1.0f,
		    1.0f,
		    .5f);

    /** Floats, equal, without message. **/
    embeddedAssertEquals(1.0f,
		    1.0f,
		    .5f);

    /** Longs, equal, with message. **/
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (long)",
		    1L,
		    1L);

    /** Longs, equal, without message. **/
    embeddedAssertEquals(1L,
		    1L);

    /** Booleans, equal, with message. **/
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (boolean)",
		    true,
		    true);

    /** Booleans, equal, without message. **/
    embeddedAssertEquals(true,
		    true);

    /** Bytes, equal, with message. **/
    byte b1 = 10, b2 = 10;
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (byte)",
		    b1,
		    b2);

    /** Bytes, equal, without message. **/
    embeddedAssertEquals(b1,
		    b2);

    /** Chars, equal, with message. **/
    char c1 = 'a', c2 = 'a';
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (char)",
		    c1,
		    c2);

    /** Chars, equal, without message. **/
    embeddedAssertEquals(c1,
		    c2);

    /** Shorts, equal, with message. **/
    short s1 = 1, s2 = 1;
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (short)",
		    s1,
		    s2);

    /** Shorts, equal, without message. **/
    embeddedAssertEquals(s1,
		    s2);

    /** Ints, equal, with message. **/
    int i1 = 1, i2 = 1;
    embeddedAssertEquals(unintErrStr +
		    "testing embeddedAssertEquals (int)",
		    i1,
		    i2);

    /** Ints, equal, without message. **/
    embeddedAssertEquals(i1,
		    i2);

    /***************************************************************************
     * assertNotNull tests
     **/

    /** String NOT NULL, with message. **/
    String s = "1";
    embeddedAssertNotNull(intErrStr +
		     "testing embeddedAssertNotNull",
		     s);

    /** String NOT NULL, without message. **/
    embeddedAssertNotNull(s);

    /***************************************************************************
     * assertNull tests
     **/

    /** String NULL, with message. **/
    embeddedAssertNull(unintErrStr +
		  "testing embeddedAssertNull",
		  null);

    /** String NULL, without message. **/
    embeddedAssertNull(null);

    /***************************************************************************
     * assertSame tests
     **/

    /** Same, with message. **/
    embeddedAssertSame(unintErrStr +
		  "testing embeddedAssertSame",
		  s,
		  s);

    /** Same, without message. **/
    embeddedAssertSame(s,
		  s);
  }
  
} // end class JUnitExtEmbeddedTest
