package testtools.junitext;

import com.comergent.dcm.xml.dom.ComergentDocument;
import com.comergent.dcm.xml.dom.ComergentElement;
import com.comergent.dcm.xmlutil.XMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A class that is designed to parse xml files, so that the parsed document can be passed 
 * to another class to do the compare operation<br>
 */
public class XMLFileProcessor {
   
   private ComergentDocument m_xmlDoc;
   private ComergentElement m_rootElem;      
   private String    m_fileName;
   private ArrayList m_commandList;

   public XMLFileProcessor(){    
   }

   public XMLFileProcessor(String absFileName) throws Exception{    
       if( absFileName == null ||  absFileName.equals("")){
	    throw new Exception("ERROR: Invalid file name:" + absFileName);
       }
	  //check the file Existence
	  try {
		  File file = new File(absFileName);
		  boolean exists = file.exists();		
		  // The not-found exception is thrown inside its own try and caught there, so construction
		  // succeeds anyway and the check is only printed.
		  if ( !exists )
		     throw new Exception("ERROR: File not found:" + absFileName);
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
	  m_fileName = absFileName;
   }
       
   public XMLFileProcessor(String dirName, String fileName) throws Exception{    
       if( fileName == null ||  fileName.equals("")){
	    throw new Exception("ERROR: Invalid file name:" + fileName);
       }
	  //check the file Existence
	  boolean exists = false;		
      try {
		  File file = new File(dirName, fileName);
		  // exists is computed but not acted on; a missing file is only caught by loadXMLFile.
		  exists = file.exists();		
      } catch (Exception e) {
		  e.printStackTrace();
	  }

      // When dirName is null the path starts with "null/".
      m_fileName = dirName + "/" + fileName;
   }
   
   
  /**
   * Loads the XML file defined by m_fileName <br> variable that is set at class initialization.<br>
   * Exits the VM if the file does not exist.<br>
   * @return the root element of the parsed document 
   */
   public ComergentElement loadXMLFile() throws Exception {
		
      //check the file Existence
      File f = new File(m_fileName);		
      if ( !f.exists() ) {
		  System.err.println(" ERROR: Couldn't find file: " + m_fileName);
		  // A missing file ends the JVM instead of throwing to the caller.
		  System.exit( -1 );		
      }
		
	//parse the file from the given node
      InputStream is1 = null;
      try {
		  is1 = new FileInputStream(m_fileName);
		  m_xmlDoc = (new XMLParser()).parse(is1);
	} catch (Exception e) {			
		  System.err.println("ERROR: File:" + m_fileName + " is not identified as valid XML document. Please check the format");
		  throw e;
	} finally {
		  // The input stream is closed whether or not the parse succeeded.
		  if (is1 != null) is1.close();
	}
	m_rootElem = (ComergentElement) m_xmlDoc.getDocumentElement();
	return m_rootElem;
   }    
}
