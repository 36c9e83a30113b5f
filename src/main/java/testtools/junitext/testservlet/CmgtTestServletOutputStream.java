/*
 * Implements a ServletOutputStream whose write and print methods pass each call straight to the
 * PrintStream given at construction, so servlet output goes wherever that stream goes.
 */
package testtools.junitext.testservlet;

import java.io.PrintStream;

import javax.servlet.ServletOutputStream;

public class CmgtTestServletOutputStream extends ServletOutputStream
{
	private PrintStream  m_out = null;

	public CmgtTestServletOutputStream(PrintStream out)
	{
		m_out = out;		
	}

    /**
     * As with any OutputStream, only the low eight bits of i are written.
     */
    public void write(int i){m_out.write(i);}
    public void print(boolean b)						{m_out.print(b);}
    public void print(char c)							{m_out.print(c);}
	public void print(double d)							{m_out.print(d);}
	public void print(float f)							{m_out.print(f);}
	public void print(int i)							{m_out.print(i);}
	public void print(long l)							{m_out.print(l);}
	/**
	 * PrintStream prints a null string as "null".
	 */
	public void print(String s)							{m_out.print(s);}
	public void println()								{m_out.println();}
	public void println(boolean	b)						{m_out.println(b);}
	public void println(char c)							{m_out.println(c);}
	public void println(double d)						{m_out.println(d);}
	public void println( float f)						{m_out.println(f);}
	public void println( int i)							{m_out.println(i);}
	public void println (long l)						{m_out.println(l);}
	public void println (String s)						{m_out.println(s);}


}
