/*
 * Logs downloads to the console as a client of xdownloadTaskManager. The constructor registers
 * this object as all four of the manager's listeners and sets a 5000 ms timeout and a limit of 5
 * tasks. AddTask gives each call the next id from a counter, and each callback prints one line per
 * event.
 */
package lanlavia.com;

public class downloadTT implements xdownloadTaskManager.OndownloadConnectListener,xdownloadTaskManager.OndownloadUpdateListener,xdownloadTaskManager.OndownloadCompleteListener,xdownloadTaskManager.OndownloadErrorListener
{
	private xdownloadTaskManager xdownload=new xdownloadTaskManager();
	private int taskid=0;
	public downloadTT()
	{
        xdownload.setOndownloadConnectListener(this);
        xdownload.setOndownloadUpdateListener(this);
        xdownload.setOndownloadCompleteListener(this);
        xdownload.setOndownloadErrorListener(this);
		
        // The manager copies this timeout into each task when the task is created.
        xdownload.settimeOut(5000);
        xdownload.setmaxTasks(5);
	}
	
	public int AddTask(String url,String savepath)
	{
		// Post-increment gives the first task id 0. The id is used up even when the manager
		// refuses with -1. Otherwise the call returns how many tasks are running after adding this
		// one.
		return xdownload.createTask(taskid++, url, savepath);
	}

	@Override
	public void ondownloadConnect(int taskid) {
		System.out.println("task["+taskid+"] connecting...");
	}

	@Override
	public void ondownloadUpdate(int taskid, int percent) {
		System.out.println("task["+taskid+"] completed:"+percent+"%");
	}

	@Override
	public void ondownloadError(int taskid, Exception e) {
		System.out.println("task["+taskid+"] error:"+e.toString());
	}

	@Override
	public void ondownloadComplete(int taskid, int downloadsize) {
		System.out.println("task["+taskid+"] completed: downloadsize="+downloadsize);
	}
	
}
