/*
 * Base class for the app's screens: each instance registers itself with AppManager and a
 * connectivity receiver in onCreate, and undoes both in onDestroy. Subclasses call setTitleBar
 * after setContentView, because it looks up the title bar views in the current layout and skips
 * any that are missing. The left area gets a BackClickListener and the right area gets the
 * caller's listener. hideKeyboard is static, so any Activity can use it.
 */
package com.belsatra.common.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.AppManager;
import com.belsatra.common.R;

public class BaseActivity extends Activity {
    protected int mode = 0;
    private String title = null;

    private Handler handler = null;
    private BroadcastReceiver dataReceiver = null;
    private ConnectionStateChangedReceiver connectionReceiver;

    /**
     * Hides the soft keyboard using the window token of the activity's decor view, and only when
     * the input method manager reports itself active.
     */
    public static void hideKeyboard(Activity pActivity) {
        InputMethodManager inputManager = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(pActivity.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when the current layout has no right title-bar area.
     */
    public final void setRightVisibility(int visibility) {
        RelativeLayout right = (RelativeLayout) findViewById(R.id.sub_title_bar_ll_right);
        if (null != right)
            right.setVisibility(visibility);
    }

    /**
     * 设置顶部标题栏信息
     *
     * @param title
     * @param rightIcon
     * @param rightListener
     */
    protected final void setTitleBar(String title, int rightIcon,
                                     android.view.View.OnClickListener rightListener) {
        TextView tvTitle = (TextView) findViewById(R.id.sub_title_bar_tv_title);
        if (null != tvTitle) {
            // Titles longer than 12 characters get a smaller 16.7sp size. For example, a
            // 13-character title shrinks, while a 12-character one keeps the layout's size.
            if (null != title && title.length() > 12)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.7f);
            tvTitle.setText(title);
        }
        RelativeLayout left = (RelativeLayout) findViewById(R.id.sub_title_bar_ll_left);
        RelativeLayout right = (RelativeLayout) findViewById(R.id.sub_title_bar_ll_right);
        ImageView img = (ImageView) findViewById(R.id.sub_title_bar_img_right);
        if (null != img) {
            // -1 means no icon. The right area is then made INVISIBLE, which keeps its space in
            // the layout. This only happens when the image view exists.
            if (-1 != rightIcon)
                img.setBackgroundResource(rightIcon);
            else if (null != right)
                right.setVisibility(View.INVISIBLE);
        }

        if (null != left)
            left.setOnClickListener(new BackClickListener(this));
        // The right area gets rightListener even when it is hidden, and a null listener clears any
        // earlier one.
        if (null != right)
            right.setOnClickListener(rightListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy.
        AppManager.addActivity(this);

        connectionReceiver = new ConnectionStateChangedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Listens for background-data, Wi-Fi state and connectivity changes. The receiver stays
        // registered until onDestroy.
        intentFilter.addAction(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED);
        intentFilter.addAction("android.net.wifi.STATE_CHANGED");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only when it is non-null, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
        super.onDestroy();

        AppManager.removeActivity(this);
    }


}
