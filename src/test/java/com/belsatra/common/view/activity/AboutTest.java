/*
 * Opens the about screen and checks that its WebView loads the server's about URL while the
 * loading overlay shows. Through the shadow's WebViewClient it then shows that a link is loaded in
 * the same WebView and that a finished page hides the overlay.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class AboutTest extends AppTestBase {

	/** The about page loads, links stay in the WebView, a finished page hides the overlay. */
	@Test
	public void showsAboutPageAndHidesLoadingWhenFinished() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		WebView web = about.findViewById(R.id.wv_about);
		View loading = about.findViewById(R.id.rl_loading);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(server.aboutUrl(), shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, loading.getVisibility());
		WebViewClient client = shadow.getWebViewClient();
		String link = server.baseUrl() + "/files/app.apk";
		// True means the client took the link itself, and the next check shows it loaded the link
		// into the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		client.onPageFinished(web, link);
		assertEquals(View.GONE, loading.getVisibility());
	}
}
