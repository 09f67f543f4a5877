/*
 * Shows the page at AppManager.aboutUrl in a WebView under the shared title bar, making the
 * loading overlay visible as the load starts and handing that overlay to AboutWebViewClient.
 */
package com.belsatra.common.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.belsatra.common.AppManager;
import com.belsatra.common.R;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);
		// -1 means no right icon, so setTitleBar hides the right area.
		setTitleBar("关于", -1, null);
		
		WebView webView = (WebView)findViewById(R.id.wv_about);
		RelativeLayout loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		
		String aboutUrl = AppManager.aboutUrl;
		webView.loadUrl(aboutUrl);
		loadingLayout.setVisibility(View.VISIBLE);
		
		webView.setWebViewClient(new AboutWebViewClient(this, loadingLayout));
	}

}
