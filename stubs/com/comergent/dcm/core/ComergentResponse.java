/*
 * Stand-in for the host platform's ComergentResponse, which can't be had: wraps the servlet
 * response.
 */
package com.comergent.dcm.core;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class ComergentResponse extends HttpServletResponseWrapper
{
	public ComergentResponse(DispatchServlet servlet, HttpServletResponse response)
	{
		super(response);
	}
}
