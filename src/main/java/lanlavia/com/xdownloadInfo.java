/*
 * Holds one download's details: the url, a save path or an in-memory buffer, the total size and
 * the downloaded size. The path constructor leaves the buffer null, and the buffer constructor
 * sets the path to an empty string. xdownloadTaskManager reads getDownloadsize from this type.
 */
package lanlavia.com;

import java.io.ByteArrayOutputStream;

public class xdownloadInfo 
{
	private String url;
	private String savepath;
	private int filesize;
	private int downloadsize;
	private ByteArrayOutputStream buffer;
	public xdownloadInfo(String url,String savepath,int filesize,int downloadsize)
	{
		this.url=url;
		this.savepath=savepath;
		this.filesize=filesize;
		this.downloadsize=downloadsize;
	}
	public xdownloadInfo(String url, ByteArrayOutputStream buf, int filesize,
			int downloadsize) {
		this.url=url;
		this.savepath="";
		this.buffer=buf;
		this.filesize=filesize;
		this.downloadsize=downloadsize;
	}
	public String getURL()
	{
		return url;
	}
	public String getSavePath()
	{
		return savepath;
	}
	public int getFilesize()
	{
		return filesize;
	}
	public int getDownloadsize()
	{
		return downloadsize;
	}
	public ByteArrayOutputStream getBuffer()
	{
		return buffer;
	}
}
