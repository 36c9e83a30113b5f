/*
 * Exercises CmgtTestHelper through an empty subclass, Sample. The binary name of Sample prefixes
 * its parameter, reference, log, diff, success and exclude files in the folder named by the
 * test.temp.dir system property. That folder is not emptied between tests, so each test writes the
 * inputs it checks, and reported failures are read back from cmgtfail.txt in the same folder. The
 * parameter reader's main runs in a child JVM whose working folder is a temporary one holding
 * params_test.xml.
 */
package testtools.junitext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testtools.ChildJvm;

/**
 * The helper's jobs as a test class uses them: parameters, output and diffs, embedded asserts, the
 * exclude list, and the parameter reader's main.
 */
public class CmgtTestHelperTest {

	/** A test class written on the helper; its files are named after it. */
	public static class Sample extends CmgtTestHelper {
	}

	/**
	 * This property must be set for the test JVM: new File(null) throws NullPointerException when
	 * the class loads.
	 */
	private static final File OUT_DIR = new File(System.getProperty("test.temp.dir"));
	/**
	 * Class.getName joins a nested class to its outer class with $, and the expected file names
	 * use that same form.
	 */
	private static final String BASE = "CmgtTestHelperTest$Sample";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(OUT_DIR, name).toPath()), StandardCharsets.UTF_8);
	}

	/** A new test object, writing the given lines, with the given reference log. */
	private static Sample sampleWriting(String reference, String... lines) throws Exception {
		write(new File(OUT_DIR, BASE + ".rlog"), reference);
		Sample sample = new Sample();
		// Lines go through the helper's println, so they become the output that the diff methods
		// compare with the .rlog.
		for (String line : lines)
			sample.println(line);
		return sample;
	}

	@Test
	public void paramsAreReadAndAMissingOneIsReported() throws Exception {
		// Two entries share the name stringParam, and the expected abc shows that the later one
		// wins.
		write(new File(OUT_DIR, BASE + "Params.xml"), "<params>\n"
				+ "<param name=\"stringParam\" value=\"old\"/>\n"
				+ "<param name=\"stringParam\" value=\"abc\"/>\n"
				+ "<param name=\"intParam\" value=\"1\"/>\n"
				+ "<param name=\"doubleParam\" value=\"1.55\"/>\n</params>\n");
		Sample sample = new Sample();
		assertEquals("abc", sample.getStringParam("stringParam"));
		assertEquals(1, sample.getIntParam("intParam"));
		// A delta of 0 demands an exact match. It holds because both sides parse the same text,
		// 1.55, to the same double.
		assertEquals(1.55, sample.getDoubleParam("doubleParam"), 0);

		assertNull(sample.getStringParam("missingParam"));
		// A missing name gives null rather than an exception, and it leaves a message starting
		// with the parameter name in cmgtfail.txt.
		assertTrue(read("cmgtfail.txt").startsWith("parameter missingParam not found: "));
	}

	@Test
	public void regexpDiffTakesEachReferenceLineAsAPattern() throws Exception {
		// Each .rlog line acts as a pattern, so Text s.* matches Text string.
		assertTrue(sampleWriting("Text s.*\n[0-9] 2 3\n", "Text string", "1 2 3").diffTestOutput());
		assertTrue(new File(OUT_DIR, BASE + ".suc").exists());
		assertFalse(new File(OUT_DIR, BASE + ".dif").exists());

		// Only the first line differs, so the .dif holds one pair numbered 1. The .suc left by the
		// previous call must be gone afterwards.
		assertFalse(sampleWriting("Other\n1 2 3\n", "Text string", "1 2 3").diffTestOutput());
		assertEquals("<<<1:Text string\n>>>1:Other\n", read(BASE + ".dif"));
		assertFalse(new File(OUT_DIR, BASE + ".suc").exists());
		assertTrue(read("cmgtfail.txt").startsWith("Files don't match: results of diff in "));
	}

	@Test
	public void simpleDiffComparesExactly() throws Exception {
		assertFalse(sampleWriting("Text s.*\n1 2 3\n", "Text string", "1 2 3", "more").diffTestOutputNoRegexp());
		assertEquals("<<<1:Text string\n>>>1:Text s.*\n<<<more\n", read(BASE + ".dif"));

		assertTrue(sampleWriting("Text string\n1 2 3\n", "Text string", "1 2 3").diffTestOutputNoRegexp());
		assertTrue(new File(OUT_DIR, BASE + ".suc").exists());
	}

	@Test
	public void aDiffWithoutReferenceLogIsNoMatch() throws Exception {
		// The result of delete is ignored, so the test works whether or not an .rlog was left by
		// an earlier test.
		new File(OUT_DIR, BASE + ".rlog").delete();
		assertFalse(new Sample().diffTestOutput());
		assertTrue(read("cmgtfail.txt").startsWith("File diff failed with exception: java.io.FileNotFoundException"));
	}

	@Test
	public void failingEmbeddedAssertsAreLoggedNotThrown() throws Exception {
		// A failing embedded assert returns normally and only writes its message, prefixed by the
		// given text (here longs), to cmgtfail.txt.
		CmgtEmbeddedTestHelper.embeddedAssertEquals("longs", 1L, 2L);
		assertTrue(read("cmgtfail.txt").startsWith("longs expected:1 but was:2\n"));

		// Without a message text, the line starts directly with expected:.
		CmgtEmbeddedTestHelper.embeddedAssertEquals(null, "x");
		assertTrue(read("cmgtfail.txt").startsWith("expected:null but was:x\n"));
	}

	@Test
	public void excludeListHoldsEachLineOfTheExcludeFile() throws Exception {
		write(new File(OUT_DIR, BASE + ".exclude"), "testA\n\ntestB\n");
		// The blank middle line is kept as an empty entry, giving three items rather than two.
		assertEquals(Arrays.asList("testA", "", "testB"), new Sample().getTestExcludeList());
	}

	@Test
	public void setupKeepsTheTestMessages() {
		Sample sample = new Sample();
		// The message vector holds two entries, which is why the test's message count must be 2.
		// The output folder is passed with a trailing slash.
		sample.setupAllTestInfo("name", "test/", Sample.class.getName(),
				new Vector(Arrays.asList("first", "second")), "user", OUT_DIR + "/");
		assertEquals(2, sample.getTest().getTestMessageCount());
	}

	@Test
	public void paramsReaderMainPrintsTheThreeValues() throws Exception {
		write(new File(tmp.getRoot(), "params_test.xml"), "<params>\n"
				+ "<param name=\"stringParam\" value=\"xyz\"/>\n"
				+ "<param name=\"intParam\" value=\"0x10\"/>\n"
				+ "<param name=\"doubleParam\" value=\"2.5\"/>\n</params>\n");
		// The working folder is the temporary one, so the reader finds the params_test.xml written
		// above.
		String output = ChildJvm.run(tmp.getRoot(), "testtools.junitext.CmgtTestParamsReader").output;
		assertTrue(output, output.contains("string is xyz\n"));
		assertTrue(output, output.contains("int is 16\n"));
		assertTrue(output, output.contains("double is 2.5\n"));
	}
}
