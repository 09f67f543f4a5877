/*
 * Splash screen that fades in its image and then waits two seconds, or no time for a relogin
 * intent, before SplashHandler picks the three-page first-start guide or MainActivity. The guide's
 * start button records that the guide was shown and then opens MainActivity. Screen width, x dpi
 * and a dp content width go into static fields, and two back presses within three seconds exit the
 * app.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belsatra.common.AppManager;
import com.belsatra.common.R;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.preference.AccountManager;
import com.belsatra.common.view.customview.ScrollLayout;

public class SplashScreenActivity extends BaseActivity implements View.OnClickListener {

    public static int screenWidth = 0;
    public static int screenContentWidth = 0;// screenWidth转dp,并减去30dp
    public static float screenXdpi = 0;

    /**
     * Built lazily by SplashScrollListener on the first page change.
     */
    ImageView[] pageIndicators;
    FrameLayout scrollContainer;

    /**
     * Set in onDestroy and read by SplashHandler to drop messages that arrive late.
     */
    boolean destroyed = false;

    /**
     * Created while the activity is constructed, so the implicit no-argument Handler constructor
     * binds it to that thread's Looper.
     */
    private Handler splashHandler = new SplashHandler(this);

    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView splash_root = (ImageView) findViewById(R.id.splash_root);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        splash_root.setAnimation(alphaAnimation);

        destroyed = false;

        scrollContainer = (FrameLayout) findViewById(R.id.scroll_layout);
        ((ImageButton) findViewById(R.id.btn_start)).setOnClickListener(this);

        // 重新登录时不再延时
        if ("relogin".equals(getIntent().getAction())) {
            splashHandler.sendEmptyMessage(1);
        } else {
            // Message 1 comes after 2000 ms, while the fade above lasts 1000 ms.
            splashHandler.sendEmptyMessageDelayed(1, 2000);
        }

        final ScrollLayout mScrollLayout = (ScrollLayout) findViewById(R.id.scr_education);
        // Three pages, matching the three indicator views that SplashScrollListener looks up.
        mScrollLayout.setPageCount(3);
        mScrollLayout.setPageListener(new SplashScrollListener(this));


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenXdpi = dm.xdpi;

        // Example: a screen 1080 px wide at density 3.0 gives (1080 - 90) / 3 = 330.
        screenContentWidth = (int) ((screenWidth - 30 * dm.density) / dm.density);

    }

    final void launchMain() {
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        boolean finish = false;
        // Example: a press at 10,000 ms stores that time, and a second press at 12,000 ms comes
        // 2,000 ms later, under 3,000, so the app exits. The stored time starts at 0, so a first
        // press only shows the hint.
        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
            finish = true;
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show("再按一次退出程序");
        }
        if (finish) {
            AppManager.exitApp();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                AccountManager.getInstance().setFirstStartGuideShown();
                launchMain();
                break;
            default:
                break;
        }
    }
}
