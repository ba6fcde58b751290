package lanlavia.com;

/**
 * Callbacks fed by jsnparseFactory in document order; objects are reported as rows.
 */
public abstract class jsnparseHandler
{
	public abstract void startDocument()throws Exception;
	public abstract void endDocument()throws Exception;
	public abstract void startArray()throws Exception;
    public abstract void endArray(String key)throws Exception; 
    public abstract void startRow()throws Exception;
    public abstract void endRow(String key)throws Exception;
    /**
     * Called once per object entry, with the value as text; an object or array value, reported
     * through its own events, gives null here.
     */
    public abstract void onElement(String key,String val)throws Exception;
    public abstract Object getObject();
}
