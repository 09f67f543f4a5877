/*
 * Searches schools for a city taken from the intent, falling back to a fixed default when no city
 * name came in. onCreate disables input, hides the title bar's right city button and loads the
 * city's schools with an empty keyword; a typed keyword instead searches all schools. Each search
 * clears the current results, shows the loading overlay and disables input. onSchoolsLoaded
 * re-enables input and shows either the results or a no-school panel with a download button. The
 * search icon and the keyboard's search action both go through submitSearch.
 */
package com.belsatra.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;
import com.belsatra.common.controller.utils.StringUtils;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.SchoolEntity;
import com.belsatra.common.model.jentity.SchoolListEntity;
import com.belsatra.common.view.adapter.SchoolListAdapter;

import java.util.List;

public class SearchSchoolActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    ListView schoolList;
    LinearLayout noSchoolLayout;
    SchoolListAdapter adapter;

    ImageView searchButton;

    List<SchoolEntity> schools;

    /**
     * Placed on the title bar's right area through setTitleBar.
     */
    private View.OnClickListener cityClickListener = new SearchSchoolButtonListener(this);
    private AdapterView.OnItemClickListener schoolClickListener = new SearchSchoolItemClickListener(this);

    EditText searchEdit;
    RelativeLayout loadingLayout;

    /**
     * cityId and provinceId come from the "cid" and "pid" extras, -1 when absent, and are used
     * only for empty-keyword loads.
     */
    private int cityId;
    private int provinceId;
    String cityName;

    /**
     * 显示学校搜索结果，无结果时显示下载入口
     */
    static void onSchoolsLoaded(SearchSchoolActivity activity, Object result) {
        // Input and the city button are re-enabled first, so this happens on both success and
        // failure.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.setRightVisibility(View.VISIBLE);
        activity.searchEdit.setEnabled(true);
        activity.searchButton.setEnabled(true);
        // A null result shows an error toast and leaves the list as searchSchools left it, already
        // cleared.
        if (result == null) {
            ToastUtil.showError();
        } else {
            SchoolListEntity entity = (SchoolListEntity) result;
            // schools is replaced by the result's list, and an existing adapter receives that list
            // through setSchools.
            activity.schools = entity.list;
            if (activity.schools != null && !activity.schools.isEmpty()) {
                activity.schoolList.setVisibility(View.VISIBLE);
                activity.noSchoolLayout.setVisibility(View.GONE);
                if (activity.adapter == null) {
                    activity.adapter = new SchoolListAdapter(activity.schools, activity);
                    activity.schoolList.setAdapter(activity.adapter);
                } else {
                    activity.adapter.setSchools(activity.schools);
                    activity.adapter.notifyDataSetInvalidated();
                }
            } else {
                // A missing or empty list hides the ListView and shows the no-school panel. The
                // download button gets a new listener holding the whole entity on every such
                // result.
                activity.schoolList.setVisibility(View.GONE);
                activity.noSchoolLayout.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_download).setOnClickListener(new SchoolListClickListener(activity, entity));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated first so that later lookups can use layout.findViewById on it;
        // after setContentView, findViewById finds the same views.
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_search_school, null);
        setContentView(layout);

        Intent intent = getIntent();
        cityName = intent.getStringExtra("chosenCity");
        cityId = intent.getIntExtra("cid", -1);
        provinceId = intent.getIntExtra("pid", -1);

        // An empty or missing city name replaces the name and both ids with fixed defaults, even
        // when "cid" and "pid" extras were given.
        if (StringUtils.isEmpty(cityName)) {
            cityName = "大连";
            cityId = 153;
            provinceId = 7;
        }

        // Passing a real icon keeps the right area visible in setTitleBar, which is why it is
        // hidden explicitly just below.
        setTitleBar(cityName, R.drawable.icon_location, cityClickListener);

        schoolList = (ListView) layout.findViewById(R.id.lv_school);
        schoolList.setOnItemClickListener(schoolClickListener);
        searchButton = (ImageView) findViewById(R.id.iv_search_btn);
        searchButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Stays hidden until onSchoolsLoaded shows it, so the city cannot be changed during the
        // first load.
        setRightVisibility(View.INVISIBLE);

        // Both stay disabled until onSchoolsLoaded re-enables them.
        searchEdit.setEnabled(false);
        searchButton.setEnabled(false);

        noSchoolLayout = (LinearLayout) layout.findViewById(R.id.ll_no_school);

        // The empty keyword makes the first load the chosen city's list.
        searchSchools("");
    }


    private void searchSchools(String word) {
        // Clears the old results in place, and notifies the adapter, which may share the list.
        if (schools != null)
            schools.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // Input stays disabled for the whole request; only onSchoolsLoaded turns it back on.
        loadingLayout.setVisibility(View.VISIBLE);
        searchEdit.setEnabled(false);
        searchButton.setEnabled(false);

        // An empty word loads by cityId and provinceId with a SearchSchoolCallback. Any other word
        // searches all schools, whatever the city, with a SearchSchoolRetryCallback. For example,
        // submitting "  " trims to "" and reloads the city's list.
        if (StringUtils.isEmpty(word)) {
            DataService.getInstance().loadSchoolsByName(cityId, provinceId, "", new SearchSchoolCallback(this));
        } else {
            DataService.getInstance().searchAllSchools(word, new SearchSchoolRetryCallback(this));
        }
    }

    /**
     * 正式提交学校搜索
     */
    private boolean submitSearch() {
        // Hides the keyboard using the search box's window token before the search starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        String kw = searchEdit.getText().toString().trim();
        searchSchools(kw);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_search_btn:
                submitSearch();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action submits. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            return true;
        } else {
            return false;
        }
    }
}
