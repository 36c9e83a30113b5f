package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteNonEmbedded {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    // Groups the non-embedded tests, all of which are expected to pass.
    TestSuite suite= new TestSuite("All Nonembedded JUnitExt Tests");

    // Each class is loaded lazily and cached. A class missing from the classpath surfaces as
    // NoClassDefFoundError.
    suite.addTest(new TestSuite(nonEmbeddedTestClass==null ? (nonEmbeddedTestClass= classForName("testtools.test.junitext.JUnitExtTest")) : nonEmbeddedTestClass));
    suite.addTest(new TestSuite(nonEmbeddedSDiffTestClass==null ? (nonEmbeddedSDiffTestClass= classForName("testtools.test.junitext.JUnitExtSDiffTest")) : nonEmbeddedSDiffTestClass));
    return suite;
  }

  static Class nonEmbeddedTestClass;
  static Class nonEmbeddedSDiffTestClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
