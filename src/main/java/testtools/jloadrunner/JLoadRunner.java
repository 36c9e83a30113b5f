/*
 * Runs one load test from the command line and turns its results into an exit status. main takes
 * script files from the JVM temp directory, or from a comma list in the seventh argument. For
 * embed runs it pairs each script with a user, then passes the first script and the property file
 * to JLoad. For xml runs it diffs every .xlog against its .xgoldlog into cmgtfail.txt. That file
 * and any jloaderror_*.html files are echoed to stdout, and output from either gives exit code -1.
 */
package testtools.jloadrunner;

import com.comergent.jload.load.JLoad;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.StringTokenizer;

import testtools.junitext.CmgtRegexpDiffUtil;
import testtools.junitext.CmgtTestHelper;

public class JLoadRunner {
    /**
     * These are the values accepted for argv[0]. Any type other than embed selects XScript files,
     * and only xml adds the diff step.
     */
    public static String TESTTYPE_XML = "xml";
    public static String TESTTYPE_EMBEDDED = "embed";
    public static String TESTTYPE_DIFFONLY = "diffonly";
    /**
     * This is the failure report in the temp directory. diffXMLResults writes it, and
     * printOutFailureMessages treats every line in it as a failure.
     */
    public static String TEST_OUTPUT_FILE = "cmgtfail.txt";

    //a single argument "diffonly" only diffs the existing results
    //otherwise, we need at least 2 args: testType and propertyFile
    public static void main(String[] argv) throws Exception{
	String[] tempScriptFiles = null;
	String[] scriptFiles = null;
	String[] userNames = null;
	String[] passwords = null;
	User[] tempUsers = null;
	User[] users = null;

	boolean errorOccurred = false;

	String testType = null;
	String propertyFile = null;
	String fileDir = System.getProperty("java.io.tmpdir");
	String jLoadErrFileDir = System.getProperty("java.io.tmpdir");

	// A single argument other than diffonly falls through to the usage check below and exits with
	// 1.
	if (argv.length == 1) {
	    testType = argv[0];
	    if (testType.equals(TESTTYPE_DIFFONLY)) {
		diffXMLResults(fileDir);
		errorOccurred = printOutFailureMessages(fileDir + "/" + TEST_OUTPUT_FILE);
		if (errorOccurred)
		    System.exit(-1);
		else System.exit(0);
	    }
	}

	if (argv.length < 2) {
	    System.err.println("Usage: java testtools.jloadrunner.JLoadRunner [testType] [propertyFile]");
	    System.exit(1);
	}

	testType = argv[0];
	propertyFile = argv[1];
	checkPropertyFileExist(propertyFile);

	JLoad jLoad = new JLoad();

	// With exactly seven arguments, the seventh is a comma list of names relative to fileDir.
	// Otherwise every matching script in fileDir is used.
	if (argv.length == 7 && argv[6] != null)
	    tempScriptFiles = getScriptFilesFromString(argv[6], fileDir);
	else tempScriptFiles = getScriptFilesFromDir(testType, fileDir);

	//tests of type embed read the users out of special settings files
	//other tests use dummy user names and passwords
	int countUsers;
	int i;
	if (testType.equals(TESTTYPE_EMBEDDED)) {
	    // getUsers returns an array parallel to tempScriptFiles, with null wherever no user was
	    // read. The compaction below relies on this to keep users and scripts aligned; e.g. [u0,
	    // null, u2] keeps scripts 0 and 2 as entries 0 and 1.
	    tempUsers = getUsers(tempScriptFiles);
	    countUsers = 0;
	    for(i = 0; i < tempUsers.length; i++) {
		if (tempUsers[i] != null) countUsers++;
	    }

	    for(i = 0; i < tempUsers.length; i++) 
		System.out.println(String.valueOf(tempUsers[i]));

	    users = new User[countUsers];
	    scriptFiles = new String[countUsers];

	    //keep only the scripts whose user could be read
	    int j = 0;
	    for(i = 0; i < tempScriptFiles.length; i++) {
		if (tempUsers[i] != null) {
		    users[j] = tempUsers[i];
		    scriptFiles[j] = tempScriptFiles[i];
		    j++;
		}
	    }

	    userNames = new String[users.length];
	    passwords = new String[users.length];
	    for(i = 0; i < users.length; i++) {
		userNames[i] = users[i].getUserName();
		passwords[i] = users[i].getPassword();
	    }
	}
	else {
	    countUsers = tempScriptFiles.length;
	    userNames = new String[countUsers];
	    passwords = new String[countUsers];
	    scriptFiles = new String[countUsers];
	    for (i = 0; i < countUsers; i++) {
		userNames[i] = "dummy";
		passwords[i] = "dummy";
		scriptFiles[i] = tempScriptFiles[i];
	    }
	}

	//errors from running JLoad are printed and otherwise ignored
	try {
	    // Only the first script is passed, along with the literal "1". If no script was found or
	    // kept, scriptFiles[0] throws inside this try and the error is only printed.
	    jLoad.main(new String[] {propertyFile, scriptFiles[0], "1"});
	}
	catch (Exception e) { e.printStackTrace(); System.out.println(e.toString());}

	//xml tests compare their logs against the gold logs
	if (testType.equals(TESTTYPE_XML))
	    diffXMLResults(fileDir);
	// For types other than xml, this run does not write the file, so whatever it already holds is
	// reported.
	errorOccurred = printOutFailureMessages(fileDir + "/" + TEST_OUTPUT_FILE);

	//if there are any Error files, print them and set the errorOccurred flag
	boolean errFileFound = outputJLoadErrFilesFromDir(jLoadErrFileDir);
	// Either source of failure alone is enough for exit code -1. With neither, main returns
	// normally.
	if (!errorOccurred) errorOccurred = errFileFound;

	if (errorOccurred) System.exit(-1);
    }

    private static void checkPropertyFileExist(String fileName) throws IOException{
	File f = new File(fileName);
	if(!f.exists()) throw new IOException("FATAL ERROR: File not Found:"+fileName);
    }

    //returns true if it printed out any failure statements
    private static boolean printOutFailureMessages(String failureFilename) {
	boolean errorOccurred = false;
	try {
	    BufferedReader bufReader = CmgtTestHelper.getCmgtEncodedBufReader(failureFilename);
	    // A FileNotFoundException or a null reader counts as no failures. Any line read, even a
	    // blank one, counts as a failure.
	    if (bufReader != null) {
		String s;
		while ((s = bufReader.readLine()) != null) {
		    System.out.println(s);
		    errorOccurred = true;
		}
		bufReader.close();
	    }
	}
	catch(FileNotFoundException fe) {}
	catch(IOException ioe) {
	    System.out.println(ioe.toString());
	}
	return errorOccurred;
    }

    //gets files of particular type from dir depending on testType
    private static String[] getScriptFilesFromDir(String testType, String fileDir) {
	FilenameFilter scriptFilter = null;
	// embed selects *EScript.xml files. Every other type, xml included, selects *XScript.xml.
	if (testType.equals(TESTTYPE_EMBEDDED)) scriptFilter = new EScriptFilter();
	else scriptFilter = new XScriptFilter();
	return getFilesFromDir(fileDir, scriptFilter);
    }
		
    //returns true if it printed out any jloaderror files
    private static boolean outputJLoadErrFilesFromDir(String fileDir) {
	BufferedReader bufReader = null; String buf = null;
	FilenameFilter errFilter = new JLoadErrFilter();
	String[] errFiles = getFilesFromDir(fileDir, errFilter);
	for(int i = 0; i < errFiles.length; i++) {
	    System.out.println("JLoad Error: filename is " + errFiles[i] + ", contents are:");
	    try {
		bufReader = CmgtTestHelper.getCmgtEncodedBufReader(errFiles[i]);
		while ((buf = bufReader.readLine()) != null)
		    System.out.println(buf);
		bufReader.close();
	    }
	    catch (IOException ioe) {System.out.println(ioe.toString());}
	}
	// Returns true as soon as any error file exists, even if reading it failed.
	if (errFiles.length > 0) return true;
	else return false;
    }

    //diffs all files which end with .xlog
    public static void diffXMLResults(String fileDir) {
	String outputFile = null;
	String outputFileStart = null;
	boolean filesDiffer = false;
	BufferedWriter failWriter = null;
	try {
	    // If the report cannot be opened, the whole process ends with status 1 before any diffing.
	    failWriter = CmgtTestHelper.getCmgtEncodedBufWriter(fileDir + "/" + TEST_OUTPUT_FILE);
	}
	catch (FileNotFoundException e) {
	    System.out.println("Exception while trying to open " + fileDir + "/" + 
			       TEST_OUTPUT_FILE + ": " + e.toString());
	    System.exit(1);
	}
	FilenameFilter filter = new XLogFilter();
	String[] xLogFiles = getFilesFromDir(fileDir, filter);
	for(int i = 0; i< xLogFiles.length; i++) {
	    outputFile = xLogFiles[i];
	    // Builds sibling names from the log name, e.g. dir/loginXScript.xlog gives
	    // dir/loginXScript.xgoldlog as the gold file, with .xdif and .xsuc outputs beside it.
	    outputFileStart = outputFile.substring(0, outputFile.lastIndexOf("."));
	    File xgoldlogFile = new File(outputFileStart + ".xgoldlog");
	    filesDiffer = false;
	    // A log without a gold file is reported as a failure and is not diffed.
	    if(!xgoldlogFile.exists()) {
		try {
		    failWriter.write("File " +xgoldlogFile.getAbsolutePath() + " does not exist");
		    failWriter.newLine();
		}
		catch (IOException ioe) {System.out.println("Exception while trying to write to " + fileDir + "/" + TEST_OUTPUT_FILE + ": " + ioe.toString());}
	    }
	    else {
		try {
		    filesDiffer = new CmgtRegexpDiffUtil().diffTestOutput(
							      xLogFiles[i],
							      outputFileStart + ".xgoldlog",
							      outputFileStart + ".xdif",
							      outputFileStart + ".xsuc");
		}
		catch (Exception e) {
		    // If the diff throws, filesDiffer stays false, so only the exception line is written
		    // for that log.
		    try {
			failWriter.write("File diff failed with exception: " + e.toString());
			failWriter.newLine();
			failWriter.flush();
		    }
		    catch (IOException ioe) {
			System.out.println("Exception while trying to write to " + fileDir + "/" + TEST_OUTPUT_FILE + ": " + ioe.toString());
		    }
		}
		if (filesDiffer) {
		    try {
			failWriter.write("Files don't match: results of diff in " + outputFileStart + ".xdif" + "\n");
		    }
		    catch (IOException ioe) {System.out.println("Exception while trying to write to " + fileDir + "/" + TEST_OUTPUT_FILE + ": " + ioe.toString());}
		}
	    }
	}
	try {
	    // Closing flushes the buffered lines so that printOutFailureMessages can read them. A
	    // failure to close is ignored.
	    failWriter.close();
	}
	catch (IOException ioe) {
	}
    }

    //gets the absolute paths of all files in the directory accepted by the filter
    private static String[] getFilesFromDir(String fileDir, FilenameFilter filter) {
	File directory = new File(fileDir);
	File[] files = directory.listFiles(filter);
	String[] fileNames = new String[files.length];
	for(int i = 0; i < files.length; i++) {
	    fileNames[i] = files[i].getAbsolutePath();
	}
	return fileNames;
    }

    //parses a comma-separated list of XScript or EScript file names
    private static String[] getScriptFilesFromString(String nameString, String fileDir) {
	// Spaces are not delimiters, so "a.xml, b.xml" yields a name that starts with a space. Empty
	// tokens from repeated commas are skipped.
	StringTokenizer strTok = new StringTokenizer(nameString, ",\t\n\r\f");
	int countTok = strTok.countTokens();
	String[] nameArray = new String[countTok];
	for(int i = 0; i < countTok; i++) {
	    //get next token and prepend directory name
	    nameArray[i] = fileDir + "/" + strTok.nextToken();
	}
	return nameArray;
    }

    //returns array of users for embedded tests, read from the settings file
    //of each script (script name without ".xml" followed by "Settings.xml")
    private static User[] getUsers(String[] scriptNames) {
	User[] users = new User[scriptNames.length];
	User nextUser = null;
	UserReader uReader = null;
	String nextFile = null;
	for(int i = 0; i < scriptNames.length; i++) {
	    // E.g. /tmp/loginEScript.xml maps to /tmp/loginEScriptSettings.xml.
	    nextFile = scriptNames[i].substring(0, scriptNames[i].length() - 4);
	    nextFile += "Settings.xml";
	    try {
		uReader = new UserReader(nextFile);    
	    }
	    catch (Exception e) {
		System.out.println("Can't create reader for " + nextFile);
		System.out.println(e.toString());
		// A settings file that cannot be parsed leaves a null slot, and main drops that slot
		// together with its script.
		users[i] = null;
		uReader = null;
	    }
	    if (uReader != null) {
		try {
		    // getUser returns null when the file has no user element, and main treats that the
		    // same as a failure.
		    users[i] = uReader.getUser();
		}
		catch(Exception e) {
		    System.out.println("Can't create user for " + nextFile);
		    System.out.println(e.toString());
		    users[i] = null;
		    System.out.println("users[" + i + "] is null");
		}
	    }
	}
	return users;
    }
}
