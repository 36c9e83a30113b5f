/*
 * Provides a ServletContext for tests that maps paths onto the working directory and keeps
 * attributes in an in-memory Hashtable. Most other queries return null or 0, and log calls discard
 * their input. The constructor creates an empty placeholder HTML file in the working directory,
 * and getResource answers every path with that file's URL.
 */
package testtools.junitext.testservlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;

public class  CmgtTestHarnessServletContext implements ServletContext
{
	private String m_baseDir = null;
	private String m_dummyFile = null;

	public CmgtTestHarnessServletContext()throws IOException
	{
		File f = new File(".");
		m_baseDir =f.getAbsolutePath();
		// The absolute path of "." ends in "/.", and dropping those two characters leaves the
		// directory, e.g. "/home/run/." becomes "/home/run".
		m_baseDir = m_baseDir.substring(0,m_baseDir.length() -2 );	
		f =  new File("DummyCmgtTestHarnessServletContext.html");
        // Opening a FileWriter creates the file or empties an existing one; it is closed at once,
        // leaving zero length.
        FileWriter	wr = new FileWriter(f);
		wr.close();
		m_dummyFile = f.getAbsolutePath();
	}

    public Object getAttribute(String name)
	{
		return m_attributes.get(name);
	}

	public Enumeration getAttributeNames()
	{
		return m_attributes.keys();
	}

	public ServletContext getContext(String uripath)
	{
		return null;
	}

    public String getInitParameter(String name)
	{
		return null;
	}

    public Enumeration getInitParameterNames()
	{
		return null;
	}

    public int getMajorVersion()
	{
		return 0;
	}

    public String getMimeType(String file)
	{
		return null;
	}

    public int getMinorVersion()
	{
		return 0;
	}

    public RequestDispatcher getNamedDispatcher(String name)
	{
		return null;
	}

    public String getRealPath(String path)
	{
		if(path == null) return null;
		// The base directory has no trailing separator, so the path needs a leading "/":
		// "/WEB-INF/x" gives "/home/run/WEB-INF/x".
		return m_baseDir + path ;
	}

    public RequestDispatcher getRequestDispatcher(String path)
	{
		return null;
	}

    public URL getResource(String path)
	{
		String realPath = null;
		URL url = null;
		try
		{
			realPath = getRealPath(path);
			// Every path maps to the same URL, the placeholder file.
			url =	new URL("file:///"+m_dummyFile);
			return url;
		}
		catch(MalformedURLException malURLEx)
		{
			return null;
		}
	}

	public InputStream getResourceAsStream(String path)
	{
		// One leading "/" is stripped so the file opens relative to the working directory:
		// "/WEB-INF/web.xml" becomes "WEB-INF/web.xml". An empty string makes charAt throw.
		if(path.charAt(0) == '/') path = path.substring(1);
		try
		{
			FileInputStream fis = new FileInputStream(path);			
			return fis;
		}
		catch(FileNotFoundException notFound)
		{
			// A missing file prints its stack trace and yields null.
			notFound.printStackTrace();
			return null;
		}		
	}

   public Set getResourcePaths(String path)
	{
		return null;
	}

    public String getServerInfo()
	{
		return "CmgtTestHarness";
	}

    public Servlet getServlet(String name)
	{
		return null;
	}

    public String getServletContextName()
	{
		return null;
	}

    public Enumeration getServletNames()
	{
		return null;
	}

    public Enumeration getServlets()
	{
		return null;
	}

    public void log(Exception exception, String msg){}

    public void log(String msg){}

    public void log(String message, Throwable throwable){}

    public void removeAttribute(String name)
	{
		// Removing a name that is not present does nothing.
		if(m_attributes.containsKey(name))
			m_attributes.remove(name);
	}
  
    public void setAttribute(String name, Object object)
	{
		m_attributes.put(name,object);
	}


	/**
	 * Hashtable rejects null keys and values, so setAttribute with a null object throws
	 * NullPointerException.
	 */
	private  Hashtable m_attributes = new Hashtable();
}
