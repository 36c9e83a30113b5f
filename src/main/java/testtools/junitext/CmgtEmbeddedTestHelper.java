package testtools.junitext;

/** 
 * Assertion helpers for the embedded UT.
 * Its methods are a copy of methods offered by junit.framework.Assert.
*/

public abstract class CmgtEmbeddedTestHelper extends CmgtTestHelper
{	
	/**
	 * The class name is only passed on to CmgtTestHelper.
	 */
	public CmgtEmbeddedTestHelper(String testClassName)
	{
		super(testClassName);
	}
	
	/**
	 * Fails a test with the given message.
	 */
	public static void embeddedFail(String message) { 
		// Every embedded assertion ends up here, so failure reporting is defined by
		// CmgtTestHelper.callFail.
		CmgtTestHelper.callFail(message);
	}
	
	/**
	 * Asserts that a condition is true. If it isn't it throws
	 * an AssertionFailedError with the given message.
	 */
	public static void embeddedAssertTrue(String message, boolean condition) {
		if (!condition)
			embeddedFail(message);
	}
	
	/**
	 * Asserts that a condition is true. If it isn't it throws
	 * an AssertionFailedError.
	 */
	public static void embeddedAssertTrue(boolean condition) {
		embeddedAssertTrue(null, condition);
	}
	
	/**
	 * Asserts that two objects are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, Object expected, Object actual) {
		// Two nulls count as equal. A null expected with a non-null actual falls through to a
		// failure.
		if (expected == null && actual == null)
			return;
		// Equality is decided by expected.equals, so the expected object's class defines what
		// counts as equal.
		if (expected != null && expected.equals(actual))
			return;
		embeddedFailNotEquals(message, expected, actual);
	}

	/**
	 * Asserts that two objects are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(Object expected, Object actual) {
		embeddedAssertEquals(null, expected, actual);
	}

	/**
	 * Asserts that two doubles are equal to within a positive delta.
	 * If they are not an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, double expected, double actual, double delta) {
		// An infinite expected value is compared exactly. Infinity minus infinity is NaN, which
		// would always fail the delta test.
		if (Double.isInfinite(expected)) {
			if (!(expected == actual))
				embeddedFailNotEquals(message, new Double(expected), new Double(actual));
		} else if (!(Math.abs(expected-actual) <= delta)) // Because comparison with NaN always fails
			embeddedFailNotEquals(message, new Double(expected), new Double(actual));
	}
	
	/**
	 * Asserts that two doubles are equal to within a positive delta.
	 * If they are not an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(double expected, double actual, double delta) {
		embeddedAssertEquals(null, expected, actual, delta);
	}
	
	/**
	 * Asserts that two floats are equal to within a positive delta.
	 * If they are not an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(String message, float expected, float actual, float delta) {
		// Same rule as the double version: an infinite expected value must match exactly.
		if (Float.isInfinite(expected)) {
			if (!(expected == actual))
				embeddedFailNotEquals(message, new Float(expected), new Float(actual));
		} else if (!(Math.abs(expected-actual) <= delta))
			embeddedFailNotEquals(message, new Float(expected), new Float(actual));
	}
	
	/** 
	 * Asserts that two floats are equal to within a positive delta.
	 * If they are not an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(float expected, float actual, float delta) {
		embeddedAssertEquals(null, expected, actual, delta);
	}
	
	/**
	 * Asserts that two longs are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(String message, long expected, long actual) {
		embeddedAssertEquals(message, new Long(expected), new Long(actual));
	}
	
	/**
	 * Asserts that two longs are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(long expected, long actual) {
		embeddedAssertEquals(null, expected, actual);
	}
	
	/**
	 * Asserts that two booleans are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, boolean expected, boolean actual) {
		// Booleans are boxed so the Object overload and its equals rule apply. Bytes, chars,
		// shorts and ints below work the same way.
		embeddedAssertEquals(message, new Boolean(expected), new Boolean(actual));
	}

	/**
	 * Asserts that two booleans are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(boolean expected, boolean actual) {
		embeddedAssertEquals(null, expected, actual);
	}
	
	/**
 	 * Asserts that two bytes are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, byte expected, byte actual) {
		embeddedAssertEquals(message, new Byte(expected), new Byte(actual));
	}
	
	/**
 	 * Asserts that two bytes are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(byte expected, byte actual) {
		embeddedAssertEquals(null, expected, actual);
	}

	/**
	 * Asserts that two chars are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, char expected, char actual) {
		embeddedAssertEquals(message, new Character(expected), new Character(actual));
	}

	/**
	 * Asserts that two chars are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(char expected, char actual) {
		embeddedAssertEquals(null, expected, actual);
	}

	/**
 	 * Asserts that two shorts are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, short expected, short actual) {
		embeddedAssertEquals(message, new Short(expected), new Short(actual));
	}

	/**
	 * Asserts that two shorts are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(short expected, short actual) {
		embeddedAssertEquals(null, expected, actual);
	}
	
	/**
 	 * Asserts that two ints are equal. If they are not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertEquals(String message, int expected, int actual) {
		embeddedAssertEquals(message, new Integer(expected), new Integer(actual));
	}
	
	/**
 	 * Asserts that two ints are equal. If they are not
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertEquals(int expected, int actual) {
		embeddedAssertEquals(null, expected, actual);
	}

	/**
	 * Asserts that an object isn't null. If it is
	 * an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertNotNull(Object object) {
		embeddedAssertNotNull(null, object);
	}

	/**
	 * Asserts that an object isn't null. If it is
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertNotNull(String message, Object object) {
		embeddedAssertTrue(message, object != null);
	}

	/**
	 * Asserts that an object is null. If it isn't an AssertionFailedError is
	 * thrown.
	 */
	public static void embeddedAssertNull(Object object) {
		embeddedAssertNull(null, object);
	}

	/**
	 * Asserts that an object is null. If it is not
	 * an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertNull(String message, Object object) {
		embeddedAssertTrue(message, object == null);
	}

	/**
	 * Asserts that two objects refer to the same object. If they are not
	 * the same an AssertionFailedError is thrown with the given message.
	 */
	public static void embeddedAssertSame(String message, Object expected, Object actual) {
		// Compares references only, so two equal but distinct objects fail.
		if (expected == actual)
			return;
		embeddedFailNotSame(message, expected, actual);
	}

	/**
	 * Asserts that two objects refer to the same object. If they are not
	 * the same an AssertionFailedError is thrown.
	 */
	public static void embeddedAssertSame(Object expected, Object actual) {
		embeddedAssertSame(null, expected, actual);
	}

	static private void embeddedFailNotEquals(String message, Object expected, Object actual) {
		String formatted= "";
		if (message != null)
			formatted= message+" ";
		// The message prefix is followed by one space when present, e.g. "msg expected:1 but
		// was:2".
		embeddedFail(formatted+"expected:"+expected+" but was:"+actual);
	}

	static private void embeddedFailNotSame(String message, Object expected, Object actual) {
		String formatted= "";
		if (message != null)
			formatted= message+" ";
		// Neither object's value appears in the failure text.
		embeddedFail(formatted+"expected same");
	}
}
