// Stand-in for the cocos2d-x engine, written from its callers here. The engine's activity would
// hand the package's resources to the native game, which is not on these machines.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected void setPackageName(String packageName) {
	}
}
