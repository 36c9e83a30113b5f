package testtools.junitext;

/** 
 * Provides the methods that are needed to run simple JUnit tests 
*/
public class CmgtSimpleDiffUtil extends CmgtDiffUtil
{	
	/**
	 * Exact, case-sensitive match. A null str1 throws NullPointerException.
	 */
	protected boolean compareStrings(String str1, String str2) throws Exception
	{				
			if (!str1.equals(str2))
				return false; 
		
		return true;
	}	
	
}//END CmgtSimpleDiffUtil
