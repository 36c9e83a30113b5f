/*
 * Accepts only file names ending in EScript.xml, which select the scripts for embed-type runs.
 */
package testtools.jloadrunner;

import java.io.File;
import java.io.FilenameFilter;

public class EScriptFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		if (name.endsWith("EScript.xml"))
			return true;
		else
			return false;
	}
}
