/*
 * Gives servlet code under test a response whose body goes to the PrintStream the helper returns
 * from getTestOutputStream. That stream is fetched once, at construction. Each call to
 * getOutputStream or getWriter wraps the same stream anew, so both views write to one place. No
 * calls for headers, status, cookies or redirects are kept, and every getter for those returns
 * null, 0 or false.
 */
package testtools.junitext.testservlet;

import com.comergent.dcm.util.ComergentI18N;

import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import testtools.junitext.CmgtTestHelper;

/**
 * HttpServletResponse that writes its body to the test helper's output stream; headers, status
 * and buffer settings are ignored.
 */
public class CmgtTestHttpServletResponse implements HttpServletResponse
{
	/**
	 * This is the helper's own stream. Closing a PrintWriter returned by getWriter also closes the
	 * stream under it.
	 */
	private PrintStream m_out = null;

	/**
	 * Takes the helper's output stream, so the helper's output must already be set up.
	 */
	public CmgtTestHttpServletResponse(CmgtTestHelper testHelper) throws Exception
	{
		m_out = testHelper.getTestOutputStream();
	}

	public ServletOutputStream getOutputStream()
	{
		// Each call returns a new wrapper, so two calls give two objects over the same stream.
		return new CmgtTestServletOutputStream(m_out);
	}

	public PrintWriter getWriter() throws UnsupportedEncodingException
	{
		// Text is encoded with ComergentI18N's encoding, not with getCharacterEncoding, which
		// returns null here. Each call builds a new writer with its own buffer. With autoflush on,
		// only println, printf and format flush, so text from print without a newline stays
		// buffered until flush or close.
		return new PrintWriter(new OutputStreamWriter(m_out, ComergentI18N.getComergentEncoding()), true);
	}

	public void addCookie(Cookie cookie){}
	public boolean containsHeader(String name){return false;}
	public String encodeURL(String url){return null;}
	public String encodeRedirectURL(String url){return null;}
	public String encodeUrl(String url){return null;}
	public String encodeRedirectUrl(String url){return null;}
	public void sendError(int sc, String msg){}
	public void sendError(int sc){}
	public void sendRedirect(String location){}
	public void setDateHeader(String name, long date){}
	public void addDateHeader(String name, long date){}
	public void setHeader(String name, String value){}
	public void addHeader(String name, String value){}
	public void setIntHeader(String name, int value){}
	public void addIntHeader(String name, int value){}
	public void setStatus(int sc){}
	public void setStatus(int sc, String sm){}
	public String getCharacterEncoding(){return null;}
	public String getContentType(){return null;}
	public void setCharacterEncoding(String charset){}
	public void setContentLength(int len){}
	public void setContentType(String type){}
	public void setBufferSize(int size){}
	public int getBufferSize(){return 0;}
	public void flushBuffer(){}
	public void resetBuffer(){}
	/**
	 * This always returns false, so code that checks before forwarding or redirecting always goes
	 * ahead.
	 */
	public boolean isCommitted(){return false;}
	public void reset(){}
	public void setLocale(Locale loc){}
	public Locale getLocale(){return null;}
}
