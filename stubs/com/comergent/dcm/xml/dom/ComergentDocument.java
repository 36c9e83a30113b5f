/*
 * Stand-in for the host platform's ComergentDocument, which can't be had: a thin wrapper over an
 * org.w3c.dom Document.
 */
package com.comergent.dcm.xml.dom;

import org.w3c.dom.Document;

public class ComergentDocument
{
	private Document m_document;

	public ComergentDocument(Document document)
	{
		m_document = document;
	}

	public ComergentElement getDocumentElement()
	{
		return new ComergentElement(m_document.getDocumentElement());
	}
}
