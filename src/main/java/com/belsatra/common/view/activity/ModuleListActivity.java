/*
 * Shows all modules in a grid. onCreate sets the title from the module_list string, requests every
 * module from DataService.loadAllModules with a ModuleListCallback, and routes grid taps to
 * ModuleItemClickListener. modules and loadingLayout are package fields.
 */
package com.belsatra.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;
import com.belsatra.common.model.jentity.ModuleEntity;

import java.util.List;

public class ModuleListActivity extends BaseActivity {
    GridView gridView;
    Context context;
    RelativeLayout loadingLayout;
    List<ModuleEntity> modules;

    /**
     * Built with this activity at construction, before any view exists.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ModuleItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_module_list);

        setTitleBar(getString(R.string.module_list), -1, null);
        gridView = (GridView) this.findViewById(R.id.gv_functions);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        DataService.getInstance().loadAllModules(new ModuleListCallback(this));
        gridView.setOnItemClickListener(itemClickListener);
    }


}
