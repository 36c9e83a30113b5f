/*
 * Stand-in for the platform's load tool, which needs the application server and can't be had: it
 * sends nothing.
 */
package com.comergent.jload.load;

public class JLoad
{
	/**
	 * Arguments: property file, script file, count. Prints one line naming the script.
	 */
	public static void main(String[] args)
	{
		System.out.println("JLoad stand-in: no application server, nothing sent for script " + args[1]);
	}
}
