/*
 * Tests crash reporting end to end. Before each test a tombstone file is written and a local
 * CrashLogServer is set as the JVM's HTTP proxy, and after each test both are undone. Each test
 * launches the game host and answers the reminder dialog with Yes. When the upload succeeds, the
 * server must hold the report and the next launch must find no crash. When the server is stopped
 * first, the failure toast appears and the crash is still found on the next launch.
 */
package peldelin.AddOn;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;

import crashlog.CrashLogServer;
import gts.td2.tengxun.full.cn.GameHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GTCrashManagerTest {
	private static final File TOMBSTONES = new File("/data/tombstones");
	private static final String TOMBSTONE = "pid: 812, name: gts.td2.tengxun.full.cn\n"
			+ "    #00 pc 0004a1c8  /data/data/gts.td2.tengxun.full.cn/lib/libgts_app_1.0.0.so\n";
	private final List<File> written = new ArrayList<File>();
	private CrashLogServer server;

	@Before
	public void writeTombstoneAndStartServer() throws IOException {
		GTCrashManager.bCheckEnable = false;
		// Walks up from /data/tombstones while a directory is missing and inserts each one at the
		// front, so the list runs from the outermost new directory inward. Directories that
		// already existed are never recorded, so teardown leaves them alone.
		for (File directory = TOMBSTONES; !directory.exists(); directory = directory.getParentFile()) {
			written.add(0, directory);
		}
		TOMBSTONES.mkdirs();
		File tombstone = new File(TOMBSTONES, "tombstone_00");
		written.add(tombstone);
		Files.writeString(tombstone.toPath(), TOMBSTONE);
		server = new CrashLogServer();
		// The server binds port 0 and so gets a free port, which is why the proxy port can only be
		// set once the server has started.
		server.useAsProxy();
	}

	@After
	public void removeTombstoneAndProxy() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Deletes in reverse, so the file goes first and then each directory from the inside out,
		// since a directory can be deleted only when it is empty.
		for (int i = written.size() - 1; i >= 0; i--) {
			written.get(i).delete();
		}
	}

	// A found crash is uploaded on Yes, then remembered so the next start skips it.
	@Test
	public void crashUploadedOnYesIsSkippedNextStart() {
		GameHost.launch();
		assertTrue(GameHost.waitFor(GTActivity::isCrashLogExist));
		GTActivity.collectCrashInfo();
		GameHost.idle();
		AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Remind", shadowOf(remind).getTitle());
		assertEquals("No", remind.getButton(BUTTON_NEGATIVE).getText());
		remind.getButton(BUTTON_POSITIVE).performClick();
		assertTrue(GameHost.waitFor(() -> "Submit Success! Thanks for your support!".equals(ShadowToast.getTextOfLatestToast())));
		Dialog waitingBar = ShadowDialog.getLatestDialog();
		assertTrue(waitingBar instanceof ProgressDialog);
		assertFalse(waitingBar.isShowing());
		// The server keeps only the decoded info field: the package, the version, the model, the
		// release, the IMEI and the tombstone text, joined by "#^^#" and ended by "#%%#".
		assertEquals(List.of("gts.td2.tengxun.full.cn#^^#1.0.0#^^#" + Build.MODEL + "#^^#" + Build.VERSION.RELEASE
				+ "#^^#" + GTActivity.getIMEI() + "#^^#" + TOMBSTONE + "#%%#"), server.reports);

		GameHost.launch();
		assertFalse(GTActivity.isCrashLogExist());
	}

	// Error path: an upload that cannot reach the server gives the failure toast (CN by country).
	@Test
	@Config(qualifiers = "zh-rCN")
	public void failedUploadShowsFailureToastAndKeepsCrash() {
		GameHost.launch();
		assertTrue(GameHost.waitFor(GTActivity::isCrashLogExist));
		// The proxy properties still point at the stopped server's port, so the upload cannot
		// connect.
		server.stop();
		GTActivity.collectCrashInfo();
		GameHost.idle();
		AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("取消", remind.getButton(BUTTON_NEGATIVE).getText());
		remind.getButton(BUTTON_POSITIVE).performClick();
		assertTrue(GameHost.waitFor(() -> "上传失败，请重新启动游戏再次尝试,感谢您的支持!".equals(ShadowToast.getTextOfLatestToast())));

		GameHost.launch();
		// A failed upload does not mark the crash as handled, so the next launch finds the
		// tombstone again.
		assertTrue(GTActivity.isCrashLogExist());
	}
}
