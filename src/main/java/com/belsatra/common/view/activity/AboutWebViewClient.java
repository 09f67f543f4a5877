/*
 * Keeps every link the page opens inside the same WebView, and hides the given layout once a page
 * finishes loading.
 */
package com.belsatra.common.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

final class AboutWebViewClient extends WebViewClient {

	final AboutActivity activity;
	final RelativeLayout layout;
	
	AboutWebViewClient(AboutActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true stops the system from handing it to another
		// app.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		layout.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

}
