/*
 * Builds one JUnit suite from the passing embedded-interface test classes, which main runs through
 * the text-mode runner.
 */
package testtools.test.junitext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestSuiteEmbedded {
  public static void main(String[] args) {
    TestRunner.run(suite());
  }

  public static Test suite(){
    TestSuite suite= new TestSuite("Embedded JUnitExt Tests");

    // Each class becomes a suite of its public test methods.
    suite.addTest(new TestSuite(JUnitExtEmbeddedTest.class));
    suite.addTest(new TestSuite(JUnitExtEmbeddedSDiffTest.class));
    return suite;
  }
}
