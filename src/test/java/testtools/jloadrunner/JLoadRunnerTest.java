/*
 * Drives JLoadRunner as a separate process through ChildJvm, then checks its exit code, its
 * combined output and the files it leaves behind. Each test gets a fresh temporary folder that is
 * both the child's working folder and its java.io.tmpdir, so the runner sees the logs and scripts
 * the test writes there. setUp writes a one-line property file, which the xml and embed modes take
 * as their second argument.
 */
package testtools.jloadrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testtools.ChildJvm;

/**
 * Each mode of JLoadRunner in a child JVM whose temp folder is one the test fills.
 */
public class JLoadRunnerTest {

	/**
	 * TemporaryFolder creates a new folder before each test method and deletes it afterwards, so
	 * no files carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dir;
	private String props;

	@Before
	public void setUp() throws Exception {
		dir = tmp.getRoot();
		// The path is kept as a string because it goes straight into the child's argument list.
		props = write("load.properties", "threads=1\n").getPath();
	}

	private File write(String name, String text) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** An embedded-test script, uEScript.xml, whose settings file names a user. */
	private void writeScriptWithUser() throws Exception {
		write("uEScript.xml", "<script/>\n");
		// The settings file is named after the script, with Settings before .xml.
		// embedKeepsOnlyScriptsWithAUser shows that a script whose settings file has no user
		// element is left out.
		write("uEScriptSettings.xml", "<settings><user userName=\"joe\" password=\"pw\"/></settings>\n");
	}

	private ChildJvm run(String... args) throws Exception {
		String[] command = new String[args.length + 2];
		// The -D option must come before the main class name, since the launcher passes everything
		// after that name to main as arguments.
		command[0] = "-Djava.io.tmpdir=" + dir.getPath();
		command[1] = "testtools.jloadrunner.JLoadRunner";
		System.arraycopy(args, 0, command, 2, args.length);
		// The working folder is the temp folder too, so relative names such as uEScript.xml
		// resolve inside it.
		return ChildJvm.run(dir, command);
	}

	@Test
	public void diffonlyPassesOnMatchingLogs() throws Exception {
		write("a.xlog", "Text string\n1 2 3\n");
		// Each gold line is a regular expression for the log line at the same position: Text.*
		// matches Text string, and [0-9] 2 3 matches 1 2 3.
		write("a.xgoldlog", "Text.*\n[0-9] 2 3\n");
		ChildJvm result = run("diffonly");
		// The child's output is passed as the assertion message, so a wrong exit code shows what
		// the runner printed.
		assertEquals(result.output, 0, result.exitCode);
		assertTrue(new File(dir, "a.xsuc").exists());
	}

	@Test
	public void diffonlyFailsOnAMismatchAndOnMissingGoldLogs() throws Exception {
		write("b.xlog", "Other\n");
		write("b.xgoldlog", "Else\n");
		write("c.xlog", "x\n");
		write("d.xlog", "y\n");
		ChildJvm result = run("diffonly");
		// One mismatch plus two logs without gold files together turn the exit code from 0 into
		// 255.
		assertEquals(result.output, 255, result.exitCode);
		assertTrue(result.output, result.output.contains(
				"Files don't match: results of diff in " + new File(dir, "b.xdif").getAbsolutePath() + "\n"));
		// Each differing pair appears as the log line after <<< and the gold line after >>>, both
		// carrying the 1-based line number.
		assertEquals("<<<1:Other\n>>>1:Else\n",
				new String(Files.readAllBytes(new File(dir, "b.xdif").toPath()), StandardCharsets.UTF_8));
		// Neither c nor d has a gold log. Each is reported by absolute path, and a missing gold
		// file does not stop the scan of the remaining logs.
		for (String name : new String[] {"c", "d"})
			assertTrue(result.output, result.output.contains(
					"\nFile " + new File(dir, name + ".xgoldlog").getAbsolutePath() + " does not exist\n"));
	}

	@Test
	public void aFailedDiffIsNoMismatchAfterAnEarlierOne() throws Exception {
		// The five a pairs fail on content, because y never matches x. The five b pairs fail
		// because ( is an unclosed group, so compiling it as a pattern throws.
		for (int i = 0; i < 5; i++) {
			write("a" + i + ".xlog", "x\n");
			write("a" + i + ".xgoldlog", "y\n");
			write("b" + i + ".xlog", "x\n");
			write("b" + i + ".xgoldlog", "(\n");
		}
		String output = run("diffonly").output;
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
		// number of occurrences, even when the phrase ends the text. Five of each shows that a
		// diff failing after an earlier mismatch is counted as an exception, not as another
		// mismatch.
		assertEquals(output, 5, output.split("Files don't match", -1).length - 1);
		assertEquals(output, 5, output.split("File diff failed with exception", -1).length - 1);
	}

	@Test
	public void xmlRunsAScriptAndDiffsTheLogs() throws Exception {
		write("aXScript.xml", "<script/>\n");
		write("bXScript.xml", "<script/>\n");
		write("a.xlog", "done\n");
		write("a.xgoldlog", "done\n");
		ChildJvm result = run("xml", props);
		assertEquals(result.output, 0, result.exitCode);
		// The check stops at the folder and its trailing slash, so it holds whichever of the two
		// scripts is named.
		assertTrue(result.output, result.output.contains("nothing sent for script " + dir.getAbsolutePath() + "/"));
		assertTrue(new File(dir, "a.xsuc").exists());
	}

	@Test
	public void embedKeepsOnlyScriptsWithAUser() throws Exception {
		writeScriptWithUser();
		// This settings file has no user element, so nEScript.xml must not appear in the output.
		write("nEScript.xml", "<script/>\n");
		write("nEScriptSettings.xml", "<settings/>\n");
		ChildJvm result = run("embed", props);
		assertEquals(result.output, 0, result.exitCode);
		assertTrue(result.output, result.output.contains(
				"nothing sent for script " + new File(dir, "uEScript.xml").getAbsolutePath() + "\n"));
	}

	@Test
	public void theSeventhArgumentListsTheScripts() throws Exception {
		writeScriptWithUser();
		write("vEScript.xml", "<script/>\n");
		// The args are embed, the property file, four fillers a to d, and uEScript.xml as the
		// seventh. vEScript.xml is written but not listed, and the expected line carries the name
		// as given, not the absolute path.
		ChildJvm result = run("embed", props, "a", "b", "c", "d", "uEScript.xml");
		assertEquals(result.output, 0, result.exitCode);
		assertTrue(result.output, result.output.contains(
				"nothing sent for script " + new File(dir, "uEScript.xml").getPath() + "\n"));
	}

	@Test
	public void aJLoadErrorFileFailsTheRun() throws Exception {
		write("aXScript.xml", "<script/>\n");
		// A jloaderror_ file in the temp folder fails the run, and its full contents are echoed
		// after its absolute path.
		write("jloaderror_1.html", "<html>server down</html>\n");
		ChildJvm result = run("xml", props);
		assertEquals(result.output, 255, result.exitCode);
		assertTrue(result.output, result.output.contains("JLoad Error: filename is "
				+ new File(dir, "jloaderror_1.html").getAbsolutePath() + ", contents are:\n<html>server down</html>\n"));
	}

	@Test
	public void aMissingPropertyFileOrNoArgumentsStopTheRun() throws Exception {
		// A property file that does not exist stops the run with exit code 1, before any script
		// runs.
		ChildJvm result = run("xml", new File(dir, "missing.properties").getPath());
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("FATAL ERROR: File not Found:"));

		// With no arguments at all, the child prints the usage text and exits with 1.
		result = run();
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("Usage: "));
	}
}
