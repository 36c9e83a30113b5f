package testtools.junitext;

import java.util.ArrayList;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** 
 * <p>Title: CmgtTestParamsReader.java<br>
 * <p>Description: reads the parameters for a given test in an XML file. 
 * This class relies on an XML parser to do its parsing,caches the values it parses in an <code>ArrayList</code> 
 * and contains methods to return values to a caller<br>
 */
public class CmgtTestParamsReader extends DefaultHandler {

  /** 
   * Once the values are cached to this list, the Strings have to be cast to the 
   * appropriate data type to provide translation methods 
   */
  private ArrayList paramList;
  
  /** 
   * Name of the XML file that we use. 
   */
  private String xmlFileName;
  
  
  /**
   * Constructor for the CmgtTestParamsReader object 
   *
   * @param fileName  Input file that is read 
   * @throws Exception Throws excpetions from XERCES parser 
   */
  public CmgtTestParamsReader( String fileName ) throws Exception {
  	xmlFileName = fileName;
  	paramList = new ArrayList();
	// Xerces parser used directly; external entities are disabled below before parsing.
	XMLReader parser = new SAXParser();
	// do not resolve external entities
	parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    // localName is only filled when namespace processing is on, which is the SAX default.
    parser.setContentHandler( this ); 
	parser.parse( fileName );
  }		

  /**
   * @param paramName 
   * @return The value for the named parameter in the XML file, as a String 
   * @throws Exception if the value cannot be found 
   */
  public String getString( String paramName ) throws Exception {
		String val = getValueForName( paramName );		
		return val;
  }

  /**
   * @param paramName 
   * @return the value for the named parameter, as an int
   * @throws Exception if the value cannot be found 
   */
  public int getInt( String paramName ) throws Exception {
		String val = getValueForName( paramName );		
		System.out.println( val );
		// A leading zero, as in a zero-padded number, is no octal prefix here.
		return ( val.matches("[-+]?0[0-9]+") ? Integer.parseInt(val) : Integer.decode(val) );
  }

  /**
   * @param paramName 
   * @return requested parameter as a double 
   * @throws Exception if the value cannot be found 
   */
  public double getDouble( String paramName ) throws Exception {
		String val = getValueForName( paramName );		
		return( Double.valueOf(val) );
  }

  /**
   * Returns the <code>value</code> for a named parameter; the last matching one wins.
   * @param paramName 
   * @return the value of the parameter
   * @exception Exception Exception Thrown when the requested parameter cannot be found. 
   */
	private String getValueForName ( String paramName ) throws Exception {	
		// Searches from the end, so with duplicate names the last entry in the file wins.
		for (int i=paramList.size()-1; i > -1; i--) {
			Parameter param = (Parameter)paramList.get( i );
			String retValue = param.getValueForName(paramName);
			if (retValue != null)
				return retValue;
		}
	
		// Also thrown when the name exists but its value attribute is missing, since a null value
		// cannot be told apart from no match.
		throw new Exception ( "parameter " + paramName + " couldn't be found in " + xmlFileName );
	}

  /**
   * This is the SAX Callback function 
   */	
  public void startElement( String namespaceURI, String localName, 
  							String rawName, Attributes atts ) 
    throws SAXException {
    
    	// For <params> elements, we do nothing.
    	if( localName.equals( "params" ) ) return;

        // For <param> elements, we get the parameter name and value,
        // Then we add this parameter object (the param name & value pair tuple) to a list

        else if( localName.equals( "param" ) ) {
		    // Either attribute may be null when absent from the element.
		    String paramName = atts.getValue( "name" );
        	String paramVal = atts.getValue( "value" );
        	Parameter param = new Parameter( paramName, paramVal );
        	paramList.add( param );
        }

        // Any other element is an error.
        else {
            throw new SAXException("Unknown start element: " + localName);
        }
    }
    
  
	/**
	 * Manual check that reads params_test.xml from the working directory.
	 */
	public static void main ( String args[] ) {
		String xmlFile = "params_test.xml";
		System.out.println("Parsing XML File: " + xmlFile + "\n\n" ); 
	
		int intVal;
		String strVal;

		try {
	    	CmgtTestParamsReader paramReader = new CmgtTestParamsReader( xmlFile );
	    	strVal =paramReader.getString("stringParam");
	    	System.out.println("string is " + strVal  );
	    	intVal =paramReader.getInt("intParam");
		    System.out.println("int is " + intVal  );
		    double doubleVal =paramReader.getDouble("doubleParam");
		    System.out.println("double is " + doubleVal  );
	  	} catch (Exception e) {
	  		System.out.println( e.toString() );
	  	}
	}
}
