/*
 * Lets the user pick a city from a list loaded through DataService. onCreate shows the loading
 * overlay, disables the search box and requests all cities with a CityResultCallback. The static
 * helpers sortAndShowCities and hideLoading take the activity: one fills and sorts the list, the
 * other re-enables searching. Searching keeps the cities whose pinyin or region name contains the
 * trimmed text. It runs on the keyboard's search action, and CitySearchWatcher is attached to the
 * search box. Item taps go to CityItemClickListener.
 */
package com.belsatra.common.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;
import com.belsatra.common.controller.utils.pinyin.PinyinHelper;
import com.belsatra.common.controller.utils.pinyin.CityComparator;
import com.belsatra.common.controller.utils.StringUtils;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.CityEntity;
import com.belsatra.common.view.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /**
     * Full city list, sorted in place by sortAndShowCities; filterCities reads it but never
     * changes it.
     */
    List<CityEntity> allCities = new ArrayList<CityEntity>();
    /**
     * Reused across searches: it is cleared and refilled each time, never replaced.
     */
    private List<CityEntity> filteredCities = new ArrayList<CityEntity>();
    protected Cursor cursor = null;
    PinyinHelper pinyinHelper;
    CityComparator comparator;

    public CityListAdapter adapter;

    ListView cityList;
    RelativeLayout loadingLayout;

    EditText searchEdit;
    private TextView chosenCityText;

    private TextWatcher textWatcher = new CitySearchWatcher(this);

    /**
     * Hides the overlay and re-enables the search box that onCreate disabled.
     */
    static void hideLoading(ChooseCityActivity activity) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.searchEdit.setEnabled(true);
    }

    /**
     * The list is cleared and refilled in place. When the adapter already holds filteredCities, it
     * sees the new contents once notified.
     */
    final boolean filterCities() {
        // contains is case-sensitive, and an empty trimmed search matches every city, because
        // every string contains the empty string.
        String search = searchEdit.getText().toString().trim();

        if (null != filteredCities) {
            filteredCities.clear();
        }

        if (allCities != null && !allCities.isEmpty()) {
            for (CityEntity c : allCities) {
                if (c.pinyin.contains(search) || c.regionname.contains(search)) {
                    filteredCities.add(c);
                }
            }

            if (filteredCities != null && !filteredCities.isEmpty()) {
                // The first non-empty result with no adapter creates one over filteredCities.
                // After sortAndShowCities has run, the adapter already exists over allCities, and
                // filteredCities is passed to it through setCities.
                if (null == adapter) {
                    adapter = new CityListAdapter(this, filteredCities);
                    cityList.setAdapter(adapter);
                } else {
                    adapter.setCities(filteredCities);
                    adapter.notifyDataSetInvalidated();
                }
            } else {
                // Shown when nothing matches. The adapter keeps its list, which was already
                // cleared above when it is filteredCities, and is told so.
                adapter.notifyDataSetChanged();
                ToastUtil.show(getString(R.string.city_list_empty));
            }
        } else {
            // No cities loaded at all: only the toast is shown, and the adapter is left untouched.
            ToastUtil.show(getString(R.string.city_list_empty));
        }

        // Always returns true; onEditorAction does not use the value.
        return true;
    }

    /**
     * 为城市计算拼音及首字母（非字母归为"#"，"@"保持不变），排序后显示
     */
    static void sortAndShowCities(ChooseCityActivity activity) {
        // A city whose sortLetter is "@" keeps it and gets no pinyin. Every other city gets its
        // pinyin and the uppercased first letter. For example, "shanghai" gives "S", while a
        // pinyin starting with a digit, or an empty pinyin, gives "#".
        for (CityEntity entity : activity.allCities) {
            if (!"@".equals(entity.sortLetter)) {
                String pinyin = activity.pinyinHelper.getPinyin(entity.regionname);
                if (!StringUtils.isEmpty(pinyin)) {
                    entity.pinyin = pinyin;
                    // Safe to take one character here because the pinyin was checked non-empty
                    // just above.
                    String letter = pinyin.substring(0, 1).toUpperCase();
                    if (letter.matches("[A-Z]")) {
                        entity.sortLetter = letter.toUpperCase();
                        continue;
                    }
                }
                entity.sortLetter = "#";
            }
        }
        // Sorts allCities in place, then builds a new adapter over it, replacing any earlier
        // adapter.
        Collections.sort(activity.allCities, activity.comparator);
        activity.adapter = new CityListAdapter(activity, activity.allCities);
        activity.cityList.setAdapter(activity.adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);

        cityList = (ListView) findViewById(R.id.lv_city);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(this);
        chosenCityText = (TextView) findViewById(R.id.tv_chosen);
        // Search stays disabled until hideLoading runs, so filtering cannot start before the
        // cities arrive.
        loadingLayout.setVisibility(View.VISIBLE);
        searchEdit.setEnabled(false);
        // Keeps the soft keyboard closed when the screen opens, even though the layout has an edit
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pinyinHelper = PinyinHelper.getInstance();
        comparator = new CityComparator();

        cityList.setOnItemClickListener(new CityItemClickListener(this));

        Intent intent = getIntent();
        // "title" becomes the title bar text and "chosenCity" is shown in tv_chosen; an absent
        // extra gives null.
        String title = intent.getStringExtra("title");
        String chosenCity = intent.getStringExtra("chosenCity");
        chosenCityText.setText(chosenCity);

        setTitleBar(title, -1, null);
        // Issued last, after every view, the pinyin helper and the comparator are in place.
        DataService.getInstance().loadAllCities(new CityResultCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action filters. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterCities();
            return true;
        } else {
            return false;
        }
    }
}
