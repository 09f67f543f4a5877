/*
 * Shows one module's details. It reads the "title" and "mid" extras, sets the title bar, and asks
 * DataService.loadAppModule for the module, passing ModuleDetailCallback the name, brief and
 * description text views. loadingLayout and avatarView are kept as package fields instead.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;

public class ModuleDetailActivity extends BaseActivity {
    RelativeLayout loadingLayout;
    ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module_detail);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        avatarView = (ImageView) findViewById(R.id.iv_module_avatar);
        TextView nameText = (TextView) findViewById(R.id.tv_module_name);
        TextView descriptionText = (TextView) findViewById(R.id.tv_module_description);
        TextView briefText = (TextView) findViewById(R.id.tv_module_brief);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // -1 when no "mid" extra was given, and it is passed on unchanged.
        int mid = intent.getIntExtra("mid", -1);

        setTitleBar(title, -1, null);
        DataService.getInstance().loadAppModule(mid, new ModuleDetailCallback(this, nameText, briefText, descriptionText));
    }

}
