package com.belsatra.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.AppManager;
import com.belsatra.common.R;
import com.belsatra.common.controller.utils.PackageUtils;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.controller.utils.UpdateChecker;

/**
 * Home screen: its buttons open the school list, school search, module list and about screens, and
 * the back key must be pressed twice within three seconds to exit. onCreate removes the title
 * bar's back area, starts an update check and shows the version name from PackageUtils.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Context context;

    private long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        boolean exit = false;
        // Worked example: a first press at 10000 ms stores that time and shows a toast. A press at
        // 12500 ms (2500 < 3000) exits, while one at 13500 ms restarts the window instead.
        // lastBackTime starts at 0, so the very first press never exits.
        if (System.currentTimeMillis() - lastBackTime < 3000) {
            exit = true;
        } else {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.show("再按一次退出程序");
        }

        if (exit) {
            // AppManager.exitApp runs before super.onBackPressed finishes this activity.
            AppManager.exitApp();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_popular:
                startActivity(new Intent(context, SchoolListActivity.class));
                break;

            case R.id.btn_download:
                startActivity(new Intent(context, SearchSchoolActivity.class));
                break;

            case R.id.btn_module:
                startActivity(new Intent(context, ModuleListActivity.class));
                break;

            case R.id.btn_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);

        setTitleBar(getString(R.string.app_name), -1, null);

        RelativeLayout left = (RelativeLayout) findViewById(R.id.sub_title_bar_ll_left);
        // GONE removes the back area from the layout entirely, even though setTitleBar has already
        // given it a click listener.
        if (null != left) {
            left.setVisibility(View.GONE);
        }

        //检查更新
        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.checkUpdate();

        PackageInfo info = PackageUtils.getPackageInfo();
        String versionName = null;
        if (null != info)
            versionName = info.versionName;

        ((TextView) findViewById(R.id.tv_version)).setText("V " + versionName);

    }
}
