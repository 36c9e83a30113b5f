/*
 * Runs each sample suite through JUnit's text TestRunner, with System.out captured during the run
 * so the TEST FAILURE lines can be counted afterwards. Before each run, every .suc and .dif file
 * in the test.temp.dir folder is deleted, so the file checks see only that run's results. A suite
 * counts as successful here even when its embedded asserts fail, since those failures are printed
 * rather than thrown.
 */
package testtools.test.junitext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.Test;
import junit.framework.TestResult;
import junit.textui.TestRunner;

/**
 * The three sample suites, run through JUnit's text runner with the data the build copies into
 * the test output folder.
 */
public class SampleSuitesTest {

	private static final File OUT_DIR = new File(System.getProperty("test.temp.dir"));

	/** What the suite's tests printed on stdout in the last run. */
	private String output;

	private TestResult run(Test suite) {
		// OUT_DIR.list() returns null when the folder does not exist, which makes this loop throw
		// NullPointerException.
		for (String name : OUT_DIR.list())
			if (name.endsWith(".suc") || name.endsWith(".dif"))
				new File(OUT_DIR, name).delete();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// This autoflushing stream takes everything the tests print. System.out is restored in
		// finally, so later tests print normally even if doRun throws.
		System.setOut(new PrintStream(out, true));
		try {
			// The runner's own report goes to a stream nobody reads, so output holds only what the
			// tests themselves printed.
			return new TestRunner(new PrintStream(new ByteArrayOutputStream())).doRun(suite);
		} finally {
			System.setOut(saved);
			output = out.toString();
		}
	}

	@org.junit.Test
	public void nonEmbeddedSuitePasses() {
		TestResult result = run(TestSuiteNonEmbedded.suite());
		assertEquals(5, result.runCount());
		assertTrue(result.wasSuccessful());
		assertTrue(new File(OUT_DIR, "JUnitExtSDiffTest.suc").exists());
	}

	@org.junit.Test
	public void embeddedSuitePasses() {
		TestResult result = run(TestSuiteEmbedded.suite());
		assertEquals(5, result.runCount());
		assertTrue(result.wasSuccessful());
		// split with limit -1 makes the piece count minus one equal the number of occurrences. The
		// expected total is the sum of the two classes' declared counts of intentional failures.
		assertEquals(output, JUnitExtEmbeddedTest.NUM_INTENTIONAL_FAILURES
				+ JUnitExtEmbeddedSDiffTest.NUM_INTENTIONAL_FAILURES, output.split("TEST FAILURE:", -1).length - 1);
		assertTrue(new File(OUT_DIR, "JUnitExtEmbeddedSDiffTest.suc").exists());
	}

	@org.junit.Test
	public void embeddedFailuresAreLoggedNotThrown() throws Exception {
		TestResult result = run(TestSuiteEmbeddedFailures.suite());
		assertEquals(28, result.runCount());
		assertTrue(result.wasSuccessful());
		assertEquals(JUnitExtEmbeddedFailTest.NUM_INTENTIONAL_FAILURES + 1,
				output.split("TEST FAILURE:", -1).length - 1);
		// The output line that the reference log lacks is marked <<< with no line number.
		assertEquals("<<<Extraneous string\n", new String(Files.readAllBytes(
				new File(OUT_DIR, "JUnitExtEmbeddedSDiffTest2.dif").toPath()), StandardCharsets.UTF_8));
	}
}
