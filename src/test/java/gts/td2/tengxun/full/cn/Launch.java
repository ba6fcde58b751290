/*
 * Launches the game activity under Robolectric, with log output streamed to standard output. It
 * waits until the trace log shows a result. Then it prints the window's view tree and the latest
 * dialog's title, and shuts down the activity and the server.
 */
package gts.td2.tengxun.full.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import crashlog.CrashLogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part only (device, crash-log stand-in server, launch) and prints the
 * log and what the screen holds. Run with: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		CrashLogServer server = new CrashLogServer();
		server.useAsProxy();
		ActivityController<ttt> controller = GameHost.launch();
		// The return value is ignored, so the screen is printed even if no result was logged in
		// time.
		GameHost.waitFor(() -> GameHost.logged("trace", "sResult = "));

		System.out.println("== screen ==");
		print(controller.get().getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));

		controller.pause().stop().destroy();
		server.stop();
	}

	private static void print(View view, String indent) {
		// Views without an id report View.NO_ID, which is -1, so the check leaves them unnamed
		// instead of asking the resources for a name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + id + " " + shown + text);
		// Recurses depth-first, indenting two more spaces per level.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
