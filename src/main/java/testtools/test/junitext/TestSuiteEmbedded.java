package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteEmbedded {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    // Groups the embedded tests that are expected to pass.
    TestSuite suite= new TestSuite("Embedded JUnitExt Tests");

    // Each class is looked up once and cached in a static field. A missing class becomes
    // NoClassDefFoundError.
    suite.addTest(new TestSuite(embeddedTestClass==null ? (embeddedTestClass= classForName("testtools.test.junitext.JUnitExtEmbeddedTest")) : embeddedTestClass));
    suite.addTest(new TestSuite(embeddedSDiffTestClass==null ? (embeddedSDiffTestClass= classForName("testtools.test.junitext.JUnitExtEmbeddedSDiffTest")) : embeddedSDiffTestClass));
    return suite;
  }

  static Class embeddedTestClass;
  static Class embeddedSDiffTestClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Converts the checked exception so that suite() needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
