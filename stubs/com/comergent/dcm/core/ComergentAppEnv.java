/*
 * Stand-in for the host platform's ComergentAppEnv, which can't be had: the debug stream and the
 * request being served.
 */
package com.comergent.dcm.core;

import com.comergent.dcm.util.DebugStream;

public class ComergentAppEnv
{
	private static ComergentAppEnv s_env = new ComergentAppEnv();
	private static ComergentRequest s_currentRequest = null;

	/**
	 * Where debug messages go.
	 */
	public DebugStream debugStream = null;

	public static ComergentAppEnv getEnv()
	{
		return s_env;
	}

	/**
	 * Makes the request the one being served.
	 */
	public static void registerRequest(ComergentRequest request)
	{
		s_currentRequest = request;
	}

	/**
	 * The session of the request being served, else null.
	 */
	public static ComergentSession getCurrentSession()
	{
		if(s_currentRequest == null) return null;
		return s_currentRequest.getComergentSession();
	}
}
