/*
 * Stand-in for the host platform's DataContext, which can't be had: there is no data access to
 * check.
 */
package com.comergent.dcm.dataservices;

public class DataContext
{
	public void disableAccessCheck()
	{
	}
}
