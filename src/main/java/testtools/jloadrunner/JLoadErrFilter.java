/*
 * Accepts file names that start with jloaderror_ and end in .html, the error files JLoadRunner
 * prints.
 */
package testtools.jloadrunner;

import java.io.File;
import java.io.FilenameFilter;

public class JLoadErrFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		if (name.startsWith("jloaderror_") && name.endsWith(".html"))
			return true;
		else
			return false;
	}
}
