/*
 * Prints every parse event to standard output, one line each, so that the order of events from
 * jsnparseFactory can be checked.
 */
package lanlavia.com;

public class jsnparseHandlerTest extends jsnparseHandler
{

	@Override
	public void startDocument() throws Exception 
	{
		System.out.println("document start!");
	}

	@Override
	public void endDocument() throws Exception 
	{
		System.out.println("document end!");
	}

	@Override
	public void startArray() throws Exception 
	{
		System.out.println("array start!");
	}

	@Override
	public void endArray(String key) throws Exception 
	{
		// The key is printed straight after the text, with no separator.
		System.out.println("array end!"+key);
	}

	@Override
	public void startRow() throws Exception
	{
		System.out.println("row start!");
	}

	@Override
	public void endRow(String key) throws Exception 
	{
		System.out.println("row end!"+key);
	}

	@Override
	public void onElement(String key, String val) throws Exception 
	{
		System.out.println("element:"+key+"="+val);
	}

	@Override
	public Object getObject() {
		// Nothing is built, so the result is always null.
		return null;
	}

}
