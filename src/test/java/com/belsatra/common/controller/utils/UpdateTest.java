/*
 * Tests UpdateChecker. With a newer version on the stub, MainActivity shows the note without a
 * cancel button, and OK swaps in a progress dialog. The APK is then downloaded, an install Intent
 * for the file is started and the activity finishes. Other tests call the handler directly: what
 * 107 carries a Version, what 108 carries progress in arg1. Failed downloads end in a toast and a
 * finished activity.
 */
package com.belsatra.common.controller.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;
import com.belsatra.common.model.jentity.Version;
import com.belsatra.common.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import portalstub.PortalStub;

public class UpdateTest extends AppTestBase {

	/** Newer version: note dialog without cancel, OK downloads the APK and asks to install it. */
	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		// The stub now advertises these values; the base class puts back 1, 1 and null before each
		// test.
		server.setVersion(0, 2, "修复若干问题");
		// MainActivity starts the version check by itself.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("修复若干问题", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
		assertEquals(View.GONE, d.findViewById(R.id.btn_dialog_cancel).getVisibility());
		d.findViewById(R.id.btn_dialog_ok).performClick();
		// OK closes the note dialog, so the latest dialog is now the progress dialog.
		assertFalse(d.isShowing());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The activity finishes once the download ends; waitUntil keeps the main looper running
		// until then.
		waitUntil(main::isFinishing);
		assertFalse(progress.isShowing());
		assertTrue(((ProgressBar) progress.findViewById(R.id.progress)).getProgress() > 0);
		// The progress text follows this pattern with a whole percentage.
		assertTrue(((TextView) progress.findViewById(R.id.tv_progressvalue)).getText().toString().matches("已下载：\\d+%"));
		// The install request is a VIEW Intent with the APK MIME type on a file: URI.
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file", install.getData().getScheme());
		// The downloaded file must equal, byte for byte, the stub's files/app.apk resource.
		File apk = new File(install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(Paths.get(PortalStub.class.getResource("files/app.apk").toURI())),
				Files.readAllBytes(apk.toPath()));
	}

	/** Same version: no dialog; newer with empty note: default text, cancel shown for type 1. */
	@Test
	public void versionDialogRules() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		UpdateChecker checker = new UpdateChecker(a);
		// The handler is called directly, so dialogs appear with no looper work. This Version
		// counts as the same version, and the next one, with 2, counts as newer.
		checker.handler.handleMessage(Message.obtain(checker.handler, 107, new Version(1, "u", 1, "")));
		assertNull(ShadowDialog.getLatestDialog());
		checker.handler.handleMessage(Message.obtain(checker.handler, 107, new Version(1, "u", 2, "")));
		Dialog d = ShadowDialog.getLatestDialog();
		// An empty note is replaced by the app_has_new string.
		assertEquals(a.getString(R.string.app_has_new), ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
		assertEquals(View.VISIBLE, d.findViewById(R.id.btn_dialog_cancel).getVisibility());
	}

	/** Progress over 100 shows 100%. */
	@Test
	public void progressOver100ShowsFull() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		UpdateChecker checker = new UpdateChecker(a);
		// The progress views are set by hand, as no progress dialog exists here, and the handler
		// writes to these fields.
		checker.progressText = new TextView(a);
		checker.progressBar = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
		// arg1 is 150, and both the text and the bar show 100.
		checker.handler.handleMessage(Message.obtain(checker.handler, 108, 150, -1));
		assertEquals("已下载：100%", checker.progressText.getText().toString());
		assertEquals(100, checker.progressBar.getProgress());
	}

	/** A failed download toasts updatefail (action 0) or download_fail (action 1) and finishes. */
	@Test
	public void failedDownloadToastsAndFinishes() throws Exception {
		// The expected toast text for each action, indexed by action.
		int[] texts = {R.string.updatefail, R.string.download_fail};
		for (int action = 0; action < 2; action++) {
			final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
			// The stub has no none.apk, so the download fails.
			new UpdateChecker(a).downloadApk(server.baseUrl() + "/files/none.apk", action);
			waitUntil(a::isFinishing);
			assertEquals(a.getString(texts[action]), ShadowToast.getTextOfLatestToast());
			// A failed download never asks to install.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}
}
