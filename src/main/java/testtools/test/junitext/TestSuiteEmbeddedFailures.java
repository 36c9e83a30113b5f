package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteEmbeddedFailures {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    // Groups only the tests that are meant to fail: 27 assertion failures plus one output diff
    // mismatch.
    TestSuite suite= new TestSuite("Embedded JUnitExt Tests");

    // Each class is loaded lazily and cached, as in TestSuiteEmbedded.
    suite.addTest(new TestSuite(failTestClass==null ? (failTestClass= classForName("testtools.test.junitext.JUnitExtEmbeddedFailTest")) : failTestClass));
    suite.addTest(new TestSuite(sDiffTest2Class==null ? (sDiffTest2Class= classForName("testtools.test.junitext.JUnitExtEmbeddedSDiffTest2")) : sDiffTest2Class));
    return suite;
  }

  static Class failTestClass;
  static Class sDiffTest2Class;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
