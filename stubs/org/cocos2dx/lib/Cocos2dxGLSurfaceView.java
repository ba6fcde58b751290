// Stand-in for the cocos2d-x engine, written from its callers here. There is no GL here: the renderer is
// kept but no GL thread starts, and queued events run at once on the caller's thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.inputmethod.InputMethodManager;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView mainView;
	private Cocos2dxRenderer mRenderer;
	private Cocos2dxEditText mTextField;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mainView = this;
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		mRenderer = renderer;
	}

	public void setTextField(Cocos2dxEditText view) {
		mTextField = view;
	}

	/**
	 * Runs at once; GLSurfaceView defers it to GL thread.
	 */
	@Override
	public void queueEvent(Runnable r) {
		r.run();
	}

	public static void closeIMEKeyboard() {
		InputMethodManager imm = (InputMethodManager) mainView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mainView.mTextField.getWindowToken(), 0);
	}
}
