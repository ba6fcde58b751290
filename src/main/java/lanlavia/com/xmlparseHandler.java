/*
 * Base type for the SAX handlers that xhttpAsync parses into: subclasses handle the four parse
 * callbacks, and getObject returns the result sent to OnCompleteListener after parsing ends.
 */
package lanlavia.com;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class xmlparseHandler extends DefaultHandler {
	public abstract void startDocument() throws SAXException;
	public abstract void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;
	public abstract void characters(char[] ch, int start, int length) throws SAXException;
	public abstract void endElement(String uri, String localName, String qName) throws SAXException;
	public abstract Object getObject();
}
