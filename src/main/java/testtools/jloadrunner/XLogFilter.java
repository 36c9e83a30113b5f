/*
 * Accepts file names ending in .xlog, the logs that are diffed against their .xgoldlog files.
 */
package testtools.jloadrunner;

import java.io.File;
import java.io.FilenameFilter;

public class XLogFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		if (name.endsWith(".xlog"))
			return true;
		else
			return false;
	}
}
