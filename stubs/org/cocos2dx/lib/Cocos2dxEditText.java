// Stand-in for the cocos2d-x engine, written from its callers here. The hidden text field that the GL view
// types into.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;

public class Cocos2dxEditText extends EditText {
	public Cocos2dxEditText(Context context) {
		super(context);
	}
}
