/*
 * Robolectric tests for the SDK utilities: DES encryption and the hex helpers, resource lookup by
 * name, network-type detection from shadowed ConnectivityManager states, and the date formats,
 * connection check and info logging. The NetworkChecker test drives one checker through a sequence
 * of networks. Its results therefore depend on the order of the initialize and setNetworks calls.
 */
package cn.telvebex.sdk.util;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import cn.telvebex.sdk.util.Constants.NetworkType;
import gts.td2.tengxun.full.cn.R;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	// CryptoUtils and DesCipher
	@Test
	public void cryptoRoundTripsThroughDesAndHex() throws Exception {
		byte[] plain = "塔防 TD2".getBytes(StandardCharsets.UTF_8);
		byte[] sealed = CryptoUtils.encryptStringWithKey("塔防 TD2", "td2-key!");
		// The string helper must produce the same bytes as a DesCipher built on the same key and
		// given the UTF-8 bytes.
		assertArrayEquals(sealed, new DesCipher("td2-key!").encrypt(plain));
		assertArrayEquals(plain, CryptoUtils.decryptWithKey(sealed, "td2-key!"));
		assertNull(CryptoUtils.decryptWithKey(sealed, "other-key"));
		String hex = CryptoUtils.encryptToHex("score=100");
		assertEquals("score=100", new String(CryptoUtils.decryptFromHex(hex)));
		// The default-key path returns hex text; hexStringToBytes turns it back into the bytes
		// that decryptDefault takes.
		String defaultHex = CryptoUtils.encryptDefault(plain);
		assertEquals("塔防 TD2", CryptoUtils.decryptDefault(CryptoUtils.hexStringToBytes(defaultHex)));
		// Bytes 0x80 and 0xFF are negative in Java. This set checks that the hex helpers treat
		// bytes as unsigned and pad to two digits: 0x00 gives 00 and 0xFF gives FF.
		byte[] bytes = { 0x00, 0x7F, (byte) 0x80, (byte) 0xAB, (byte) 0xFF };
		assertEquals("007F80ABFF", CryptoUtils.bytesToHex(bytes));
		assertEquals("007F80ABFF", CryptoUtils.bytesToHexString(bytes));
		assertArrayEquals(bytes, CryptoUtils.parseHexBytes("007F80ABFF"));
		assertArrayEquals(bytes, CryptoUtils.hexStringToBytes("007F80ABFF"));
	}

	// ResourceHelper
	@Test
	public void resourceHelperFindsResourcesByNameOnceInitialized() {
		// Starts from the uninitialized state. Until init is called, both string lookups return
		// the name wrapped in double exclamation marks.
		ResourceHelper.destroy();
		assertEquals("!!app_name!!", ResourceHelper.getStringOrMarker("app_name"));
		assertEquals("!!app_name!!", ResourceHelper.getStringOrEmpty("app_name"));
		ResourceHelper.init(RuntimeEnvironment.getApplication());
		assertEquals(R.string.app_name, ResourceHelper.getStringId("app_name"));
		assertEquals(R.layout.webviewdialog, ResourceHelper.getLayoutId("webviewdialog"));
		assertEquals(R.id.button1, ResourceHelper.getIdResId("button1"));
		assertEquals("TD2", ResourceHelper.getStringOrMarker("app_name"));
		assertEquals("TD2", ResourceHelper.getStringOrEmpty("app_name"));
		// After init, an unknown name gives the marked name from one lookup and an empty string
		// from the other.
		assertEquals("!!no_such!!", ResourceHelper.getStringOrMarker("no_such"));
		assertEquals("", ResourceHelper.getStringOrEmpty("no_such"));
		ResourceHelper.destroy();
	}

	// NetworkChecker
	@Test
	public void networkCheckerFindsTheNetworkTypeAndKeepsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		NetworkChecker checker = new NetworkChecker(RuntimeEnvironment.getApplication());
		checker.initialize(activity);
		assertSame(activity, checker.getAppActivity());
		setNetworks(activity, State.CONNECTED, State.DISCONNECTED, null);
		assertTrue(checker.checkNetwork());
		assertEquals(NetworkType.WIFI, NetworkChecker.getCurrentNetwork());
		// Only mobile is connected now, yet the type stays WIFI. The checker keeps the type it
		// found after the last initialize.
		setNetworks(activity, State.DISCONNECTED, State.CONNECTED, "cmwap");
		assertTrue(checker.checkNetwork());
		assertEquals(NetworkType.WIFI, NetworkChecker.getCurrentNetwork());
		// Re-initializing makes the next check detect the network again, so the cmwap APN now
		// gives CMWAP with the proxy on.
		checker.initialize(activity);
		assertTrue(checker.checkNetwork());
		assertEquals(NetworkType.CMWAP, NetworkChecker.getCurrentNetwork());
		assertTrue(NetworkChecker.isUseProxy());
		checker.initialize(activity);
		setNetworks(activity, State.DISCONNECTED, State.CONNECTED, "cmnet");
		assertTrue(checker.checkNetwork());
		assertEquals(NetworkType.CMNET, NetworkChecker.getCurrentNetwork());
		assertFalse(NetworkChecker.isUseProxy());
		checker.initialize(activity);
		// With both networks disconnected, the check fails and the type becomes NONE.
		setNetworks(activity, State.DISCONNECTED, State.DISCONNECTED, null);
		assertFalse(checker.checkNetwork());
		assertEquals(NetworkType.NONE, NetworkChecker.getCurrentNetwork());
		// a device without a mobile radio, Wi-Fi off
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(TYPE_MOBILE, null);
		// A null mobile NetworkInfo must not throw; the check just reports no network.
		assertFalse(checker.checkNetwork());
	}

	/**
	 * Installs Wi-Fi and mobile NetworkInfo entries with the given states in the shadow
	 * ConnectivityManager. apn, which may be null, goes into the mobile entry's extra info.
	 */
	private static void setNetworks(Context context, State wifi, State mobile, String apn) {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(null, TYPE_WIFI, 0, true, wifi));
		NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(null, TYPE_MOBILE, 0, true, mobile);
		shadowOf(mobileInfo).setExtraInfo(apn);
		connectivity.setNetworkInfo(TYPE_MOBILE, mobileInfo);
	}

	// Constants date formats and Utils
	@Test
	public void dateFormatsConnectionStateAndInfoLog() {
		// GregorianCalendar counts months from 0, so month 2 prints as 03 in one format and as 3
		// in the other.
		Date date = new GregorianCalendar(2012, 2, 5, 14, 7).getTime();
		assertEquals("2012-03-05", Constants.DATE_FORMAT.format(date));
		assertEquals("12年3月5日14:07", Constants.CHINESE_DATE_TIME_FORMAT.format(date));
		assertTrue(Utils.isConnected(State.CONNECTED));
		assertFalse(Utils.isConnected(State.CONNECTING));
		Utils.logInfo("UtilTest", "checked");
		// ShadowLog captures Log calls, so the entry can be read back with its level and message.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("UtilTest").get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("checked", item.msg);
	}
}
