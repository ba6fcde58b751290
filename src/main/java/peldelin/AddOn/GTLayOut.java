/*
 * Extends FrameLayout so that a back key press, seen before the input method gets it, also closes
 * the cocos2d-x IME keyboard whenever the input method manager reports itself active. The event is
 * still passed on to the default handling.
 */
package peldelin.AddOn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GTLayOut extends FrameLayout {

	/**
	 * Kept so the input method service can be looked up at key time.
	 */
	Context thiscontext;

	public GTLayOut(Context context) {
		super(context);
		thiscontext = context;
	}

	public GTLayOut(Context context, AttributeSet attrs) {
		super(context, attrs);
		thiscontext = context;
	}

	public GTLayOut(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thiscontext = context;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		InputMethodManager imm = (InputMethodManager)thiscontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Only the back key does this; every key still reaches super.
				Cocos2dxGLSurfaceView.closeIMEKeyboard();
			} 
		}
		return super.dispatchKeyEventPreIme(event);
	}
}
