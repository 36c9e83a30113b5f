/*
 * Stand-in for the host platform's Global settings, which can't be had: a setting is the system
 * property of that name.
 */
package com.comergent.dcm.core;

public class Global
{
	public static String getString(String name)
	{
		return System.getProperty(name);
	}
}
