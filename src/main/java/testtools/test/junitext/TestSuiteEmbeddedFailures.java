/*
 * Gathers the embedded tests written to fail, the failing assertions and the extra-line output
 * diff, into one suite that main runs in text mode.
 */
package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteEmbeddedFailures {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    // Shares its name with the passing embedded suite.
    TestSuite suite= new TestSuite("Embedded JUnitExt Tests");

    suite.addTest(new TestSuite(JUnitExtEmbeddedFailTest.class));
    suite.addTest(new TestSuite(JUnitExtEmbeddedSDiffTest2.class));
    return suite;
  }
}
