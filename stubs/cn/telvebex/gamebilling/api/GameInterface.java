// Stand-in for the game billing SDK, which can't be had, written from its callers here: it keeps
// the first activity that it is handed.
package cn.telvebex.gamebilling.api;

import android.app.Activity;

public class GameInterface {
	private static GameInterface instance;
	private Activity firstActivity;

	public static GameInterface getInstance() {
		if (instance == null) {
			instance = new GameInterface();
		}
		return instance;
	}

	public void setFirstActivity(Activity activity) {
		firstActivity = activity;
	}
}
