package testtools.test.junitext;

import testtools.junitext.CmgtEmbeddedTestHelper;

/**
 * The JUnitExtEmbeddedFailTest class provides unit tests for the JUnitExt
 * classes using the embedded interface.
 *
 * <p>Executing this class as a standalone will run all of the tests, and all
 * will fail, since this class is designed to test the failure assertions.
 **/

public class JUnitExtEmbeddedFailTest extends CmgtEmbeddedTestHelper {
    /**
     * Count of intentional failures this class produces: one embeddedFail, two assertTrue,
     * eighteen assertEquals (nine types, each with and without a message), and two each for
     * assertNotNull, assertNull and assertSame, 27 in all. Adding or removing a failing test must
     * change this number.
     */
    public static int NUM_INTENTIONAL_FAILURES = 27;

    /**
     * Prefix for messages of assertions that are meant to fail, so that output from an expected
     * failure can be told apart from a real one.
     */
    public static String intErrStr = "INTENTIONAL ERROR: ";
    /**
     * Prefix for messages of assertions that are not meant to fail.
     */
    public static String unintErrStr = "UNINTENTIONAL ERROR: ";

    /**
     * Conditions are held in fields instead of literals, so each assertion gets its result from a
     * variable.
     */
    public static boolean TRUE_CONDITION = true;
    public static boolean FALSE_CONDITION = false;
  

  /***************************************************************************
   * Constructor
   **/
  public JUnitExtEmbeddedFailTest(String name)
  {
    super(name);
  }

  /***************************************************************************
   * Test embeddedFail
   **/
  public void testEmbeddedFail()
  {
    // Fails unconditionally, counting as one of the intentional failures.
    embeddedFail(intErrStr +
		 "testing embeddedFail");
  }
   
  /***************************************************************************
   * assertTrue tests.
   **/

  /** Message plus FALSE condition. **/
  public void testEmbeddedAssertTrue1()
  {
    embeddedAssertTrue(intErrStr +
		       "testing embeddedAssertTrue",
		       FALSE_CONDITION);
  }

  /** Condition alone, FALSE condition. **/
  public void testEmbeddedAssertTrue2()
  {
    embeddedAssertTrue(FALSE_CONDITION);
  }

  /***************************************************************************
   * assertEquals tests
   **/

  /** Objects, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsObject1()
  {
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (Object)",
			 "Expected String",
			 "Actual String");
  }

  /** Objects, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsObject2()
  {
    embeddedAssertEquals("Expected String",
			 "Actual String");
  }

  /** Doubles, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsDouble1()
  {
    // A tolerance of .5 is smaller than the difference of 1.0 between the values, so the assertion
    // fails. A tolerance of 1.0 or more would make it pass.
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (double)",
			 1.0,
			 2.0,
			 .5);
  }

  /** Doubles, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsDouble2()
  {
    embeddedAssertEquals(1.0,
			 2.0,
			 .5);
  }

  /** Floats, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsFloat1()
  {
    // As with the doubles, a difference of 1.0f exceeds the .5f tolerance.
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (float)",
			 1.0f,
			 2.0f,
			 .5f);
  }

  /** Floats, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsFloat2()
  {
    embeddedAssertEquals(1.0f,
			 2.0f,
			 .5f);
  }

  /** Longs, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsLong1()
  {
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (long)",
			 1L,
			 2L);
  }

  /** Longs, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsLong2()
  {
    embeddedAssertEquals(1L,
			 2L);
  }

  /** Booleans, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsBoolean1()
  {
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (boolean)",
			 true,
			 false);
  }

  /** Booleans, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsBoolean2()
  {
    embeddedAssertEquals(true,
			 false);
  }

  /** Bytes, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsByte1()
  {
    // Byte locals are declared with explicit types so the call resolves to the byte overload
    // rather than int.
    byte b1 = 10, b2 = 20;
    
    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (byte)",
			 b1,
			 b2);
  }

  /** Bytes, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsByte2()
  {
    byte b1 = 10, b2 = 20;

    embeddedAssertEquals(b1,
			 b2);
  }

  /** Chars, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsChar1()
  {
    // Typed char locals select the char overload.
    char c1 = 'a', c2 = 'b';

    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (char)",
			 c1,
			 c2);
  }

  /** Chars, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsChar2()
  {
    char c1 = 'a', c2 = 'b';

    embeddedAssertEquals(c1,
			 c2);
  }
  
  /** Shorts, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsShort1()
  {
    // Typed short locals select the short overload rather than int.
    short s1 = 1, s2 = 2;

    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (short)",
			 s1,
			 s2);
  }

  /** Shorts, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsShort2()
  {
    short s1 = 1, s2 = 2;

    embeddedAssertEquals(s1,
			 s2);
  }

  /** Ints, NOT equal, with message. **/
  public void testEmbeddedAssertEqualsInt1()
  {
    int i1 = 1, i2 = 2;

    embeddedAssertEquals(intErrStr +
			 "testing embeddedAssertEquals (int)",
			 i1,
			 i2);
  }

  /** Ints, NOT equal, without message. **/
  public void testEmbeddedAssertEqualsInt2()
  {
    int i1 = 1, i2 = 2;

    embeddedAssertEquals(i1,
			 i2);
  }
  
  /***************************************************************************
   * assertNotNull tests
   **/

  /** String NULL, with message. **/
  public void testEmbeddedAssertNotNull1()
  {
    // A null value is passed, so the not-null check fails.
    embeddedAssertNotNull(intErrStr +
			  "testing embeddedAssertNotNull",
			  null);
  }

  /** String NULL, without message. **/
  public void testEmbeddedAssertNotNull2()
  {
    embeddedAssertNotNull(null);
  }

  /***************************************************************************
   * assertNull tests
   **/

  /** String NOT NULL, with message. **/
  public void testEmbeddedAssertNull1()
  {
    String s1 = "1";
    embeddedAssertNull(intErrStr +
		       "testing embeddedAssertNull",
		       s1);
  }

  /** String NOT NULL, without message. **/
  public void testEmbeddedAssertNull2()
  {
    String s1 = "1";
    embeddedAssertNull(s1);
  }

  /***************************************************************************
   * assertSame tests
   **/

  /** NOT same, with message. **/
  public void testEmbeddedAssertSame1()
  {
    // Two different strings can never be the same reference, so assertSame fails.
    String s1 = "1", s2 = "2";
    embeddedAssertSame(intErrStr +
		       "testing embeddedAssertSame",
		       s1,
		       s2);
  }

  /** NOT same, without message. **/
  public void testEmbeddedAssertSame2()
  {
    String s1 = "1", s2 = "2";
    embeddedAssertSame(s1,
		       s2);
  }
  
} // end class JUnitExtEmbeddedFailTest
