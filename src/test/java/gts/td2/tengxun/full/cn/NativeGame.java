/*
 * No native code runs for the methods these shadows replace. Each one only appends to one static
 * list, which TttTest clears before acting and then compares in call order.
 */
package gts.td2.tengxun.full.cn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxMessages;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import peldelin.AddOn.GTActivity;
import peldelin.AddOn.GTInputTextField;
import peldelin.AddOn.GTWebView;

/**
 * Stands in for the native game's side of each native method (robolectric.properties registers
 * these shadows): a call is recorded as "name(args)" for the tests to read.
 */
public final class NativeGame {
	/**
	 * Copy-on-write, so appends from other threads and iteration by tests do not conflict. The
	 * list is static, so tests must clear it.
	 */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void record(String call) {
		calls.add(call);
	}

	/**
	 * isInAndroidSdk false tells Robolectric that the shadowed class belongs to the app, not the
	 * platform.
	 */
	@Implements(value = Cocos2dxMessages.class, isInAndroidSdk = false)
	public static class Messages {
		@Implementation
		protected static void SendMessageToNativeS(int type, String content) {
			// Arguments are joined with a comma and no space, the form TttTest spells out, such as
			// SendMessageToNativeI(2,1).
			record("SendMessageToNativeS(" + type + "," + content + ")");
		}

		@Implementation
		protected static void SendMessageToNativeI(int type, int content) {
			record("SendMessageToNativeI(" + type + "," + content + ")");
		}
	}

	@Implements(value = GTActivity.class, isInAndroidSdk = false)
	public static class Activity extends ShadowActivity {
		@Implementation
		protected static void callTapSuccessFunction(int uPoint) {
			record("callTapSuccessFunction(" + uPoint + ")");
		}

		@Implementation
		protected static void callTapFailedFunction() {
			record("callTapFailedFunction()");
		}

		@Implementation
		protected static void callSystemBtn0Function() {
			record("callSystemBtn0Function()");
		}

		@Implementation
		protected static void callSystemBtn1Function() {
			record("callSystemBtn1Function()");
		}

		@Implementation
		protected static void callBillingSuccessFunction(String sItem) {
			record("callBillingSuccessFunction(" + sItem + ")");
		}

		@Implementation
		protected static void callBillingFailedFunction(String sError) {
			record("callBillingFailedFunction(" + sError + ")");
		}

		@Implementation
		protected static void playVideoOnComplete(int uResult) {
			record("playVideoOnComplete(" + uResult + ")");
		}
	}

	@Implements(value = GTWebView.class, isInAndroidSdk = false)
	public static class WebView extends ShadowDialog {
		@Implementation
		protected static void closedJni() {
			record("closedJni()");
		}
	}

	@Implements(value = GTInputTextField.class, isInAndroidSdk = false)
	public static class InputTextField extends ShadowDialog {
		@Implementation
		protected static void uploadEditTextToJni(String str) {
			record("uploadEditTextToJni(" + str + ")");
		}
	}
}
