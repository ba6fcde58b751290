package peldelin.AddOn;

import android.os.Vibrator;

/**
 * Runs the vibrations that the native game asks for through GTActivity.
 */
public class VibrateManager {

	private Vibrator vibrator;

	public VibrateManager(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	/**
	 * Vibrates once for lVibrateTime milliseconds; the int is widened to the long that Vibrator
	 * takes.
	 */
	public void start(int lVibrateTime) {
		vibrator.vibrate(lVibrateTime);
	}

	/**
	 * uRepeatTime is the index in the pattern to repeat from, or -1 to play it once.
	 */
	public void start(long[] alVibrateTime, int uRepeatTime) {
		// Pattern entries are milliseconds, alternating off and on, starting with a wait.
		vibrator.vibrate(alVibrateTime, uRepeatTime);
	}

	public void stop() {
		// Stops both the one-shot and the pattern vibrations.
		vibrator.cancel();
	}
}
