/*
 * Reads the user name and password for an embedded test from a settings XML file. The whole parse
 * runs inside the constructor, with this object as the SAX content handler. getUser can be called
 * right after construction and returns null if no user element was seen.
 */
package testtools.jloadrunner;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class UserReader extends DefaultHandler {
    private String xmlFileName;

    //the user read from the settings file
    private User user = null;

    public UserReader(String absoluteFileName) throws Exception {
	xmlFileName = absoluteFileName;

	XMLReader parser = new SAXParser();
	//external entities and DTDs are never resolved
	parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	parser.setContentHandler(this);

	parser.parse(absoluteFileName);
    }

    public void startElement(String namespaceURI, String localName, String rawName, Attributes atts) throws SAXException {
	if (localName.equals("settings")) {
	    return;
	}
	else if (localName.equals("user")) {
	    String userName = atts.getValue("userName");
	    String password = atts.getValue("password");
	    user = new User(userName, password);
	}
	else {
	    // Any element other than settings and user stops the parse, and the SAXException leaves
	    // the constructor. If there are several user elements, the last one wins.
	    throw new SAXException("Unknown start element: " + localName);
	}
    }
    public User getUser() {
	return user;
    }
}
