/*
 * Stand-in for the host platform's ComergentElement, which can't be had: a thin wrapper over an
 * org.w3c.dom Element.
 */
package com.comergent.dcm.xml.dom;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComergentElement
{
	private Element m_element;

	public ComergentElement(Element element)
	{
		m_element = element;
	}

	/**
	 * All descendant elements of that name, in document order.
	 */
	public ComergentNodeList getElementsByTagName(String name)
	{
		return new ComergentNodeList(m_element.getElementsByTagName(name));
	}

	/**
	 * The first child element of that name, else null.
	 */
	public ComergentElement getElement(String name)
	{
		for(Node child = m_element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if(child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
				return new ComergentElement((Element)child);
		}
		return null;
	}

	/**
	 * The text of the first child element of that name, else null.
	 */
	public String getValue(String name)
	{
		ComergentElement child = getElement(name);
		if(child == null) return null;
		return child.m_element.getTextContent();
	}

	/**
	 * The attribute's value, or null when the element has no such attribute.
	 */
	public String getAttributeWithNullReturn(String name)
	{
		if(!m_element.hasAttribute(name)) return null;
		return m_element.getAttribute(name);
	}

	public void setAttribute(String name, String value)
	{
		m_element.setAttribute(name, value);
	}

	/**
	 * Adds a child element of that name and returns it.
	 */
	public ComergentElement addElementEntry(String name)
	{
		Element child = m_element.getOwnerDocument().createElement(name);
		m_element.appendChild(child);
		return new ComergentElement(child);
	}
}
