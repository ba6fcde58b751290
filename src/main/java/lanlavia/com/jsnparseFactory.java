/*
 * Reads the whole stream into memory, decodes it with the given charset, and drives json-simple's
 * event parser through an adapter that forwards each event to a jsnparseHandler. All the work
 * happens in the constructor, so every event reaches the handler before the constructor returns. A
 * syntax error ends the parse and comes back wrapped in an Exception. An exception thrown by a
 * handler callback is only printed, and parsing goes on.
 */
package lanlavia.com;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Stack;

import org.json.simple.parser.ContentHandler;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class jsnparseFactory 
{
	private String codeset="utf-8";
	private jsnparseHandler handler=null;
	private byte[] buffer=null;
	private final int BUFSIZE=1024;
	public jsnparseFactory(InputStream inputstream,jsnparseHandler handle,String codepage)throws Exception
	{
		// A null handler is rejected before any input is read.
		if(handle==null)
	    {
	    	throw new Exception("null parse handle exception!");
	    }	
	    int len=0;
		byte[] tmp=new byte[BUFSIZE];
    	ByteArrayOutputStream os=new ByteArrayOutputStream();
    	os.reset();
	    // Reads until the stream returns -1. A read of 0 bytes just repeats the loop.
	    while(true)
	    {
	    	len=inputstream.read(tmp);
	    	if(len>0)
	    	    os.write(tmp, 0, len);
	    	if(len==-1)
	    		break;
	    }
	    // Replaces the utf-8 default. A charset name String does not know throws
	    // UnsupportedEncodingException, and null throws NullPointerException.
	    this.codeset=codepage;
	    this.handler=handle;
		final JSONParser parser=new JSONParser();
		String s=new String(os.toByteArray(),codeset);
		
		ContentHandler myHandler=new ContentHandler(){
			// Keys of the open entries, so that an entry whose value is an object or array is
			// reported under its own key, with a null value. endArray and endRow report the key of
			// the latest entry.
			Stack<String> keys=new Stack<String>();
			String mykey="";
			String myval="";
			@Override
			public boolean endArray() throws ParseException {
				try {
					handler.endArray(mykey);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Clearing myval makes the enclosing entry report null. For {"a":[1,2]}, myval is
				// "2" when the array ends; endArray("a") runs, then endObjectEntry calls
				// onElement("a", null).
				myval=null;
				return true;
			}

			@Override
			public void endJSON() throws ParseException {
				try {
					handler.endDocument();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean endObject() throws ParseException {
				try {
					handler.endRow(mykey);
				} catch (Exception e) {
					e.printStackTrace();
				}
				myval=null;
				return true;
			}

			@Override
			public boolean endObjectEntry() throws ParseException {
				// Popping restores this entry's own key after nested entries have changed mykey.
				// For {"a":{"b":1}}, onElement("b","1") comes first, then this pop gives "a" for
				// onElement("a", null).
				mykey=keys.pop();
				try {
					handler.onElement(mykey, myval);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public boolean primitive(Object o) throws ParseException {
				// Numbers and booleans arrive as their toString text, and JSON null arrives as
				// Java null.
				myval=(o!=null)?o.toString():null;
				return true;
			}

			@Override
			public boolean startArray() throws ParseException {
				try {
					handler.startArray();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void startJSON() throws ParseException {
				try {
					handler.startDocument();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean startObject() throws ParseException {
				try {
					handler.startRow();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public boolean startObjectEntry(String key) throws ParseException {
				mykey=keys.push(key);
				return true;
			}};
			
		
		// Json-simple calls the adapter synchronously during this call.
		try
		{
			parser.parse(s, myHandler);
		}catch(ParseException e)
		{throw new Exception(e);	}
	}
}
