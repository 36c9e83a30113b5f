/*
 * Stand-in for the host platform's dispatch servlet, which can't be had. Its controllers are not
 * rebuilt: doExecute hands each request parameter on as a request attribute and forwards.
 */
package com.comergent.dcm.core;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class DispatchServlet extends HttpServlet
{
	/**
	 * Sets each request parameter as a request attribute of the same name, then forwards through
	 * the request's dispatcher.
	 */
	public void doExecute(ComergentSession session, ComergentRequest request,
		ComergentResponse response) throws ServletException, IOException
	{
		Enumeration names = request.getParameterNames();
		while(names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			request.setAttribute(name, request.getParameter(name));
		}
		request.getRequestDispatcher("/").forward(request, response);
	}
}
