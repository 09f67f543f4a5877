/*
 * Shows the hot-schools list. onCreate wires item taps to SchoolListItemClickListener, sets a
 * fixed title, and calls DataService.loadHotSchools with a SchoolListCallback. The adapter and
 * schools fields start null and are package-visible.
 */
package com.belsatra.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;
import com.belsatra.common.model.jentity.SchoolEntity;
import com.belsatra.common.view.adapter.SchoolListAdapter;

import java.util.List;

public class SchoolListActivity extends BaseActivity {
    Context context;
    ListView schoolList;
    SchoolListAdapter adapter;
    RelativeLayout loadingLayout;
    List<SchoolEntity> schools;

    /**
     * Built with this activity at construction, before any view exists.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SchoolListItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_school_list);
        schoolList = (ListView) findViewById(R.id.lv_school);
        schoolList.setOnItemClickListener(itemClickListener);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

        setTitleBar("热门学校", -1, null);

        // Issued last, after the list and loading views are looked up.
        DataService.getInstance().loadHotSchools(new SchoolListCallback(this));
    }
}
