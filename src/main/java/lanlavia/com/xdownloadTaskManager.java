/*
 * Runs up to maxtask xhttpAsync downloads at once, keyed by the string form of the task id, and
 * passes their callbacks on to four optional listeners. createTask builds a task with the current
 * timeout, registers this manager as all of its listeners, stores it and starts it. A callback is
 * forwarded only while its id is still in the map. Completion and error both remove the task,
 * which frees a slot, and removeTask does the same, after which any further callbacks from that
 * task are dropped.
 */
package lanlavia.com;

import java.util.HashMap;
import java.util.Map;

public class xdownloadTaskManager implements xhttpAsync.OnConnectListener,xhttpAsync.OnCompleteListener,xhttpAsync.OnDownloadListener,xhttpAsync.OnErrorListener
{
    private int maxtask=5;
    private int timeout=5*1000;
    private OndownloadConnectListener mOnConnectListener;
    private OndownloadUpdateListener mOnUpdateListener;
    private OndownloadCompleteListener mOnCompleteListener;
    private OndownloadErrorListener mOnErrorListener;
	/**
	 * Storing a second task under an id already in the map replaces the first one and does not add
	 * to the count.
	 */
	private Map<String,xhttpAsync> tasks = new HashMap<String,xhttpAsync>();
	public interface OndownloadConnectListener
    {
    	public void ondownloadConnect(int taskid);
    }
    public interface OndownloadUpdateListener
    {
    	public void ondownloadUpdate(int taskid,int completedpercent);
    }
    public interface OndownloadCompleteListener
    {
    	public void ondownloadComplete(int taskid,int buffersize);
    }
    public interface OndownloadErrorListener
    {
    	public void ondownloadError(int taskid,Exception e);
    }
    
    public xdownloadTaskManager()
    {
    	
    }
    public void settimeOut(int to)
    {
    	timeout=to;
    }
    public void setmaxTasks(int max)
    {
    	maxtask=max;
    }
    public int runningTasks()
    {
    	// Counts tasks that have not yet completed, failed or been removed.
    	return tasks.size();
    }
    public synchronized int createTask(int taskid,String url,String savepath)
    {
    	synchronized (tasks) {
			// Refuses once maxtask tasks run at the same time. With the default of 5, a sixth
			// call returns -1.
			if(tasks.size()>=maxtask)
				return -1;
			}
    	// Reads the current timeout, so a later settimeOut affects only tasks created after it.
    	xhttpAsync xdownload=new xhttpAsync(taskid, timeout);
		xdownload.setOnConnectListener(this);
		xdownload.setOnDownloadListener(this);
		xdownload.setOnCompleteListener(this);
		xdownload.setOnErrorListener(this);
		// The task goes into the map before download starts. If download reported back before
		// returning, the id check in the callbacks would then still find it.
		synchronized (tasks) {
			tasks.put(String.valueOf(taskid),xdownload);
			xdownload.download(taskid, url, savepath);
		}
		// On an empty manager, the first call returns 1.
		return tasks.size();
    }
    public void removeTask(int taskid)
    {
    	synchronized (tasks) {
			tasks.remove(String.valueOf(taskid));
		}
    }
	@Override
	public void onConnect(xhttpAsync myasync, int hash, int type) {
		// If no listener is set, the event is dropped.
		if(tasks.containsKey(String.valueOf(myasync.getId())) && mOnConnectListener!=null)
			mOnConnectListener.ondownloadConnect(myasync.getId());
	}
	@Override
	public void onComplete(xhttpAsync myasync, Object response, int hash, int type) {
		if(tasks.containsKey(String.valueOf(myasync.getId())))
		{
		    if(mOnCompleteListener!=null)
			    mOnCompleteListener.ondownloadComplete(myasync.getId(), ((xdownloadInfo)response).getDownloadsize());
		    // Removing the task frees a slot for createTask.
		    tasks.remove(String.valueOf(myasync.getId()));
		}
	}
	@Override
	public void onDownload(xhttpAsync myasync, int hash, int percent) {
		if(tasks.containsKey(String.valueOf(myasync.getId())) && mOnUpdateListener!=null)
			mOnUpdateListener.ondownloadUpdate(myasync.getId(), percent);
	}
	@Override
	public void onError(xhttpAsync myasync, Exception e, int hash, int type) {
		if(tasks.containsKey(String.valueOf(myasync.getId())))
		{
			if(mOnErrorListener!=null)
       	        mOnErrorListener.ondownloadError(myasync.getId(), e);
			// A failed task is removed even when no error listener is set.
			tasks.remove(String.valueOf(myasync.getId()));
		}
	}
	public void setOndownloadConnectListener(OndownloadConnectListener l) 
	{
        this.mOnConnectListener = l;
    }
	public void setOndownloadUpdateListener(OndownloadUpdateListener l) 
	{
        this.mOnUpdateListener = l;
    }
	public void setOndownloadCompleteListener(OndownloadCompleteListener l) 
	{
        this.mOnCompleteListener = l;
    }
	public void setOndownloadErrorListener(OndownloadErrorListener l) 
	{
        this.mOnErrorListener = l;
    }
}
