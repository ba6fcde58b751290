/*
 * Runs HTTP requests on new background threads and reports their outcome through an Android
 * Handler, so listeners are called on the thread whose looper the handler belongs to, not on the
 * worker threads. Each public request method hands off to a private worker that posts messages:
 * what selects the event, arg1 carries the caller's id, and arg2 carries the request kind or a
 * percentage. Queued in-memory downloads share a task list and a running counter, both guarded by
 * synchronizing on the list, and autorun starts a queued task only while that counter is below
 * maxtasks. The file download and the text or parsed GET and POST paths skip the queue and start
 * immediately. A volatile cancel flag stops queued downloads from starting and makes running
 * in-memory downloads return.
 */
package lanlavia.com;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class xhttpAsync {

	//统一的异步方法回调类处理
    public interface OnErrorListener { void onError(xhttpAsync obj, Exception e, int hash, int type); }
    /**
     * For completion, info is a String for text requests, the handler's parsed object for parsed
     * requests, and the download info object for downloads.
     */
    public interface OnCompleteListener  { void onComplete(xhttpAsync obj, Object info, int hash, int type); }
    /**
     * percent is a whole number computed from the bytes read over the declared length, and stays 0
     * when the length is unknown.
     */
    public interface OnDownloadListener  { void onDownload(xhttpAsync obj, int hash, int percent); }
    public interface OnConnectListener  { void onConnect(xhttpAsync obj,int hash,int type); }
   
    /**
     * Values for Message.what, which EventHandler.handleMessage uses to choose the listener to
     * call.
     */
    private static final int XHTTP_ERROR = -1;
    private static final int XHTTP_CONNECT= 0;
    private static final int XHTTP_UPDATE = 1;
    private static final int XHTTP_COMPLETE = 2;

    /**
     * Request kinds sent in arg2 with connect, complete and error events and passed to listeners
     * as their type argument; progress events use arg2 for the percentage instead.
     */
    private static final int XHTTP_DOWN = 0;
    private static final int XHTTP_POST = 1;
    private static final int XHTTP_GET = 2;
    
    /**
     * Read buffer size in bytes for both download paths.
     */
    private int BUFSIZE = 1024;
    /**
     * Connect timeout in milliseconds for the GET and POST connections; neither download path
     * reads it.
     */
    private int timeout = 3000;
    private int id = 0;
    private OnErrorListener         mOnErrorListener;
    private OnCompleteListener      mOnCompleteListener;
    private OnDownloadListener      mOnUpdateListener;
    private OnConnectListener       mOnConnectListener;
    /**
     * Created together with the instance, so the Handler binds to the looper of the thread that
     * constructs xhttpAsync; that thread must have a looper, or Handler construction throws.
     */
    EventHandler mHandler = new EventHandler(this);
	/**
	 * Waiting queued downloads in submission order; the list is also the lock for currenttasks.
	 */
	private List<downloadTask> tasks = null ;
	/**
	 * Number of queued downloads counted as running: autorun raises it and autover lowers it.
	 */
	private int currenttasks = 0;
	private int maxtasks = 5;
	/**
	 * Nonzero after setcancel until download(id,url) clears it; it is volatile so that worker
	 * threads see the change between reads.
	 */
	private volatile int cancel = 0;

	public xhttpAsync(int _id,int _timeout){
		timeout  = _timeout;
		id = _id;
		tasks  =  new LinkedList<downloadTask>();
		cancel = 0;
	}
	/**
	 * 获得实例的id，由上层来定义
	 * */
	public int getId(){
		return id;
	}
	/**
	 * 设置异步线程的最大并发数
	 * 默认为5
	 */
	public void setMaxTasks(int max){
		maxtasks = max;
	}
	
	/**
	 * 重置任务计数
	 * */
	public void reset(){
		// Replaces the running count with the number of tasks still waiting, without regard to how
		// many workers are in flight; for example, with 2 queued tasks the count becomes 2 even if
		// none are running.
		currenttasks = tasks.size();
	}
	/**
	 * 取消所有下载任务
	 * */
	public void setcancel(){
		// The flag is raised before the list is cleared, so a concurrent autorun starts nothing;
		// running in-memory downloads see it on their next loop pass and return.
		cancel = 1;
		synchronized (tasks) {
			tasks.clear();
			currenttasks = 0;
		}
		
	}
	/**
	 * Both overloads take a Message from the handler's pool and queue it, so workers never call
	 * listeners directly; delivery happens later in EventHandler.
	 */
	private void sendMessage(int what, int arg1,int arg2) {
		Message msg = mHandler.obtainMessage(what, arg1, arg2);
		mHandler.sendMessage(msg);
	}
	private void sendMessage(int what,int arg1,int arg2, Object obj) {
		Message msg = mHandler.obtainMessage(what, arg1, arg2,obj);
		mHandler.sendMessage(msg);
	}
	public void setOnConnectListener(OnConnectListener listener) {
		mOnConnectListener = listener;
    }
	public void setOnDownloadListener(OnDownloadListener listener) {
		mOnUpdateListener = listener;
    }
	public void setOnCompleteListener(OnCompleteListener listener) {
		mOnCompleteListener = listener;
    }
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
    }
	/**
	 * get请求，下载文件并保存到savePath
	 */
	public void download(int id,String url,String savePath) {
		_download(id,url,savePath);
	}
	
	/**
	 * A queued request that pairs the caller's id, exposed as Hash, with the URL to fetch into
	 * memory.
	 */
	public class downloadTask {
		int _hash=0;
		String _url = ""; 
		public downloadTask(int hash,String url){
			_hash = hash;
			_url = url;
		}
		public int Hash(){ return _hash;}
		public String URL(){ return _url;}
		
	}
	
	/**
	 * Saves the response body to savePath on a new thread, using Apache HttpClient with fixed
	 * 10-second connect and read timeouts instead of the timeout field. It starts at once, outside
	 * the queue, and never touches currenttasks.
	 */
	private void _download(final int id,final String url,final String savePath) {
    	new Thread(new Runnable() {
    		public void run() {
    			try {
					//准备文件目录及文件
					int pos = savePath.lastIndexOf("/");
					String dir = savePath.substring(0,pos)+"/";
					File dirf = new File(dir);
					if (!dirf.exists()) { dirf.mkdirs(); }
					
					File savefile = new File(savePath);
					// Any old file is deleted and an empty one is created, so the append-mode
					// stream starts writing from zero bytes.
					if (savefile.exists()) savefile.delete();
					savefile.createNewFile();
				    FileOutputStream outputStream = new FileOutputStream(savePath, true);
    				//设置链接参数
					BasicHttpParams httpParameters = new BasicHttpParams();
					int timeoutConnection = 10000;
					HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
					int timeoutSocket = 10000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					//建立链接，并获取内容实体
					HttpClient client = new DefaultHttpClient(httpParameters);
					HttpGet get = new HttpGet(url);
					// Connect is reported before execute, so listeners see it even when the
					// request then fails.
					sendMessage(XHTTP_CONNECT,id,XHTTP_DOWN);
					HttpEntity entity = client.execute(get).getEntity();
	            	// The length is negative when the server sends none, and progress then stays
	            	// at 0.
	            	long length = entity.getContentLength();
	            	InputStream is = entity.getContent();
	            	int count=0;
	            	int prev=0;
	            	byte[] buf=new byte[BUFSIZE];
	            	while(true){
	            		int ch=is.read(buf);
	            		if(ch==-1)
	            			break;
	            		outputStream.write(buf,0,ch);
	                    count+=ch;
	                    // Long arithmetic keeps count*100 from overflowing int; for example, 512
	                    // of 2048 bytes gives 25. A message is posted only when the whole percent
	                    // rises, not after every buffer.
	                    int cur = length>0 ? (int)(count*100L/length) : 0;
	                    if(cur>prev){
	                    	sendMessage(XHTTP_UPDATE,id,cur);
	                    	prev = cur;
	                    }
	                }
					// Both size arguments are the byte count actually read; the declared content
					// length is not passed.
					xdownloadInfo inf = new xdownloadInfo(url,savePath,count,count);
					outputStream.close();
					sendMessage(XHTTP_COMPLETE,id,XHTTP_DOWN, inf);
				} 
    			catch (Exception e) {
    				// The caught exception travels in msg.obj, and EventHandler casts it back to
    				// Exception for OnErrorListener.
    				sendMessage(XHTTP_ERROR, id,XHTTP_DOWN, e);
    				Log.e("MyError", e.toString());
                }
    		}
    	}).start();
	}

	/**
	 * Starts queued downloads oldest first. Removing a task and counting it happen under the list
	 * lock, so submissions and finishing workers calling this at the same time can't both take the
	 * last free slot.
	 */
	private void autorun(){
		synchronized (tasks) {
			if(tasks.isEmpty())
				return;
			while(tasks.size()>0 && currenttasks<maxtasks)
			{
				currenttasks++;
				downloadTask t = tasks.remove(0);
				// A task removed while cancel is set is dropped without starting a thread.
				if(cancel==0)
					_download(t.Hash(),t.URL());
			}
		}
	}
	
	/**
	 * Releases one running slot. Each queued worker calls it before autorun, after completing or
	 * after an exception, so the freed slot can go to the next task.
	 */
	private void autover(){
		synchronized (tasks) {
			currenttasks--;
		}
	}
    /**
     * 提交到下载任务列队中自动执行
     * get请求，返回比特码，用于下载文件
     */
    public void download(int id,String url) {
        // A new submission clears any earlier cancel, so queued tasks can start again.
        cancel = 0;
    	synchronized (tasks) {

        	tasks.add(new downloadTask(id , url));
		}
        autorun();

    }
    
    /**
     * Reads the whole response into memory on a new thread and passes it on in the completion
     * message; this is the worker that autorun starts.
     */
    private void _download(final int id,final String url) {
    	new Thread(new Runnable() {
    		public void run() {
    			try {
    				sendMessage(XHTTP_CONNECT,id,XHTTP_DOWN);
    				URL sourceUrl = new URL(url);
    				URLConnection conn = sourceUrl.openConnection();
    	        	InputStream inputStream = conn.getInputStream();
    	        	int fileSize = conn.getContentLength();//根据响应获取文件大小，未知时为-1
    	        	ByteArrayOutputStream out=new ByteArrayOutputStream();
    	        	byte[] buffer = new byte[BUFSIZE]; 
    	        	int readCount = 0; // 已经成功读取的字节的个数
    	        	int prev = 0;
    	        	int len = 0;
    	        	// The loop stops once the declared size has been read or the stream ends; when
    	        	// the size is unknown, only the end of the stream stops it. The cancel check
    	        	// runs before every read, and a cancelled download returns with neither a
    	        	// completion nor an error message.
    	        	while ((fileSize < 0 || readCount < fileSize) && len!=-1) {
    	        		if(cancel!=0) return;
    	        		len = inputStream.read(buffer);
    	        		if(len>-1){
    	        			out.write(buffer,0,len);
    	        			readCount = readCount + len;
							// For example, readCount 300 of fileSize 1200 gives 25.
							int cur = fileSize>0 ? (int)(readCount*100L/fileSize) : 0;
    	        			if(cur>prev){
    	        				sendMessage(XHTTP_UPDATE,id,cur);
    	        				prev = cur;
    	        			}
    	        		}
    	        	}
    	        	
    	        	// Both the declared length and the number of bytes that actually arrived are
    	        	// passed.
    	        	xdownloadInfo inf = new xdownloadInfo(url,out,fileSize,readCount);
    				sendMessage(XHTTP_COMPLETE,id,XHTTP_DOWN, inf);
    				
    				// The slot is released before the next task is started, so autorun sees the
    				// freed capacity.
    				autover();
    				autorun();

    			} 
    			catch (Exception e) {
    				sendMessage(XHTTP_ERROR, id,XHTTP_DOWN, e);
    				Log.e("MyError", e.toString());
    				autover();
    				autorun();
                }
    		}
    	}).start();
	}
    /**
     * 异步请求get数据，返回文本内容
     */
	public void get(int id,String url) {
		_get(id,url);
	}
	/**
	 * Reads the response as UTF-8 line by line and joins the lines with no separator, so line
	 * breaks are lost; the text arrives in msg.obj as a String.
	 */
	private void _get(final int id,final String url) {
		new Thread(new Runnable() {
    		public void run() {
    			try{

    				sendMessage(XHTTP_CONNECT,id,XHTTP_GET);
    				URL sourceUrl = new URL(url);
    				URLConnection conn = sourceUrl.openConnection();
    				conn.setConnectTimeout(timeout);
    				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
    	            StringBuffer content = new StringBuffer();
					String line;
					while ((line = in.readLine()) != null) {
						content.append(line);
					}
					in.close();
					
					sendMessage(XHTTP_COMPLETE,id,XHTTP_GET,content.toString());
    			}
    			catch( Exception e){
    				sendMessage(XHTTP_ERROR, id,XHTTP_GET,e);
    				Log.e("MyError", e.toString());
    			}
    		}
		}).start();
	}
    /**
     * 异步post请求，以表单方式提交content，返回文本内容
     */
	public void post(int id,String urlstr,String content) {
		_post(id,urlstr,content);
	}
	/**
	 * Sends Content as a form body, then reads the reply as text in the same way as the text GET,
	 * but failures are reported without being logged.
	 */
	private void _post(final int id,final String Urlstr, final String Content) {
		new Thread(new Runnable() {
			public void run() {
				try {
					sendMessage(XHTTP_CONNECT,id,XHTTP_POST);
	                URL url = new URL(Urlstr);
					HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
					httpConn.setConnectTimeout(timeout);
					// The length comes from the encoded bytes, not the string, because non-ASCII
					// characters take more than one byte in UTF-8.
					byte[] byteArray = Content.getBytes("utf-8");
					httpConn.setRequestProperty("Content-Length", String.valueOf(byteArray.length));
					//设置请求体的类型为表单
					httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					httpConn.setRequestMethod("POST");
					// Output must be enabled before getOutputStream, and the body stream is closed
					// before getInputStream, so the request is complete before the reply is read.
					httpConn.setDoOutput(true);
					httpConn.setDoInput(true);
					OutputStream out = httpConn.getOutputStream();
					out.write(byteArray);
					out.close();
	
					// Unlike the GET path, no charset is given here, so the reply is decoded with
					// the platform default.
					BufferedReader in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
					StringBuffer content = new StringBuffer();
					String inputLine;
					while ((inputLine = in.readLine()) != null) {
						content.append(inputLine);
					}
					in.close();
	    			sendMessage(XHTTP_COMPLETE,id,XHTTP_POST,content.toString());
	                
				} catch (Exception e) {
					sendMessage(XHTTP_ERROR, id,XHTTP_POST,e);
				}
			}
		}).start();
	}
    /**
     * 异步请求get数据，采用XML解析器对返回内容进行XML解析，并返回
     */
	public void get(int id,String urlstr,xmlparseHandler handler) {
		_get(id,urlstr,handler);
	}
	
	/**
	 * Streams the response straight into a SAX parser; the handler builds its own result during
	 * parsing, and getObject is read only after parse returns.
	 */
	private void _get(final int id,final String urlstr,final xmlparseHandler handler) {
		new Thread(new Runnable() {
    		public void run() {
    			try{
    				sendMessage(XHTTP_CONNECT,id,XHTTP_GET);
    	            
    				URL sourceUrl = new URL(urlstr);
    				URLConnection conn = sourceUrl.openConnection();
    				conn.setConnectTimeout(timeout);
    	           	InputStream in = conn.getInputStream();
    	            
    				SAXParserFactory spf = SAXParserFactory.newInstance();
    	            
    				// With namespace awareness on, the parser fills localName in handler
    				// callbacks, which xmlplayerHandler matches against.
    				spf.setNamespaceAware(true);
    				SAXParser saxParser = spf.newSAXParser();
    				saxParser.parse(in, handler);
    				in.close();
    	        			
    				Object content = handler.getObject();
					sendMessage(XHTTP_COMPLETE,id,XHTTP_GET,content);
    			}
    			catch(Exception e){
    				sendMessage(XHTTP_ERROR, id,XHTTP_GET,e);
    				Log.e("MyError", e.toString());
    			}
    		}
		}).start();
	}
    /**
     * 异步请求get数据，采用jsn解析器对返回内容进行解析，并返回
     */
	public void get(int id,String urlstr,jsnparseHandler handler,String keytag) {
		_get(id,urlstr,handler,keytag);
	}
	
	/**
	 * Follows the same steps as the XML GET, but the stream, handler and keytag go to a new
	 * jsnparseFactory whose instance is not kept, and the result is then read from
	 * handler.getObject.
	 */
	private void _get(final int id,final String urlstr,final jsnparseHandler handler,final String keytag) {
		new Thread(new Runnable() {
    		public void run() {
    			try{
    				sendMessage(XHTTP_CONNECT,id,XHTTP_GET);
    	            
    				URL sourceUrl = new URL(urlstr);
    				URLConnection conn = sourceUrl.openConnection();
    				conn.setConnectTimeout(timeout);
    	           	InputStream in = conn.getInputStream();
    	            
    				new jsnparseFactory(in,handler,keytag);
    				in.close();
    	        			
    				Object content = handler.getObject();
					sendMessage(XHTTP_COMPLETE,id,XHTTP_GET,content);
    			}
    			catch(Exception e){
    				sendMessage(XHTTP_ERROR, id,XHTTP_GET,e);
    				Log.e("MyError", e.toString());
    			}
    		}
		}).start();
	}
	/**
	 * Chooses the request Content-Type in the five-argument post: HTML means form encoding, and
	 * XML means a text/xml body with an empty SOAPAction header.
	 */
	public enum POST_TYPE{HTML, XML}
    /**
     * 异步post请求,采用XML解析器对返回内容进行XML解析，并返回
     */
	public void post(int id,POST_TYPE type,String urlstr,String html,xmlparseHandler handler) {
		_post(id, type,urlstr, html, handler);
	}
	/**
	 * Uses the same request steps as the form post, with the body type chosen by type, and SAX
	 * parses the reply into handler instead of reading it as text. A null type sets no
	 * Content-Type at all.
	 */
	private void _post(final int id,final POST_TYPE type,final String Urlstr, final String Content,final xmlparseHandler handler) {
		new Thread(new Runnable() {
			public void run() {
				try {
					sendMessage(XHTTP_CONNECT,id,XHTTP_POST);
	                URL url = new URL(Urlstr);
					HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
					httpConn.setConnectTimeout(timeout);
					byte[] byteArray = Content.getBytes("utf-8");
					httpConn.setRequestProperty("Content-Length", String.valueOf(byteArray.length));
					//根据提交类型设置请求体的类型
					if (type == POST_TYPE.HTML)
						httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					else if (type == POST_TYPE.XML) {
						httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
						httpConn.setRequestProperty("SOAPAction", "");
					}
					httpConn.setRequestMethod("POST");
					httpConn.setDoOutput(true);
					httpConn.setDoInput(true);
					OutputStream out = httpConn.getOutputStream();
					out.write(byteArray);
					out.close();
	
					//处理输出
					InputStream in = httpConn.getInputStream();
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					SAXParser saxParser = spf.newSAXParser();
					saxParser.parse(in, handler);
					in.close();
					Object content = handler.getObject();
					sendMessage(XHTTP_COMPLETE,id,XHTTP_POST,content);
	                
				} catch (Exception e) {
					sendMessage(XHTTP_ERROR, id,XHTTP_POST,e);
				}
			}
		}).start();
	}
    /**
     * 异步post请求,采用XML解析器对返回内容进行XML解析，并返回,XML请求格式
     */
	public void post(int id,String urlstr,String xml,xmlparseHandler handler) {
		_post(id,urlstr, xml, handler);
	}
	/**
	 * Always sends an XML body, the same as the five-argument post called with POST_TYPE.XML.
	 */
	private void _post(final int id,final String Urlstr, final String xml,final xmlparseHandler handler) {
		new Thread(new Runnable() {
			public void run() {
				try {
					sendMessage(XHTTP_CONNECT,id,XHTTP_POST);
	                URL url = new URL(Urlstr);
					HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
					httpConn.setConnectTimeout(timeout);
					byte[] byteArray = xml.getBytes("utf-8");
					httpConn.setRequestProperty("Content-Length", String.valueOf(byteArray.length));
					httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
					httpConn.setRequestProperty("SOAPAction", "");
					httpConn.setRequestMethod("POST");
					httpConn.setDoOutput(true);
					httpConn.setDoInput(true);
					OutputStream out = httpConn.getOutputStream();
					out.write(byteArray);
					out.close();
	
					//处理输出
					InputStream in = httpConn.getInputStream();
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					SAXParser saxParser = spf.newSAXParser();
					saxParser.parse(in, handler);
					in.close();
					Object content = handler.getObject();
					sendMessage(XHTTP_COMPLETE,id,XHTTP_POST,content);
	                
				} catch (Exception e) {
					sendMessage(XHTTP_ERROR, id,XHTTP_POST,e);
				}
			}
		}).start();
	}
	
    /**
     * 提取网页body中的内容，并去掉HTML标签
     * @param html 网页HTML
     * @return 获得的网页文本内容
     */
	public String getBodyTEXT(String html){
		// Takes the text between the body tags when both are found in order, and otherwise works
		// on the whole input; tags are then removed by pattern.
		String content = html;
		int body1 = content.indexOf("<body");
		int body2 = content.indexOf("</body>");
		if(body1 < 0) body1 = content.indexOf("<BODY");
		if(body2 < 0) body2 = content.indexOf("</BODY>");
				
		// Moves body1 from '<body' to the '>' that ends the opening tag, so attributes such as
		// <body class=x> are skipped; the search from body1+4 starts at the 'y'.
		if(body1 >= 0) body1 = content.indexOf(">",body1+4);
		// body1 > 0 also rules out a missing body tag or a missing '>'. For example,
		// "<p>x<body><b>hi</b></body>" keeps "<b>hi</b>", which the patterns reduce to "hi".
		if(body1 > 0 && body1 < body2 ){
			content = content.substring(body1 + 1, body2);
		}
		// Opening tags are a letter name, an optional digit 1-9 as in h1, then any text without
		// angle brackets; closing tags allow only the name and digit, so "</h1 >" with a space is
		// kept.
		content = content.replaceAll("<[a-zA-Z]+[1-9]?[^><]*>","");
		return content.replaceAll("</[a-zA-Z]+[1-9]?>","");
	}
	
    /**
     * Turns each queued message back into a listener call on the handler's thread. Listeners are
     * read at delivery time, so one set after a request starts still receives its events, and a
     * missing listener drops the event.
     */
    private class EventHandler extends Handler {
        private xhttpAsync mManager;

        public EventHandler(xhttpAsync manager) {
            mManager = manager;
        }
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what)
        	{
        	case XHTTP_ERROR:
        		if (mOnErrorListener != null) {
        			// Every error message in this class carries the caught Exception in obj, so
        			// this cast holds.
        			mOnErrorListener.onError(mManager, (Exception)msg.obj, msg.arg1,msg.arg2);
        		}
        		break;
        	case XHTTP_CONNECT:
        		if (mOnConnectListener != null) {
        			mOnConnectListener.onConnect(mManager, msg.arg1,msg.arg2);
        		}
        		break;
        	case XHTTP_UPDATE:
        		if (mOnUpdateListener != null) {
        			// For progress events, arg2 is the percentage, not a request kind.
        			mOnUpdateListener.onDownload(mManager, msg.arg1,msg.arg2);
        		}
        		break;
       		case XHTTP_COMPLETE:
	    		if (mOnCompleteListener != null) {
	    			mOnCompleteListener.onComplete(mManager, msg.obj, msg.arg1,msg.arg2);
	    		}
	    		break;
        	default:
        		break;
        	}
        	
        }
    }
}
