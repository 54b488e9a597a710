/*
 * Checks the silent update check that the login screen starts, by watching the dialogs and toasts
 * that Robolectric records. Every test starts and ends on a reset server, and setLatestVersion is
 * the only thing that makes the server advertise a newer release. Up to date, the check's
 * ProgressDialog closes and nothing follows. When newer, a download-progress dialog appears and
 * closes, then an install prompt appears, and its positive button starts a view intent for the
 * downloaded package.
 */
package com.talredex.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.view.LoginActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's silent update check: nothing when up to date; download, progress and install prompt when newer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

	/**
	 * Kept in a field so that a test can read the intents the screen started.
	 */
	private LoginActivity screen;

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void tearDown() {
		// Resets again afterwards, so an advertised newer version cannot reach tests in other
		// classes that share the server.
		StandInServer.reset();
	}

	/** Opens the login screen, whose server look-up starts the silent update check. */
	private void openLogin() {
		screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void upToDateShowsNothing() throws Exception {
		openLogin();
		// the check's loading dialog closes on its answer; no download dialog follows
		AlertDialog checking = TestSupport.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d instanceof ProgressDialog && !d.isShowing() ? d : null;
		});
		TestSupport.idle();
		// After idling, the same dialog is still the latest one, which proves no download or
		// install dialog followed.
		assertSame(checking, ShadowAlertDialog.getLatestAlertDialog());
		// Robolectric clears toasts between tests, so null means this test showed none.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionIsDownloadedThenOfferedForInstall() throws Exception {
		// The server now advertises a version above the installed one, which sends the check into
		// its download path.
		StandInServer.setLatestVersion(2, "1.1.0", "新版本");
		openLogin();
		AlertDialog prompt = TestSupport.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing()
					&& "新版本已下载完成，是否立即安装？".equals(shadowOf(d).getMessage()) ? d : null;
		});
		boolean progressShown = false;
		// The progress dialog is not an alert dialog, so it is found among all the dialogs shown
		// by its size field. It must show the progress text and already be closed.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView size = (TextView) d.findViewById(R.id.dataSizeTv);
			// The |= keeps the flag true once any dialog has matched.
			progressShown |= size != null && size.getText().toString().startsWith("当前下载进度:") && !d.isShowing();
		}
		assertTrue("download progress dialog shown, then closed", progressShown);

		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package file sits in a directory named updatedemo. A length above zero shows the
		// download actually wrote bytes.
		File apk = new File(install.getData().getPath());
		assertEquals("updatedemo", apk.getParentFile().getName());
		assertTrue(apk.length() > 0);
	}
}
