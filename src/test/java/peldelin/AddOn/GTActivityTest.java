/*
 * Drives the game activity's static bridge under Robolectric. Each test launches the host through
 * GameHost.launch, calls a GTActivity static method, and drains posted work with idle(). It then
 * checks Android shadows (dialogs, toasts, process kills, the vibrator, the keyboard, the video
 * view) or the native calls recorded in NativeGame.calls. Static state, such as NativeGame.calls,
 * bShowingDialog, lLastRespondBackKeyTime and the killed-process list, carries over between calls,
 * so tests clear or reset it before use. The update-dialog test downloads from a local HttpServer.
 */
package peldelin.AddOn;

import static gts.td2.tengxun.full.cn.GameHost.idle;
import static gts.td2.tengxun.full.cn.GameHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import gts.td2.tengxun.full.cn.GameHost;
import gts.td2.tengxun.full.cn.NativeGame;
import gts.td2.tengxun.full.cn.ttt;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import peldelin.AddOn.Video.MediaControl;
import peldelin.AddOn.Video.VideoManager;

@RunWith(RobolectricTestRunner.class)
public class GTActivityTest {

	/**
	 * Checks all five network queries against one state: isNetConnected and isHaveNetEnv must
	 * accept either source, while isHaveNet follows only the active network.
	 */
	private static void assertNetwork(boolean wifiActive, boolean networkAvailable) {
		assertEquals(wifiActive, GTActivity.isWiFiActive(GTActivity.context));
		assertEquals(networkAvailable, GTActivity.isNetworkAvailable(GTActivity.context));
		assertEquals(wifiActive || networkAvailable, GTActivity.isNetConnected());
		assertEquals(wifiActive || networkAvailable, ttt.callJavaFunc_isHaveNetEnv());
		assertEquals(networkAvailable, ttt.callJavaFunc_isHaveNet());
	}

	// Wi-Fi switch, Wi-Fi address and active network each decide the network answers.
	@Test
	public void networkStateFollowsWifiAndConnectivity() throws Exception {
		Activity activity = GameHost.launch().get();
		ShadowWifiManager wifi = shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE));
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The address on this WifiInfo is what lets the Wi-Fi check pass once the radio is on; a
		// fresh instance without one fails that check.
		WifiInfo addressed = ShadowWifiInfo.newInstance();
		shadowOf(addressed).setInetAddress(InetAddress.getByName("192.168.1.20"));

		// With the radio off, addressed connection info is not enough, and with no active network
		// every answer is false.
		GTActivity.openWIFI(false);
		assertFalse(GTActivity.isWIFIOpen());
		wifi.setConnectionInfo(addressed);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNetwork(false, false);

		GTActivity.openWIFI(true);
		assertTrue(GTActivity.isWIFIOpen());
		assertNetwork(true, false);

		// The radio is on, but the connection info has no address, so Wi-Fi counts as inactive.
		wifi.setConnectionInfo(ShadowWifiInfo.newInstance());
		assertNetwork(false, false);

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertNetwork(false, true);
		// A disconnected mobile network counts as unavailable even though it is the active
		// network.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
		assertNetwork(false, false);
	}

	// Exit closes billing and ends the process; back presses count once per 1500 ms.
	@Test
	public void exitEndsProcessAndBackKeyIsDebounced() {
		GameHost.launch();
		// The killed-process list lasts for the whole run, so it is cleared both before and after
		// checking exit.
		ShadowProcess.clearKilledProcesses();
		GTActivity.exit();
		idle();
		assertFalse(InAppBillingManager.IsBillingSupported());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		ShadowProcess.clearKilledProcesses();

		// Setting the last time to 0 and advancing the clock two seconds makes the first press
		// fall outside the window.
		GTActivity.lLastRespondBackKeyTime = 0;
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		GTActivity.backKeyRespond();
		idle();
		long accepted = GTActivity.lLastRespondBackKeyTime;
		assertNotEquals(0, accepted);
		// A press exactly 1500 ms later is ignored, so the window includes its end; one
		// millisecond more is accepted.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		GTActivity.backKeyRespond();
		idle();
		assertEquals(accepted, GTActivity.lLastRespondBackKeyTime);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		GTActivity.backKeyRespond();
		idle();
		// The stored time is in nanoseconds: 1500 ms plus 1 ms puts it 1501_000_000 past the first
		// accepted press.
		assertEquals(accepted + 1501_000_000L, GTActivity.lLastRespondBackKeyTime);
	}

	// GTActivity's own English dialog: No ends the process only when forced; Yes downloads with the English progress bar, then installs the downloaded file.
	@Test
	public void newVersionDialogDownloadsAndInstalls() throws Exception {
		GameHost.launch();
		// A second GTActivity, visible and focused, is where the update dialog is expected as
		// managed dialog 1002.
		ActivityController<GTActivity> controller = Robolectric.buildActivity(GTActivity.class).create().start().resume().visible();
		controller.windowFocusChanged(true);
		byte[] apk = "apk bytes".getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		// This context closes without sending headers, so a download from it fails.
		server.createContext("/broken", exchange -> exchange.close());
		server.start();
		// The fields are $-separated and the third is the download URL. The test changes only the
		// appended last field: 1 makes No end the process and 0 does not.
		String update = "x$1.1$http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk$";
		try {
			ShadowProcess.clearKilledProcesses();
			GTActivity.showNewVersionDialog(update + "0");
			idle();
			// Later calls click this same object's buttons, so each call is expected to reuse the
			// dialog shown for id 1002.
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertSame(dialog, shadowOf(controller.get()).getDialogById(1002));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));

			GTActivity.showNewVersionDialog(update + "1");
			idle();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			ShadowProcess.clearKilledProcesses();

			GTActivity.showNewVersionDialog(update + "1");
			idle();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// Yes switches to a horizontal progress dialog; the install intent is awaited because
			// the download finishes asynchronously.
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertEquals(ProgressDialog.STYLE_HORIZONTAL, shadowOf(progress).getProgressStyle());
			assertEquals("Waiting...", shadowOf(progress).getTitle().toString());
			assertTrue(waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null));
			Intent install = shadowOf(controller.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertFalse(progress.isShowing());
			// The APK is expected under the external storage root, and the install intent must
			// point at that file with the package-archive MIME type.
			File file = new File(Environment.getExternalStorageDirectory(), "gts app/update.apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertEquals(file.getPath(), install.getData().getPath());

			GTActivity.showNewVersionDialog(update.replace("app.apk", "broken") + "1");
			idle();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// On failure the progress dialog closes, a toast asks for a retry and no install
			// activity starts.
			ProgressDialog failing = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(waitFor(() -> !failing.isShowing()));
			assertEquals("Download failed, please try again.", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(controller.get()).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}

	// The system dialog's buttons reach native; "~" as the second title leaves one button.
	@Test
	public void systemDialogButtonsCallNative() {
		GameHost.launch();
		// calls is static and collects native calls in order, so each test clears it first.
		NativeGame.calls.clear();
		GTActivity.showSystemDialog("Title$Content$Go$Stay");
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Positive maps to the first native button callback and negative to the second.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("callSystemBtn0Function()", "callSystemBtn1Function()"), NativeGame.calls);

		// With ~ as the negative label, the negative button is hidden and the positive one stays
		// visible.
		GTActivity.showSystemDialog("Title$Content$Go$~");
		idle();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	// A video plays in place of the GL view; completion and error reach native and bring the GL view back.
	@Test
	public void videoPlaysAndReportsItsEnd() {
		Activity activity = GameHost.launch().get();
		// The VideoManager is a sibling of the GL view in the same parent; if there are several,
		// the loop keeps the last one.
		ViewGroup frame = (ViewGroup) GTActivity.mGLView.getParent();
		VideoManager video = null;
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof VideoManager) {
				video = (VideoManager) frame.getChildAt(i);
			}
		}
		ShadowVideoView shadowVideo = shadowOf(video);
		// The video view is expected to use the custom MediaControl as its media controller.
		assertTrue(ReflectionHelpers.getField(video, "mMediaController") instanceof MediaControl);
		NativeGame.calls.clear();

		GTActivity.playVedio("intro");
		idle();
		// The name resolves to a raw resource in the app's own package.
		assertEquals("android.resource://" + activity.getPackageName() + "/raw/intro", shadowVideo.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.GONE, GTActivity.mGLView.getVisibility());
		// Completion passes 1 to native and an error passes -1; the error path also brings the GL
		// view back.
		shadowVideo.getOnCompletionListener().onCompletion(null);
		idle();
		assertEquals(View.GONE, video.getVisibility());
		assertEquals(View.VISIBLE, GTActivity.mGLView.getVisibility());

		GTActivity.playVedio("intro");
		idle();
		shadowVideo.getOnErrorListener().onError(null, 1, 0);
		idle();
		assertEquals(View.VISIBLE, GTActivity.mGLView.getVisibility());
		assertEquals(Arrays.asList("playVideoOnComplete(1)", "playVideoOnComplete(-1)"), NativeGame.calls);
	}

	// Vibrations run through the device's vibrator; keepScreenOn sets the GL view's flag.
	@Test
	public void vibrationAndKeepScreenOn() {
		Activity activity = GameHost.launch().get();
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		// A single duration, and a pattern with its repeat index, both go straight to the device
		// vibrator.
		GTActivity.vibrateStart(300);
		assertTrue(vibrator.isVibrating());
		assertEquals(300, vibrator.getMilliseconds());
		long[] pattern = { 0, 100, 50, 200 };
		GTActivity.vibrateStart(pattern, 2);
		assertArrayEquals(pattern, vibrator.getPattern());
		assertEquals(2, vibrator.getRepeat());
		GTActivity.vibrateStop();
		assertFalse(vibrator.isVibrating());

		// keepScreenOn is posted, so idle() runs it before the flag is read.
		GTActivity.keepScreenOn(true);
		idle();
		assertTrue(GTActivity.mGLView.getKeepScreenOn());
		GTActivity.keepScreenOn(false);
		idle();
		assertFalse(GTActivity.mGLView.getKeepScreenOn());
	}

	// Tapjoy's balance and failure reach native; the offer wall and a spend past the balance do not.
	@Test
	public void tapjoyPointsReachNative() {
		ttt activity = GameHost.launch().get();
		NativeGame.calls.clear();
		// Both calls are checked together once the queue drains: no activity starts and no native
		// call is made.
		GTActivity.showTapOffers();
		GTActivity.spendTapPoints(5);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(NativeGame.calls.isEmpty());

		GTActivity.getTapPoints();
		idle();
		// The failure callback on the launched activity goes to native with no argument.
		activity.getUpdatePointsFailed("offline");
		idle();
		assertEquals(Arrays.asList("callTapSuccessFunction(0)", "callTapFailedFunction()"), NativeGame.calls);
	}

	// A declined and a paid purchase reach native; without billing support a toast answers instead.
	@Test
	public void buyItemAnswersThroughNativeOrToast() {
		GameHost.launch();
		NativeGame.calls.clear();
		assertTrue(GTActivity.isIAPEnable());
		// Items not marked paid are declined; setPaid marks one item, so its purchase succeeds and
		// reports its name.
		GTActivity.buyItem("sword");
		InAppBillingManager.setPaid("gold pack");
		GTActivity.buyItem("gold pack");
		idle();
		assertEquals(Arrays.asList("callBillingFailedFunction(purchase declined)", "callBillingSuccessFunction(gold pack)"),
				NativeGame.calls);

		// After Exit, billing reports unsupported, so the next purchase is answered by a toast and
		// adds no native call.
		InAppBillingManager.Exit();
		assertFalse(GTActivity.isIAPEnable());
		GTActivity.buyItem("gold pack");
		idle();
		assertEquals(2, NativeGame.calls.size());
		assertEquals("Sorry,billing not supported!", ShadowToast.getTextOfLatestToast());
	}

	// Type 0 gives a short toast, any other type a long one.
	@Test
	public void toastLengthFollowsType() {
		GameHost.launch();
		GTActivity.showToast("brief", 0);
		idle();
		assertEquals("brief", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		// Any nonzero type, such as 3, gives the long duration.
		GTActivity.showToast("lasting", 3);
		idle();
		assertEquals("lasting", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	// The input dialog opens with the text and the keyboard, sends what is typed, closes on back, and drops a second request.
	@Test
	public void inputTextDialogSendsTextToNative() {
		Activity activity = GameHost.launch().get();
		InputMethodManager inputMethods = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShadowInputMethodManager keyboard = shadowOf(inputMethods);
		// bShowingDialog is a static guard; it is reset so a dialog left over from another test
		// cannot block this one.
		GTActivity.bShowingDialog = false;
		NativeGame.calls.clear();
		GTActivity.showInputTextDialog(true, "abc");
		idle();
		GTInputTextField dialog = (GTInputTextField) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("abc", dialog.editText.getText().toString());
		// true is expected to give a single-line field and false a multi-line one.
		assertEquals(0, dialog.editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// The keyboard appears asynchronously, hence the wait.
		assertTrue(waitFor(keyboard::isSoftInputVisible));
		// A web dialog requested while the input dialog is open must not appear: the latest dialog
		// stays the same.
		GTActivity.showWebViewDialog("http://127.0.0.1/page");
		idle();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		dialog.editText.setText("typed");
		dialog.aConfirmButton[0].performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("uploadEditTextToJni(typed)"), NativeGame.calls);
		// The keyboard is hidden so the next wait can see the new dialog raise it again.
		inputMethods.hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);

		GTActivity.showInputTextDialog(false, "line");
		idle();
		dialog = (GTInputTextField) ShadowDialog.getLatestDialog();
		assertTrue(waitFor(keyboard::isSoftInputVisible));
		assertTrue((dialog.editText.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
		// Back closes the dialog without sending text to native and clears the guard, so calls
		// still holds one entry.
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertFalse(GTActivity.bShowingDialog);
		assertEquals(1, NativeGame.calls.size());

		// resetEditText is posted and sets the activity's shared edit text, not the dialog's.
		GTActivity.resetEditText("reset");
		idle();
		assertEquals("reset", GTActivity.edittext.getText().toString());
	}

	// The web page dialog loads the URL and its links in place; its button or back closes it and tells native.
	@Test
	public void webViewDialogKeepsLinksAndClosesToNative() {
		GameHost.launch();
		GTActivity.bShowingDialog = false;
		NativeGame.calls.clear();
		GTActivity.showWebViewDialog("http://127.0.0.1/page");
		idle();
		GTWebView dialog = (GTWebView) ShadowDialog.getLatestDialog();
		WebView page = dialog.webview;
		assertEquals("http://127.0.0.1/page", shadowOf(page).getLastLoadedUrl());
		// The client returns true and loads the link in the same WebView.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/next"));
		assertEquals("http://127.0.0.1/next", shadowOf(page).getLastLoadedUrl());
		dialog.aConfirmButton[0].performClick();
		assertFalse(dialog.isShowing());

		GTActivity.showWebViewDialog("http://127.0.0.1/page");
		idle();
		dialog = (GTWebView) ShadowDialog.getLatestDialog();
		// Back also clears the guard; the button close and the back close each report to native
		// once.
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertFalse(GTActivity.bShowingDialog);
		assertEquals(Arrays.asList("closedJni()", "closedJni()"), NativeGame.calls);
	}

	/** Robolectric's isActive() is always false; a device's is true while the keyboard serves a view. */
	@Implements(InputMethodManager.class)
	public static class ActiveWhileKeyboardShown extends ShadowInputMethodManager {
		@Implementation
		protected boolean isActive() {
			// Ties isActive to the shadow's keyboard visibility, so code that checks isActive
			// before hiding the keyboard goes ahead in the test.
			return isSoftInputVisible();
		}
	}

	// Back while the keyboard is up closes it through the GL view.
	@Test
	@Config(shadows = ActiveWhileKeyboardShown.class)
	public void backClosesSoftKeyboard() {
		Activity activity = GameHost.launch().get();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The shared edit text must hold focus for showSoftInput to target it.
		assertTrue(GTActivity.edittext.requestFocus());
		keyboard.showSoftInput(GTActivity.edittext, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// dispatchKeyEventPreIme delivers back before the input method sees it, which is the path
		// the GL view handles.
		activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
