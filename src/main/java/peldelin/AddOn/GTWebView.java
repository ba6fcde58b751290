/*
 * Shows GTActivity.s_sWebViewUrl in a title-less dialog with a WebView, keeping link navigation
 * inside that view. Closing through the button or the back key clears GTActivity.bShowingDialog,
 * queues the native closedJni onto the GL view's thread and dismisses the dialog.
 */
package peldelin.AddOn;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import gts.td2.tengxun.full.cn.R;

public class GTWebView extends Dialog implements View.OnClickListener {

	WebView webview;
	Button[] aConfirmButton = new Button[2];

	public GTWebView(Context context) {

		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.webviewdialog);
		webview = (WebView) findViewById(R.id.webview1);

		WebSettings webSettings = webview.getSettings();
		webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

		aConfirmButton[0] = (Button) findViewById(R.id.button1);
		webview.loadUrl(GTActivity.s_sWebViewUrl);
		aConfirmButton[0].setOnClickListener(this);
		// Loading each clicked URL here and returning true keeps navigation inside this WebView.
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	public void onClick(View v) {
		// The only view given this listener is button1, so any click here closes the dialog.
		GTActivity.bShowingDialog = false;
		GTActivity.mGLView.queueEvent(new Runnable() {// 必须保证回调在cocos2dx线程执行。
			public void run() {
				closedJni();
			}
		});

		this.dismiss();
		return;
	}

	/**
	 * Every touch is consumed by returning true; the cases do nothing.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back behaves like the close button, including the native callback, but the key is
			// still passed on to super afterwards.
			GTActivity.mGLView.queueEvent(new Runnable() {// 必须保证回调在cocos2dx线程执行。
				public void run() {
					closedJni();
				}
			});

			GTActivity.bShowingDialog = false;
			this.dismiss();
			break;
		default:
			break;
		}

		return super.onKeyDown(keyCode, msg);
	}

	static native void closedJni();
}
