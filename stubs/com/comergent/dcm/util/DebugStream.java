/*
 * Stand-in for the host platform's DebugStream, which can't be had: a PrintStream on the given
 * stream.
 */
package com.comergent.dcm.util;

import java.io.OutputStream;
import java.io.PrintStream;

public class DebugStream extends PrintStream
{
	public DebugStream(OutputStream out)
	{
		super(out);
	}
}
