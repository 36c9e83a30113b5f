/*
 * Stand-in for the host platform's XMLParser, which can't be had: parses with the JDK's DOM
 * parser.
 */
package com.comergent.dcm.xmlutil;

import com.comergent.dcm.xml.dom.ComergentDocument;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLParser
{
	/**
	 * Parses the named file.
	 */
	public ComergentDocument parse(String fileName) throws ComergentParserException
	{
		try
		{
			return new ComergentDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(fileName)));
		}
		catch(Exception e)
		{
			throw new ComergentParserException(fileName + ": " + e.toString());
		}
	}

	/**
	 * Parses the document read from the stream.
	 */
	public ComergentDocument parse(InputStream is) throws ComergentParserException
	{
		try
		{
			return new ComergentDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(is));
		}
		catch(Exception e)
		{
			throw new ComergentParserException(e.toString());
		}
	}
}
