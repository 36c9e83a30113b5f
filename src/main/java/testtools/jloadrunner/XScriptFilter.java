/*
 * Accepts file names ending in XScript.xml, the scripts used for every run type except embed.
 */
package testtools.jloadrunner;

import java.io.File;
import java.io.FilenameFilter;

public class XScriptFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		if (name.endsWith("XScript.xml"))
			return true;
		else
			return false;
	}
}
