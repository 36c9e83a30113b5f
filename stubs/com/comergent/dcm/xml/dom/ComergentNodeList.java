/*
 * Stand-in for the host platform's ComergentNodeList, which can't be had: a thin wrapper over an
 * org.w3c.dom NodeList of elements.
 */
package com.comergent.dcm.xml.dom;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComergentNodeList
{
	private NodeList m_nodeList;

	public ComergentNodeList(NodeList nodeList)
	{
		m_nodeList = nodeList;
	}

	public int getLength()
	{
		return m_nodeList.getLength();
	}

	public ComergentElement item(int index)
	{
		return new ComergentElement((Element)m_nodeList.item(index));
	}
}
