/*
 * Stand-in for the host platform's ComergentParserException, which can't be had.
 */
package com.comergent.dcm.xmlutil;

public class ComergentParserException extends Exception
{
	public ComergentParserException(String message)
	{
		super(message);
	}
}
