package testtools.junitext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides the methods that are used to compare two files and generate the
 * dif and suc files. 
 *
 */
public abstract class CmgtDiffUtil 
{	
	/**
	 * Compares file1 with file2 and leaves only one result file. It writes a diff file when
	 * differences were collected and an empty success file otherwise. It returns the value fdiff
	 * reported.
	 */
	public boolean diffTestOutput(String file1, String file2, String diffFileName, String successFileName) 
		throws Exception
	{
		// fdiff fills this vector, and each entry becomes one line of the diff file.
		Vector diffVec = new Vector();  

		// fdiff compares the two input files line by line
		boolean isDifferent = fdiff(file1,file2,diffVec); 
		
		// Both conditions must hold to write a diff. A true result with an empty vector is still
		// treated as success.
		if(isDifferent && diffVec.size()>0)
		{				
			// a diff was found, remove success file if any
			deleteFile(successFileName);
			writeDiffFile(diffFileName, diffVec);
		}
		else
		{
			// remove diff file if any
			deleteFile(diffFileName);
			writeSucFile(successFileName);
		}

		return isDifferent;
	}

	private static void deleteFile(String fileName) throws Exception
	{
		File myFile = new File(fileName);

		// A result file left from an earlier run may or may not exist, so a missing one is not an
		// error. The result of delete is ignored.
		if (myFile.exists())
			myFile.delete();
	} // END-- deleteFile

	private static void writeDiffFile(String diffFileName,Vector diffVec) throws Exception
	{
		BufferedWriter bufWriter = null;

	    // only create diff file if there is diffs
		if(diffVec==null || diffVec.size()==0)
			return;
					
		// The writer truncates any diff file that already exists.
		bufWriter = CmgtTestHelper.getCmgtEncodedBufWriter(diffFileName);
	
		for(Enumeration enumeration = diffVec.elements(); enumeration.hasMoreElements(); ) 
		{				
   		    bufWriter.write((String)enumeration.nextElement());
			bufWriter.newLine();
		}
		
		bufWriter.close();
		
	} // END--writeDiffFile
		
	/**                                                    
	 * fdiff compare two files.
	 *                                                                    
	 * @param file1 (String).... output file name
	 * @param file2 (String).... reference file name   
	 * @param diffVec (Vector)
	 */  
	private boolean fdiff(String file1, String file2, Vector diffVec) throws Exception
	{
		BufferedReader ofRdr = null;	  	                                                                                                                                                                    
		BufferedReader rfRdr = null;	  	                                                                                                                                                                    
		String ofRecord = null;
		String rfRecord = null;
		// Both counters start at 1 and advance together, so paired lines always carry the same
		// 1-based number.
		int lineNo = 1;
		int rlineNo = 1;

		ofRdr = CmgtTestHelper.getCmgtEncodedBufReader(file1);
		rfRdr = CmgtTestHelper.getCmgtEncodedBufReader(file2);
		
		// while there are lines in the two  files try to compare
		for(;;)
		{
			if(ofRdr!=null) ofRecord = ofRdr.readLine();
			if(rfRdr!=null) rfRecord = rfRdr.readLine();

			// if any file is at the end, leave the read loop
			if(ofRecord==null || rfRecord==null) break;
			
			if (!compareStrings(rfRecord,ofRecord))
			{
				if(diffVec==null) diffVec = new Vector();
				// Output lines are prefixed "<<<" and reference lines ">>>", each with its line
				// number, e.g. "<<<3:abc" and ">>>3:abd".
				diffVec.add("<<<" +lineNo +":" +ofRecord);
				diffVec.add(">>>" +rlineNo +":" +rfRecord);
			}

			// in any case it's important to increase the line number
			lineNo++;
			rlineNo++;
			
			if(ofRecord==null || rfRecord==null) break;
		}
				
		// Lines left over after the shorter file ends are listed without line numbers.
		if (ofRecord != null)
		{			
			// at this point the first file has more lines, catch them to show in the dif file
			if(diffVec==null) diffVec = new Vector();
			diffVec.add("<<<" + ofRecord);
			while ((ofRecord = ofRdr.readLine()) != null)				
				diffVec.add("<<<" + ofRecord);
		}
	
		if (rfRecord != null)
		{			
			// at this point the second file has more lines, catch them to show in the dif file
			if(diffVec==null) diffVec = new Vector();
			diffVec.add(">>>" + rfRecord);
			while ((rfRecord = rfRdr.readLine()) != null)				
				diffVec.add(">>>" + rfRecord);
		}
				
		// Close failures are swallowed so they cannot change the comparison result.
		try { ofRdr.close(); } catch(Exception exc) { }
		try { rfRdr.close(); } catch(Exception exc) { }
	
		if (diffVec==null || diffVec.size()==0)
			return false;
		else
			return true;
	}//END fdiff
	
	/**
	 * Creates the file or truncates it to empty. Only its existence signals success.
	 */
	private static void writeSucFile(String fileName)throws Exception
	{
		BufferedWriter bufWriter = null;

		bufWriter = new BufferedWriter(new FileWriter(fileName));

		bufWriter.close();

	} // END--writeSucFile

	/** Compares a reference line (str1) with an output line (str2) by the subclass's rule */
	protected abstract boolean compareStrings(String str1,String str2) throws Exception;
	
}//END CmgtDiffUtil
