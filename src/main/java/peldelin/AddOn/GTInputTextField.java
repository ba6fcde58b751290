/*
 * Shows a title-less dialog for entering text, using the single-line or multi-line layout
 * depending on GTActivity.s_bInputTextSingleLine. Confirming passes the text to native code
 * through uploadEditTextToJni, queued onto the GL view's thread. Confirming and the back key both
 * clear GTActivity.bShowingDialog and dismiss the dialog.
 */
package peldelin.AddOn;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import gts.td2.tengxun.full.cn.R;

public class GTInputTextField extends Dialog implements View.OnClickListener{
	
	EditText editText;
	Button[] aConfirmButton = new Button[2];
	
	public GTInputTextField(Context context) {
		
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (GTActivity.s_bInputTextSingleLine){
			Log.e("trace", "single line");
			setContentView(R.layout.inputtextdialog_single);
		}
		else{
			Log.e("trace", "not single line");
			setContentView(R.layout.inputtextdialog);
		}

		editText = (EditText) findViewById(R.id.edittext1);
		editText.requestFocus();

		aConfirmButton[0] = (Button)findViewById(R.id.button1);
		aConfirmButton[0].setOnClickListener(this);
	}

	public void onClick(View v) {
    	if(v == aConfirmButton[0])  //确认
    	{
    		// The text is read when the queued task runs, which happens after the dismiss below,
    		// on the GL thread.
    		GTActivity.mGLView.queueEvent(new Runnable() {// 保证回调是在cocos2dx线程中进行的。
				public void run() {
					uploadEditTextToJni(editText.getText().toString());
				}
			});
    		// Cleared here so the activity knows no dialog is showing any more.
    		GTActivity.bShowingDialog = false;
    		this.dismiss();

    	}
    	else if (v == aConfirmButton[1]) //取消
    	{
    		GTActivity.bShowingDialog = false;
    		this.dismiss();
    	}
    	
		return;
	}
	

	/**
	 * Every touch is consumed by returning true; the cases do nothing.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction() & MotionEvent.ACTION_MASK) {  	  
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
		
		switch (keyCode)
		{
		// Back dismisses without calling the native method, so no text reaches native code, and
		// the key still goes on to the default handling below.
		case KeyEvent.KEYCODE_BACK:
			GTActivity.bShowingDialog = false;
    		this.dismiss();
    		break;
		default:
			break;
		}
		
		return super.onKeyDown(keyCode, msg);
	}
	
	static native void uploadEditTextToJni(String str);
}
