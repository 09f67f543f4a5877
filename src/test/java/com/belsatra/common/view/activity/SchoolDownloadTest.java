/*
 * Takes the detail screen's download through a confirm dialog: cancel closes it; OK shows a
 * progress dialog, downloads the school's APK and starts an install intent. ShadowDialog tracks
 * the latest dialog, which tells the confirm and the progress dialog apart. The last check
 * compares the downloaded file byte for byte with the APK the server serves.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import portalstub.PortalStub;

public class SchoolDownloadTest extends AppTestBase {

	/** Detail's download: cancel closes the dialog; OK downloads the school's APK and asks to install it. */
	@Test
	public void downloadConfirmedInstallsSchoolApk() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class)
				.putExtra("sid", 1001L).putExtra("cid", 153).putExtra("pid", 7).putExtra("otherSchool", 1)
				.putExtra("schoolType", "大学").putExtra("title", "大连滨海大学");
		final SchoolDetailActivity a = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
		final TextView download = (TextView) a.findViewById(R.id.btn_download);
		// The download button gets its listener only after the school loads.
		waitUntil(download::hasOnClickListeners);
		download.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.download_tip),
				((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
		confirm.findViewById(R.id.btn_dialog_cancel).performClick();
		assertFalse(confirm.isShowing());
		// Cancel hides the dialog without opening another one.
		assertSame(confirm, ShadowDialog.getLatestDialog());
		download.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The activity finishes once the download is done, so waiting for that waits for the file.
		waitUntil(a::isFinishing);
		// The progress text must show a whole percentage.
		assertTrue(((TextView) progress.findViewById(R.id.tv_progressvalue)).getText().toString().matches("已下载：\\d+%"));
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file", install.getData().getScheme());
		// The install URI is a file path, so its bytes can be read and compared with the served
		// resource.
		assertArrayEquals(Files.readAllBytes(Paths.get(PortalStub.class.getResource("files/school.apk").toURI())),
				Files.readAllBytes(Paths.get(install.getData().getPath())));
	}
}
