/*
 * Downloads an APK from a URL on a worker thread to "gts app/update.apk" under external storage,
 * then opens the system installer for it. With bForceUpdate, a horizontal progress dialog that
 * cannot be cancelled is shown first, in Chinese when uLanguage is 0 and in English otherwise.
 * Success and failure are posted to the handler, so closing the dialog, the toast and the install
 * run on the thread that created this object.
 */
package peldelin.AddOn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GTUpdate {

	public ProgressDialog pBar = null;
	/**
	 * A no-argument Handler binds to the looper of the constructing thread, so GTUpdate must be
	 * created on a thread that has one, normally the UI thread.
	 */
	private Handler handler = new Handler();

	// 下载更新文件
	public void downFile(final String url, final boolean bForceUpdate,
			final int uLanguage) {

		if (bForceUpdate) {
			// 进度条对话框
			if (uLanguage == 0) {
				pBar = new ProgressDialog(GTActivity.context);
				pBar.setTitle("请稍候...");
				pBar.setMessage("后台下载中,下载完毕会提示安装更新.");
				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pBar.setCancelable(false);
				pBar.show();
			} else {
				pBar = new ProgressDialog(GTActivity.context);
				pBar.setTitle("Waiting...");
				pBar.setMessage("Downloading,install remind will be show when complete download.");
				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pBar.setCancelable(false);
				pBar.show();
			}
		}

		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// This may be -1 when the server sends no length, which makes the computed
					// progress negative.
					long length = entity.getContentLength();
					Log.e("trace", "length = " + length);
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {

						File filepath = new File(
								Environment.getExternalStorageDirectory(),
								"/gts app");

						// The directory is created first so that opening update.apk below does not
						// fail.
						if (!filepath.exists()) {
							filepath.mkdirs();
						}

						File file = new File(
								Environment.getExternalStorageDirectory(),
								"/gts app/update.apk");
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						fileOutputStream = new FileOutputStream(file);
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							// Percent done: after 512 of 2048 bytes, 512/2048 = 0.25, which gives
							// 25.
							float fTemp = (float) count / (float) length;
							int uProgress = (int) (fTemp * 100);
							// the progress bar only exists for forced updates
							if (pBar != null) {
								pBar.setProgress(uProgress);
							}
						}
					}

					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}

					// Reached only if no exception was thrown; the stream is closed above so the
					// installer sees the complete file.
					downloadComplete();

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					// Both caught exception types end in the failure toast; other exceptions are
					// not caught here.
					downloadFailed(uLanguage);
				} catch (IOException e) {
					e.printStackTrace();
					downloadFailed(uLanguage);
				}
			}
		}.start();
	}

	void downloadComplete() {
		handler.post(new Runnable() {
			public void run() {
				if (pBar != null) {
					pBar.cancel();
				}

				launchInstall();
			}
		});
	}

	// 下载失败时关闭进度条并提示
	void downloadFailed(final int uLanguage) {
		handler.post(new Runnable() {
			public void run() {
				if (pBar != null) {
					pBar.cancel();
				}

				Toast.makeText(GTActivity.context, uLanguage == 0 ? "下载失败,请重试." : "Download failed, please try again.",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// 自动安装更新文件
	void launchInstall() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The same path the download wrote; ACTION_VIEW with the APK MIME type asks the system to
		// open its package installer.
		intent.setDataAndType(Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "/gts app/update.apk")),
				"application/vnd.android.package-archive");
		GTActivity.context.startActivity(intent);
	}
}
