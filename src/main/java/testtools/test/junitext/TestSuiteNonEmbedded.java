/*
 * Combines the parameter-lookup tests and the basic output-diff test into one suite that main runs
 * through the text-mode JUnit runner.
 */
package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteNonEmbedded {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    TestSuite suite= new TestSuite("All Nonembedded JUnitExt Tests");

    suite.addTest(new TestSuite(JUnitExtTest.class));
    suite.addTest(new TestSuite(JUnitExtSDiffTest.class));
    return suite;
  }
}
