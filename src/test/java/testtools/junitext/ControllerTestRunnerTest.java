/*
 * Runs ControllerTestRunner against context files that it writes into the test.temp.dir folder. It
 * then checks the log, success and diff files named after the part of the context name before
 * Context. With the default writer, the expected log has one line per request parameter.
 * CommandWriter is chosen by class name to log only the cmd attribute. The last check reads the
 * user through ComergentAppEnv, which returns the session of the request registered last.
 */
package testtools.junitext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.comergent.dcm.core.ComergentAppEnv;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;

/**
 * Controller tests run through the harness servlet, from a session context file in the test
 * output folder.
 */
public class ControllerTestRunnerTest {

	/** A writer that logs the forwarded command only. */
	public static class CommandWriter extends ControllerTestOutputWriter {
		private CmgtTestHelper m_helper;

		public CommandWriter(CmgtTestHelper helper) {
			super(helper);
			m_helper = helper;
		}

		public void forward(ServletRequest request, ServletResponse response) {
			// The line goes through the helper's println, so it lands in Invoice.log, the file
			// compared with Invoice.rlog.
			m_helper.println("command " + request.getAttribute("cmd"));
		}
	}

	private static final File OUT_DIR = new File(System.getProperty("test.temp.dir"));

	private static void write(String name, String text) throws Exception {
		Files.write(new File(OUT_DIR, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(OUT_DIR, name).toPath()), StandardCharsets.UTF_8);
	}

	/** Writes the context file and reference log of the named test, and removes old results. */
	private static void prepare(String name, String reference) throws Exception {
		// The Session element gives the user login and password, and each RequestParam becomes one
		// request parameter.
		write(name + "Context.xml", "<SessionContext>\n"
				+ "<Session><User>alice</User><Passwd>secret</Passwd></Session>\n"
				+ "<Request><RequestParam Name=\"cmd\" Value=\"display\"/>"
				+ "<RequestParam Name=\"orderID\" Value=\"42\"/></Request>\n</SessionContext>\n");
		write(name + ".rlog", reference);
		// Old results are deleted so the existence checks afterwards reflect only this run.
		new File(OUT_DIR, name + ".suc").delete();
		new File(OUT_DIR, name + ".dif").delete();
	}

	@Test
	public void eachRequestParameterIsLoggedAndTheSessionHasTheUser() throws Exception {
		// Hashtable enumeration order is not fixed, so each reference line accepts either
		// parameter at either position, 1 or 2.
		prepare("Order", "Request attribute - [12]-(cmd|orderID)\nRequest attribute - [12]-(cmd|orderID)\n");
		assertTrue(new ControllerTestRunner("OrderContext.xml").run().wasSuccessful());

		String log = read("Order.log");
		assertEquals(log, 2, log.split("\n").length);
		assertTrue(log, log.contains("-cmd\n") && log.contains("-orderID\n"));
		assertTrue(new File(OUT_DIR, "Order.suc").exists());
		// The login comes from the User element of the context file.
		assertEquals("alice", ComergentAppEnv.getCurrentSession().getUser().getUserLogin());
	}

	@Test
	public void paramsComeFromTheNamedTestsParamFile() throws Exception {
		// Both files are present, and the expected ship shows that the file named after the
		// context prefix wins over the one named after the runner class.
		write("ControllerTestRunnerParams.xml", "<params><param name=\"stringParam\" value=\"runner\"/></params>\n");
		write("ShipParams.xml", "<params><param name=\"stringParam\" value=\"ship\"/></params>\n");
		assertEquals("ship", new ControllerTestRunner("ShipContext.xml").getStringParam("stringParam"));
		// This file is removed so that later tests sharing the folder do not pick it up.
		new File(OUT_DIR, "ControllerTestRunnerParams.xml").delete();
	}

	@Test
	public void aDifferingReferenceLogLeavesADif() throws Exception {
		prepare("Refund", "Request attribute - 1-nothing\n");
		// The name is given without .xml and still produces Refund.dif. The one-line reference
		// cannot match the two logged parameters.
		new ControllerTestRunner("RefundContext").run();
		assertTrue(new File(OUT_DIR, "Refund.dif").exists());
		assertTrue(read("cmgtfail.txt").startsWith("Files don't match: results of diff in "));
	}

	@Test
	public void aWriterClassGivenByNameWrites() throws Exception {
		prepare("Invoice", "command display\n");
		// A public static nested class can be built from its binary name without an outer object.
		new ControllerTestRunner("InvoiceContext.xml", CommandWriter.class.getName()).run();
		assertEquals("command display\n", read("Invoice.log"));
		assertTrue(new File(OUT_DIR, "Invoice.suc").exists());
	}
}
