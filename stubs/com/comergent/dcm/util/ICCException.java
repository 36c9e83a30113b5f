/*
 * Stand-in for the host platform's ICCException, which can't be had.
 */
package com.comergent.dcm.util;

public class ICCException extends Exception
{
	public ICCException(String message)
	{
		super(message);
	}
}
