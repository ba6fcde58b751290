package gts.td2.tengxun.full.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of a start, as a device does it: GLES 2.0, then ttt created, started, resumed,
 * shown and given window focus, with the main looper idled.
 */
public final class GameHost {

	/**
	 * Order matters: the GLES version must be set before create, or the activity takes the no-GLES
	 * error path.
	 */
	public static ActivityController<ttt> launch() {
		ConfigurationInfo ci = new ConfigurationInfo();
		// 0x20000 puts major version 2 in the upper 16 bits and minor 0 in the lower, meaning GLES
		// 2.0.
		ci.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(ci);
		ActivityController<ttt> controller = Robolectric.buildActivity(ttt.class).create().start().resume().visible();
		// Window focus follows the lifecycle steps, in the same order as on a device.
		controller.windowFocusChanged(true);
		// Runs whatever the start posted to the main thread before tests inspect it.
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper while background threads work, until the condition holds or 10 s pass. */
	public static boolean waitFor(BooleanSupplier condition) {
		// At most 200 rounds of 50 ms, about 10 s, checking the condition before each.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps polling; the final check still decides the
				// result.
				Thread.currentThread().interrupt();
			}
			idle();
		}
		// Returns false on timeout; no exception is thrown.
		return condition.getAsBoolean();
	}

	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The tag must match exactly; the text only has to occur somewhere in the message.
			if (item.tag.equals(tag) && item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
