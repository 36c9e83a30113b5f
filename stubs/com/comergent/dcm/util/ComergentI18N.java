/*
 * Stand-in for the host platform's ComergentI18N, which can't be had: only the encoding of test
 * files.
 */
package com.comergent.dcm.util;

public class ComergentI18N
{
	/**
	 * The encoding in which test files are read and written.
	 */
	public static String getComergentEncoding()
	{
		return "UTF-8";
	}
}
