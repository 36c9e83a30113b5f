package testtools.junitext;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/** 
 * Provides the methods that are needed to run Regular Expression based JUnit tests 
*/
public class CmgtRegexpDiffUtil extends CmgtDiffUtil 
{	
	/**
	 * str1 is the reference line and is compiled as a pattern. str2 is the output line tested
	 * against it.
	 */
	protected boolean compareStrings(String str1, String str2) throws Exception 
	{
		RE rfRE = null;
		try  	
		{
			// A new pattern is compiled for every line pair.
			rfRE = new RE( str1 );
			
			//check if pattern given in reference file matching given string in the 
			//log file
			if(!rfRE.match(str2))
				return false;
		} 
		catch (RESyntaxException  syntxEx) 
		{
			// A malformed reference pattern aborts the whole comparison. The original syntax
			// message is not kept.
			throw new Exception("RESyntaxException");
		}
		return true;
	}	
	
}//END CmgtRegexpDiffUtil
