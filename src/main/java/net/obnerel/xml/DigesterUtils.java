package net.obnerel.xml;

import java.io.IOException;
import java.io.Reader;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

/**
 * Utility class to encapsulate routine Digester operations.
 * 
 * @see org.apache.commons.digester.Digester
 * @see net.obnerel.xml.DigesterUtils.DigesterFactory
 */
public class DigesterUtils
{
    public interface DigesterFactory
    {
        public Digester create();
    }
    
    /**
     * Parses the XML contained by the Reader, placing the results
     * into the object.
     * 
     * @param factory creates Digester preconfigured for the particular data structure.
     * @param data the object into which the parsed XML's data is to be placed.
     * @param rdr reader containing the target XML.
     * @throws IOException if an I/O error occurs
     * @throws SAXException if a parse error occurs
     */
    public static void parse(
        DigesterFactory factory, Object data, Reader rdr) 
    throws IOException, SAXException {
        Digester digester = factory.create();
        digester.push(data);
        digester.parse(rdr);
    }
    
    /**
     * Parses the XML contained by the Reader, placing the results
     * into an object dependant upon the implemented Digester. The generated
     * object is returned.
     * 
     * @param factory creates Digester preconfigured for the particular data structure.
     * @param rdr reader containing the target XML.
     * @throws IOException if an I/O error occurs
     * @throws SAXException if a parse error occurs
     * @return The object containing the parsed XML's data.
     * 
     * @see org.apache.commons.digester.Digester
     */
    public static Object parse(DigesterFactory factory, Reader rdr) 
    throws IOException, SAXException {
        Digester digester = factory.create();
        return digester.parse(rdr);
    }
}
