/*
 * Robolectric tests of the game activity ttt and the static hooks of GTActivity. They cover
 * launch, the error dialog without GLES 2.0, native messages by type, the purchase dialogs,
 * analytics events, banners, device identity, operators, pay results, exit and the new version
 * dialog. Native calls are read from NativeGame.calls, and platform effects from shadows: started
 * intents, dialogs, logs and killed processes. Each test starts a crash-log server as proxy and
 * clears the recorded calls. Teardown stops the server and clears the proxy properties and the
 * killed-process records.
 */
package gts.td2.tengxun.full.cn;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.tencent.webnet.WebNetInterface;

import crashlog.CrashLogServer;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxMessages;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import peldelin.AddOn.GTActivity;
import peldelin.AddOn.Video.VideoManager;

@RunWith(RobolectricTestRunner.class)
public class TttTest {
	private CrashLogServer crashLogServer;

	@Before
	public void startCrashLogServer() throws Exception {
		crashLogServer = new CrashLogServer();
		crashLogServer.useAsProxy();
		// Recorded calls are static and survive between tests, so each test starts from an empty
		// list.
		NativeGame.calls.clear();
	}

	@After
	public void stopCrashLogServer() {
		crashLogServer.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Killed-process records also persist; without clearing them, processEnded could report a
		// kill from an earlier test.
		ShadowProcess.clearKilledProcesses();
	}

	// The start builds the game screen and starts the services
	@Test
	public void startBuildsTheScreenAndStartsTheServices() {
		ViewGroup content = GameHost.launch().get().findViewById(android.R.id.content);
		// The GL view's parent is the game layout, which sits directly in the content frame. Child
		// 0 is the text input and child 2 the hidden video view.
		ViewGroup gameLayout = (ViewGroup) GTActivity.mGLView.getParent();
		assertSame(content, gameLayout.getParent());
		assertTrue(gameLayout.getChildAt(0) instanceof Cocos2dxEditText);
		assertTrue(gameLayout.getChildAt(2) instanceof VideoManager);
		assertEquals(View.GONE, gameLayout.getChildAt(2).getVisibility());
		assertEquals(View.GONE, gameBanner().getVisibility());
		assertSame(content, ttt.admobView.getParent());
		assertEquals(View.GONE, ttt.admobView.getVisibility());
		// At start, the device model goes to native as a type-0 string message.
		assertTrue(NativeGame.calls.contains("SendMessageToNativeS(0," + Build.MODEL + ")"));
		assertTrue(GameHost.logged("MobclickAgent", "update") && GameHost.logged("test", "WebNetInterface.Init"));
		// The start also runs background work. The looper is idled until a trace log shows sResult
		// = 1, and the test fails if the wait runs out.
		assertTrue(GameHost.waitFor(() -> GameHost.logged("trace", "sResult = 1")));
	}

	// Error path: without GLES 2.0, an error dialog by country
	@Test
	public void withoutGles2AnErrorDialogExits() {
		for (String qualifiers : new String[] {"en-rUS", "zh-rCN"}) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			// mGLView is a static field, so it is reset before each launch.
			GTActivity.mGLView = null;
			// Launching directly skips the GLES 2.0 configuration that GameHost sets, so the
			// device reports no such support.
			ActivityController<ttt> controller = Robolectric.buildActivity(ttt.class).create().start().resume().visible();
			controller.windowFocusChanged(true);
			controller.pause();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The title is Chinese for zh-rCN and English otherwise; confirming ends the process.
			assertEquals(qualifiers.equals("zh-rCN") ? "错误" : "Error", shadowOf(dialog).getTitle().toString());
			click(dialog, BUTTON_POSITIVE);
			assertTrue(processEnded());
			ShadowProcess.clearKilledProcesses();
		}
	}

	// The native bridge by message type
	@Test
	public void nativeBridgeActsOnEachMessageType() {
		ttt activity = GameHost.launch().get();
		NativeGame.calls.clear();
		for (int other : new int[] {0, 4, 15}) {
			Cocos2dxMessages.GetMessageFromNativeHandle(other, "http://example.com/");
		}
		GameHost.idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(NativeGame.calls.isEmpty());
		Cocos2dxMessages.GetMessageFromNativeHandle(1, "http://example.com/one");
		assertOpened(activity, "http://example.com/one");
		Cocos2dxMessages.GetMessageFromNativeHandle(3, "http://example.com/three");
		assertOpened(activity, "http://example.com/three");
		// Between the two URL messages, exactly one native reply is recorded:
		// SendMessageToNativeI(2,1).
		assertEquals(List.of("SendMessageToNativeI(2,1)"), NativeGame.calls);
		// Type 9 carries the same price string that startGfanPay takes, and shows the progress
		// dialog mypDialog.
		Cocos2dxMessages.GetMessageFromNativeHandle(9, "1/18000");
		GameHost.idle();
		assertTrue(activity.mypDialog.isShowing());
		Cocos2dxMessages.GetMessageFromNativeHandle(11, "");
		assertTrue(NativeGame.calls.get(1).startsWith("SendMessageToNativeS(2,"));
		// Type 13 only logs, and the activity keeps running until type 2 finishes it and ends the
		// process.
		Cocos2dxMessages.GetMessageFromNativeHandle(13, "");
		assertTrue(GameHost.logged("test", "cut view"));
		assertFalse(activity.isFinishing() || processEnded());
		Cocos2dxMessages.GetMessageFromNativeHandle(2, "");
		assertTrue(activity.isFinishing() && processEnded());
	}

	// The SMS purchase
	@Test
	public void smsPurchaseCreditsOnlyAPaidBilling() {
		ttt activity = GameHost.launch().get();
		// The purchase message's count and price per SMS depend on the subscriber id set here: one
		// id gives 2条，1元/条 and the other 1条，2元/条.
		ShadowTelephonyManager telephony = telephony();
		telephony.setSubscriberId("460031234567890");
		NativeGame.calls.clear();
		AlertDialog purchase = startPurchase("1/18000");
		assertEquals("购买18000水晶", shadowOf(purchase).getTitle().toString());
		assertTrue(shadowOf(purchase).getMessage().toString().contains("2条，1元/条"));
		assertTrue(activity.mypDialog.isShowing());
		// Confirming while unpaid only logs the purchase mark and closes both dialogs; nothing
		// reaches native.
		click(purchase, BUTTON_POSITIVE);
		assertTrue(GameHost.logged("", "mark = 购买18000水晶"));
		assertFalse(purchase.isShowing() || activity.mypDialog.isShowing());
		assertTrue(NativeGame.calls.isEmpty());

		// Once WebNetInterface reports paid, confirming credits native with
		// SendMessageToNativeI(3,1).
		WebNetInterface.setPaid(1);
		telephony.setSubscriberId("460001234567890");
		purchase = startPurchase("1/18000");
		assertTrue(shadowOf(purchase).getMessage().toString().contains("1条，2元/条"));
		click(purchase, BUTTON_POSITIVE);
		assertEquals(List.of("SendMessageToNativeI(3,1)"), NativeGame.calls);
		assertFalse(activity.mypDialog.isShowing());

		// The negative button and a full back press both close the purchase and progress dialogs.
		click(startPurchase("1/18000"), BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing() || activity.mypDialog.isShowing());
		purchase = startPurchase("1/18000");
		purchase.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		purchase.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameHost.idle();
		assertFalse(purchase.isShowing() || activity.mypDialog.isShowing());

		// For 2/600, confirming logs no mark and adds no native call, so only the one from the
		// paid purchase remains.
		ShadowLog.clear();
		click(startPurchase("2/600"), BUTTON_POSITIVE);
		assertFalse(GameHost.logged("", "mark = "));
		assertEquals(1, NativeGame.calls.size());
	}

	// Analytics events by code and tag, pause and resume
	@Test
	public void analyticsLogsTheEventOfEachCodeAndTag() {
		ActivityController<ttt> controller = GameHost.launch();
		// Each row holds a code, a tag and the expected event name, where null means no onEvent
		// log. Code 4 maps tag 5 to soldier0 and tag 0 to soldier2, and code 5 maps tags 1 and 9
		// to officer0 and officer8. Code 2 logs gate22 for tag 22 but nothing for 23.
		String[][] codeTagEvent = {{"0", "Y", "btn_y"}, {"0", "N", "btn_n"}, {"2", "22", "gate22"},
				{"2", "23", null}, {"3", "0", "end0"}, {"4", "5", "soldier0"}, {"4", "0", "soldier2"}, {"4", "1", null},
				{"5", "1", "officer0"}, {"5", "9", "officer8"}, {"5", "0", null}, {"6", "22", "weapon22"},
				{"7", "9", "shield9"}, {"8", "10", "horse10"}, {"9", "7", "snoopy7"}, {"1", "0", null}, {"10", "0", null}};
		for (String[] row : codeTagEvent) {
			ShadowLog.clear();
			ttt.sendJniMessage(row[0], row[1]);
			GameHost.idle();
			List<String> events = ShadowLog.getLogsForTag("MobclickAgent").stream().map(item -> item.msg)
					.filter(message -> message.startsWith("onEvent")).collect(Collectors.toList());
			assertEquals(row[0] + "/" + row[1], row[2] == null ? List.of() : List.of("onEvent " + row[2]), events);
		}
		controller.pause();
		assertTrue(GameHost.logged("MobclickAgent", "onPause"));
		ShadowLog.clear();
		controller.resume();
		assertTrue(GameHost.logged("MobclickAgent", "onResume"));
	}

	// ttt's banner and GTActivity's banner
	@Test
	public void bannersShowAndHide() {
		GameHost.launch();
		// The ttt banner and GTActivity's banner in the game layout are toggled separately. The
		// looper is idled after each call before the visibility is read.
		ttt.callJavaFunc_showOrHideAds(true);
		GameHost.idle();
		assertEquals(View.VISIBLE, ttt.admobView.getVisibility());
		ttt.callJavaFunc_showOrHideAds(false);
		GameHost.idle();
		assertEquals(View.GONE, ttt.admobView.getVisibility());
		GTActivity.showAdmob();
		GameHost.idle();
		assertEquals(View.VISIBLE, gameBanner().getVisibility());
		GTActivity.hideAdmob();
		GameHost.idle();
		assertEquals(View.GONE, gameBanner().getVisibility());
		ShadowLog.clear();
		GTActivity.refreshAdmob();
		GameHost.idle();
		assertTrue(GameHost.logged("GAdMobAndroid", "onFailedToReceiveAd"));
	}

	// Device identity
	@Test
	public void deviceIdentityFallsBackToTheMacAddress() {
		// Identity falls back from the telephony device id to the Wi-Fi MAC address, and then to
		// an empty string.
		String deviceId = "861234567890123", mac = "00:11:22:33:44:55";
		telephony().setDeviceId(deviceId);
		telephony().setSimOperator("46000");
		ttt activity = GameHost.launch().get();
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(mac);
		shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
		NativeGame.calls.clear();
		// Each getImei call sends the chosen identity to native as a type-2 string message; the
		// calls are compared in order at the end.
		ttt.getImei();
		assertEquals(deviceId, ttt.getMyImei());
		assertEquals(deviceId, GTActivity.getIMEI());
		telephony().setDeviceId("");
		ttt.getImei();
		telephony().setDeviceId(null);
		ttt.getImei();
		assertEquals(mac, ttt.getMyImei());
		assertEquals(mac, GTActivity.getMacAddress());
		telephony().setDeviceId("");
		((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
		ttt.getImei();
		assertEquals("", ttt.getMyImei());
		assertEquals(List.of("SendMessageToNativeS(2," + deviceId + ")", "SendMessageToNativeS(2," + mac + ")",
				"SendMessageToNativeS(2," + mac + ")", "SendMessageToNativeS(2,)"), NativeGame.calls);
		assertEquals(Build.MODEL, GTActivity.getModel());
		// getSystemLanguage reports US under the default qualifiers. isChinaOperators is false
		// there even for operator 46000, which the next test accepts under zh-rCN.
		assertEquals("US", GTActivity.getSystemLanguage());
		assertFalse(GTActivity.isChinaOperators());
		assertEquals(activity.getPackageName(), GTActivity.getApplicationPackageName());
	}

	// China operators, in China
	@Test
	@Config(qualifiers = "zh-rCN")
	public void chinaOperatorsAreRecognisedInChina() {
		// Each operator is set before a fresh launch, and every listed code except 46011 counts as
		// a China operator.
		for (String operator : new String[] {"46000", "46001", "46002", "46003", "46011"}) {
			telephony().setSimOperator(operator);
			GameHost.launch();
			assertEquals("CN", GTActivity.getSystemLanguage());
			assertEquals(operator, !operator.equals("46011"), GTActivity.isChinaOperators());
		}
	}

	// The pay activity's result
	@Test
	public void payActivityResultSendsTheCrystalsBought() {
		ttt activity = GameHost.launch().get();
		NativeGame.calls.clear();
		// A zero count, a cancel and request code 101 send nothing to native.
		returnPayResult(activity, 100, Activity.RESULT_OK, 0);
		returnPayResult(activity, 100, Activity.RESULT_CANCELED, 5);
		returnPayResult(activity, 101, Activity.RESULT_OK, 5);
		assertTrue(NativeGame.calls.isEmpty());
		// A count of 5 sends SendMessageToNativeI(2,5) followed by SendMessageToNativeI(1,-1).
		returnPayResult(activity, 100, Activity.RESULT_OK, 5);
		assertEquals(List.of("SendMessageToNativeI(2,5)", "SendMessageToNativeI(1,-1)"), NativeGame.calls);
	}

	// Exit, the QUIT dialog and back
	@Test
	public void backIsSwallowedAndExitEndsTheProcess() {
		ttt activity = GameHost.launch().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameHost.idle();
		assertFalse(activity.isFinishing());
		// Confirming the QUIT dialog ends the process; message 14 from native also finishes the
		// activity.
		activity.showDialog(ttt.QUIT);
		click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		assertTrue(processEnded());
		ShadowProcess.clearKilledProcesses();
		Cocos2dxMessages.GetMessageFromNativeHandle(14, "");
		assertTrue(activity.isFinishing() && processEnded());
	}

	// The new version dialog, 1001 in China, else 1002
	@Test
	public void newVersionDialogOpensTheDownloadPage() {
		for (String qualifiers : new String[] {"en-rUS", "zh-rCN"}) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			ttt activity = GameHost.launch().get();
			// The argument is split on dollar signs, and its third part is the download URL that
			// confirming opens.
			GTActivity.showNewVersionDialog("x$1.1$http://example.com/td2.apk$0");
			GameHost.idle();
			// Dialog 1001 shows under zh-rCN and 1002 otherwise. 2003 - shown is the other id,
			// which must be absent.
			int shown = qualifiers.equals("zh-rCN") ? 1001 : 1002;
			AlertDialog dialog = (AlertDialog) shadowOf(activity).getDialogById(shown);
			assertNull(shadowOf(activity).getDialogById(2003 - shown));
			assertTrue(dialog.isShowing());
			click(dialog, BUTTON_POSITIVE);
			assertOpened(activity, "http://example.com/td2.apk");
		}
	}

	private static ShadowTelephonyManager telephony() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
	}

	private static boolean processEnded() {
		return ShadowProcess.wasKilled(Process.myPid());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		GameHost.idle();
	}

	private static AlertDialog startPurchase(String price) {
		ttt.startGfanPay(price);
		GameHost.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Scans the game layout's children for the first AdView, so GTActivity's banner is found by
	 * type, not position.
	 */
	private static View gameBanner() {
		ViewGroup gameLayout = (ViewGroup) GTActivity.mGLView.getParent();
		int i = 0;
		while (!(gameLayout.getChildAt(i) instanceof AdView)) {
			i++;
		}
		return gameLayout.getChildAt(i);
	}

	/**
	 * Reads the next started intent and checks that it views the given URL.
	 */
	private static void assertOpened(Activity activity, String url) {
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
	}

	/**
	 * Starts a pay intent for a result, then feeds back a result whose UCONTENT extra is set to
	 * count.
	 */
	private static void returnPayResult(Activity activity, int requestCode, int resultCode, int count) {
		Intent pay = new Intent("pay");
		activity.startActivityForResult(pay, requestCode);
		shadowOf(activity).receiveResult(pay, resultCode, new Intent().putExtra("UCONTENT", count));
	}
}
