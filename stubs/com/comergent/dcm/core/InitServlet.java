/*
 * Stand-in for the host platform's init servlet, which can't be had: it only keeps its
 * ServletConfig.
 */
package com.comergent.dcm.core;

import javax.servlet.http.HttpServlet;

public class InitServlet extends HttpServlet
{
}
