/*
 * Finds native crash dumps in /data/tombstones that mention both this app's package and its
 * versioned native library, and posts them to a crash-log server, but only once the server has
 * switched checking on. init registers this object for all four callbacks of one xhttpAsync, sends
 * the switch query as request 0, loads the last uploaded dump time and scans for dumps. The reply
 * to request 0 arrives asynchronously, so uploadCrashFile returns early until it has been "1". A
 * successful upload (request 1) stores the newest dump time so older dumps are skipped on later
 * scans.
 */
package peldelin.AddOn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lanlavia.com.xhttpAsync;

public class GTCrashManager implements xhttpAsync.OnConnectListener,
		xhttpAsync.OnCompleteListener, xhttpAsync.OnDownloadListener, xhttpAsync.OnErrorListener {

	xhttpAsync httpAsync;

	/**
	 * Static, so shared by all instances; set by checkCrashFile, cleared after a successful
	 * upload, and doUploadToServer posts only while it is true.
	 */
	static boolean bExistGTSCrash = false;
	/**
	 * Becomes true only when the reply to request 0 is exactly "1"; it is never reset to false
	 * here.
	 */
	static boolean bCheckEnable = false;

	public SharedPreferences gameStoreData;
	public SharedPreferences.Editor editor;
	public final String PREFS_NAME = "crashfileinfo";
	String sVersionName = null;
	boolean bUploading = false;
	String sContent = "";
	/**
	 * Newest dump modification time seen by collectCrashFile, in File.lastModified milliseconds;
	 * written to preferences under "crashtime" only when the upload succeeds.
	 */
	long lLastCrashTime = 0;
	ProgressDialog pBar = null;
	/**
	 * Copied from uploadCrashFile's argument; it gates only the success toast, since the failure
	 * toast in onError is always shown.
	 */
	boolean bShowRemindText = true;

	public GTCrashManager() {
		
	}

	void init() {

		httpAsync = new xhttpAsync(1, 500000);

		httpAsync.setOnConnectListener(this);
		httpAsync.setOnCompleteListener(this);
		httpAsync.setOnErrorListener(this);
		httpAsync.setOnDownloadListener(this);
		
		try {
			sVersionName = GTActivity.context.getPackageManager()
					.getPackageInfo(GTActivity.getApplicationPackageName(), 0).versionName;
			Log.e("trace", "sVersionName = " + sVersionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// The request id 0 is what onComplete checks to recognise this as the switch reply; if the
		// version lookup failed, string concatenation appends "null".
		httpAsync.get(0, "http://crashlog.example/crashtest/test.php?flag="
				+ GTActivity.getApplicationPackageName() + "&version=" + sVersionName);

		gameStoreData = GTActivity.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = gameStoreData.edit();
		// Defaults to 0, and the time filter is applied only after "firstchecked" is "no", so
		// before the first successful upload every dump is considered.
		lLastCrashTime = gameStoreData.getLong("crashtime", 0);

		// Must come after the preference reads above, because the scan filters on gameStoreData
		// and lLastCrashTime.
		checkCrashFile();
	}

	void checkCrashFile() {
		Log.e("trace", "checkCrashFile");
		bExistGTSCrash = false;

		// Tries tombstone_00 to tombstone_09, appending the single digit i to "tombstone_0".
		for (int i = 0; i < 10; i++) {

			File file = new File("/data/tombstones/tombstone_0" + i);

			if (file != null) {
				try {
					long lTime = file.lastModified();

					// After the first successful upload, dumps not newer than the stored time are
					// skipped; for example, with a stored 5000, a file modified at 5000 is skipped
					// and one at 5001 is read. A missing file reports 0 and is skipped here,
					// otherwise FileInputStream throws FileNotFoundException, which is caught
					// below.
					if (gameStoreData.getString("firstchecked", "").equals("no")
							&& lTime <= lLastCrashTime) {
						continue;
					}

					FileInputStream fis = new FileInputStream(file);
					try {
						// Reads the whole dump in one call, with the buffer sized by available().
						byte[] data = new byte[fis.available()];
						fis.read(data);
						fis.close();

						String sFromData = new String(data);

						String sSoName = "libgts_app_" + sVersionName;

						// Both markers must appear; the scan stops at the first matching dump,
						// since it only needs to know that one exists.
						if (sFromData.contains(GTActivity.getApplicationPackageName())
								&& sFromData.contains(sSoName)) {
							Log.e("trace", "find crash file!");
							bExistGTSCrash = true;
							return;
						}

					} catch (IOException e) {
						e.printStackTrace();
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	void collectCrashFile() {
		Log.e("trace", "collectCrashFile");

		// Payload layout: package, version, device model, Android release and IMEI, each followed
		// by "#^^#", then the text of each matching dump followed by "#%%#".
		sContent = GTActivity.getApplicationPackageName();
		sContent = sContent + "#^^#";

		sContent = sContent + sVersionName;
		sContent = sContent + "#^^#";

		sContent = sContent + Build.MODEL;
		sContent = sContent + "#^^#";

		sContent = sContent + Build.VERSION.RELEASE;
		sContent = sContent + "#^^#";

		sContent = sContent + GTActivity.getIMEI();
		sContent = sContent + "#^^#";

		for (int i = 0; i < 10; i++) {

			File file = new File("/data/tombstones/tombstone_0" + i);

			if (file != null) {
				try {
					long lTime = file.lastModified();

					if (gameStoreData.getString("firstchecked", "").equals("no")
							&& lTime <= lLastCrashTime) {
						continue;
					}

					// Raised for every file that passes the time filter, matching or not; with a
					// stored 1000 and files at 2000 (matching) and 3000 (not matching), it ends at
					// 3000.
					lLastCrashTime = Math.max(lLastCrashTime, lTime);
					FileInputStream fis = new FileInputStream(file);
					try {
						byte[] data = new byte[fis.available()];
						fis.read(data);
						fis.close();

						String sFromData = new String(data);

						String sSoName = "libgts_app_" + sVersionName;

						if (sFromData
								.contains(GTActivity.getApplicationPackageName())
								&& sFromData.contains(sSoName)) {
							Log.e("trace", file.getName()
									+ " is gts app crash!");

							sContent = sContent + sFromData;
							sContent = sContent + "#%%#";
						}

					} catch (IOException e) {
						e.printStackTrace();
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		}
	}

	void uploadCrashFile(final boolean bShowWaitingBar) {
		// Runs before the enable and busy checks, so the payload and the in-memory lLastCrashTime
		// are rebuilt even when this call then returns early.
		collectCrashFile();

		bShowRemindText = bShowWaitingBar;

		if (!bCheckEnable) {
			Log.e("trace", "checkCrash not enable");
			return;
		}

		if (bUploading) {
			Log.e("trace", "is checking,waitting for complete.");
			return;
		}

		bUploading = true;

		new Thread() {

			@Override
			public void run() {

				Message msg = new Message();
				// what 0 makes the handler show the spinner dialog; what 1 is handled as a no-op.
				if (bShowWaitingBar) {
					msg.what = 0;
				} else {
					msg.what = 1;
				}

				// The handler was created when this object was constructed, so the dialog work
				// runs on that thread rather than on this worker.
				handler.sendMessage(msg);

				doUploadToServer();
			}

		}.start();

	}

	void doUploadToServer() {

		String sParams = null;

		try {
			// The body is a single form field, "info", holding the URL-encoded payload.
			sParams = URLEncoder.encode(sContent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (bExistGTSCrash) {
			httpAsync.post(1, "http://crashlog.example/crashtest/test.php", "info="
					+ sParams);
		}
	}

	@Override
	public void onConnect(xhttpAsync manager, int hash, int type) {
		Log.i("trace", "onConnect: " + hash);

	}

	@Override
	public void onComplete(xhttpAsync manager, Object result, int hash, int type) {
		Log.i("trace", "onComplete: " + hash);

		// hash is the request id given to get or post: 0 is the switch query and 1 is the upload.
		if (hash == 0) {
			String sResult = (String) result;

			Log.e("trace", "sResult = " + sResult);

			if (sResult.equals("1")) {
				bCheckEnable = true;
			} else {
				Log.e("trace", "check switch is close!");
			}
		} else if (hash == 1) {
			bUploading = false;

			if (pBar != null) {
				pBar.cancel();
			}

			if (bShowRemindText){
				if (GTActivity.getSystemLanguage().equals("CN")) {
					Toast toast = Toast.makeText(GTActivity.context, "上传成功，感谢您的支持！", Toast.LENGTH_LONG);
					toast.show();
				} else {
					Toast toast = Toast.makeText(GTActivity.context, "Submit Success! Thanks for your support!",Toast.LENGTH_LONG);
					toast.show();
				}
			}

			// Persists the newest dump time, then sets "firstchecked" to "no", which switches on
			// the time filter in both scan methods.
			bExistGTSCrash = false;
			editor.putLong("crashtime", lLastCrashTime);
			editor.commit();

			editor.putString("firstchecked", "no");
			editor.commit();
			
			sContent = null;
		}
	}

	@Override
	public void onDownload(xhttpAsync manager, int hash, int percent) {
		Log.i("trace", "onDownload" + hash);
	}

	@Override
	public void onError(xhttpAsync manager, Exception error, int hash, int type) {
		Log.i("trace", "onError" + hash + " Exception = " + error);

		// A failure of request 0 is only logged, so bCheckEnable stays false for this run.
		if (hash == 1) {

			bUploading = false;

			if (pBar != null) {
				pBar.cancel();
			}

			if (GTActivity.getSystemLanguage().equals("CN")) {
				Toast toast = Toast.makeText(GTActivity.context, "上传失败，请重新启动游戏再次尝试,感谢您的支持!", Toast.LENGTH_LONG);
				toast.show();
			} else {
				Toast toast = Toast.makeText(GTActivity.context, "Submit Failed. Please restart the game and try again,thanks for your support!",Toast.LENGTH_LONG);
				toast.show();
			}

			sContent = null;
		}
	}

	private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
				// The dialog is built once and reused on later uploads; it cannot be cancelled by
				// the user and is closed only by the request-1 callbacks.
				if (pBar == null) {
					Log.e("trace",
							"GTActivity.getSystemLanguage() = "
									+ GTActivity.getSystemLanguage());

					pBar = new ProgressDialog(GTActivity.context);

					if (GTActivity.getSystemLanguage().equals("CN")) {
						pBar.setTitle("请稍候.");
						pBar.setMessage("崩溃日志上传中...");
					} else {
						pBar.setTitle("Waiting.");
						pBar.setMessage("Crash log uploading...");
					}

					pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pBar.setCancelable(false);
					pBar.show();
				} 
				else {
					pBar.show();
				}
				
                break;
            case 1:
                break;
            default:
                super.handleMessage(msg);
            }

        }

    };
}
