package testtools.junitext;

import com.comergent.dcm.util.ComergentI18N;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/** 
 * <p>Title: CmgtTestOutput.java<br>
 * <p>Description: Writes the test output to the output file of a test.<br>
 */

public class CmgtTestOutput {

	/** 
	 * Test Object, encapsulating names of inputs and outputs of a test class
	 */
	private CmgtTest m_test;

	/** 
	 * The stream that we use to write the output to the pre-defined file.
	 */
	private PrintStream m_printStream = null;

	/** 
	 * Constructor for the CmgtTestOutput object 
	 * @param test CmgtTest instance that stores the output filenames etc. 
	 * @throws FileNotFoundException if the output file cannot be created  
	 * @throws UnsupportedEncodingException if the configured encoding is not supported
	 */
	public CmgtTestOutput(CmgtTest test) throws FileNotFoundException, UnsupportedEncodingException {
		m_test = test;
		// Opening truncates any existing output file; the parent directory must already exist.
		FileOutputStream fos = new FileOutputStream(m_test.getFullOutputFileName());
		String enc = ComergentI18N.getComergentEncoding();
		// Written in the configured encoding, which is the one readers use.
		m_printStream = new PrintStream( fos, false, enc );
	}

	/** 
	 * Prints the argument string.
	 * <br>
	 * @param outStr the String that we need to write into the output stream 
	 * @exception IOException declared for callers.
	 */
	public void println(String outStr) throws IOException {
		getTestOutputStream().println(outStr);
	}

	/**
	 * Returns the error stream, which is the same stream as the output stream.
	 * @return The logging Error stream
	 */
	public PrintStream getTestErrorStream() {
		// Error and output share one stream, so both end up in the same output file in write
		// order.
		return getTestOutputStream();
	}

	/**
	 * Access method for the output file. 
	 * @return PrintStream to use for output.
	 */
	public PrintStream getTestOutputStream() {
		return m_printStream;
	}

	/**
	 * Does the closing job of the output stream  
	 * @exception IOException declared for callers
	 */
	public void close() throws IOException {
		if (m_printStream != null) {
			// Closing twice is harmless; PrintStream ignores repeated close.
			m_printStream.close();
		}
	}
}
