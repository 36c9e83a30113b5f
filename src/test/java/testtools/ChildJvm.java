package testtools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a child JVM, with the classpath the README gives, and keeps its exit code
 * and its output (stdout and stderr together).
 */
public class ChildJvm {
	public final int exitCode;
	public final String output;

	private ChildJvm(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	/**
	 * @param workDir the child's working folder
	 * @param command JVM options, the main class and its arguments
	 */
	public static ChildJvm run(File workDir, String... command) throws Exception {
		List line = new ArrayList();
		line.add(System.getProperty("java.home") + "/bin/java");
		line.add("-cp");
		line.add(new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ new File("target/lib").getAbsolutePath() + "/*");
		line.addAll(Arrays.asList(command));
		// Merging stderr into stdout lets one read loop drain both. The whole output is read
		// before waitFor, so a child that fills the pipe cannot block.
		Process process = new ProcessBuilder(line).directory(workDir).redirectErrorStream(true).start();
		InputStream in = process.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		// The output is decoded as UTF-8, whatever the child's default charset is.
		return new ChildJvm(process.waitFor(), out.toString("UTF-8"));
	}
}
