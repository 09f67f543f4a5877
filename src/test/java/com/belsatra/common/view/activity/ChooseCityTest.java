/*
 * Tests the city chooser: the list sorted under letter headers, search filtering, section lookup
 * and the intent a tap starts. open starts the activity with a title and a chosen city, then waits
 * for the search box to become enabled before any test reads the list. assertRows runs the main
 * looper and compares every laid-out row's name and visible header.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;
import com.belsatra.common.model.jentity.CityEntity;
import com.belsatra.common.view.adapter.CityListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The list's children are only the rows laid out on screen, so a tall screen lets every city
 * become a child that assertRows can count.
 */
@Config(qualifiers = "h1000dp")
public class ChooseCityTest extends AppTestBase {

	private static ChooseCityActivity open() throws Exception {
		Intent in = new Intent().putExtra("title", "选择城市").putExtra("chosenCity", "沈阳");
		ActivityController<ChooseCityActivity> c = Robolectric.buildActivity(ChooseCityActivity.class, in).create();
		final EditText edit = c.get().findViewById(R.id.et_search);
		// Right after create the search box must still be disabled; it is enabled only once the
		// activity is running.
		assertFalse(edit.isEnabled());
		c.start().resume().visible();
		waitUntil(edit::isEnabled);
		return c.get();
	}

	/** Rows as name, then the letter header or "" when it is hidden. */
	private static void assertRows(ChooseCityActivity a, String... rows) {
		// Idling the looper lets a pending filter and the list layout finish before the rows are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = a.findViewById(R.id.lv_city);
		assertEquals(rows.length / 2, list.getChildCount());
		for (int k = 0; k < rows.length; k += 2) {
			View row = list.getChildAt(k / 2);
			TextView catalog = row.findViewById(R.id.catalog);
			assertEquals(rows[k], ((TextView) row.findViewById(R.id.city_name)).getText().toString());
			assertEquals(rows[k + 1], catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : "");
		}
	}

	/** The stub's cities sorted under letter headers; typing filters by pinyin or name; a tap opens that city's schools. */
	@Test
	public void citiesSortedFilteredAndChosen() throws Exception {
		ChooseCityActivity a = open();
		assertEquals("沈阳", ((TextView) a.findViewById(R.id.tv_chosen)).getText().toString());
		assertEquals("选择城市", ((TextView) a.findViewById(R.id.sub_title_bar_tv_title)).getText().toString());
		// A header shows only on the first row of its letter, so 沈阳 follows 上海 under S without
		// one.
		assertRows(a, "大连", "", "鞍山", "A", "北京", "B", "广州", "G", "上海", "S", "沈阳", "", "重庆", "Z");
		EditText edit = a.findViewById(R.id.et_search);
		edit.setText("shen");
		assertRows(a, "沈阳", "S");
		edit.setText("上");
		assertRows(a, "上海", "S");
		ListView list = a.findViewById(R.id.lv_city);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchSchoolActivity.class.getName(), i.getComponent().getClassName());
		// The cid and pid come from the server's data for 上海.
		assertEquals(37, i.getIntExtra("cid", 0));
		assertEquals(2, i.getIntExtra("pid", 0));
		assertEquals("上海", i.getStringExtra("chosenCity"));
	}

	private static CityEntity city(String name, String letter) {
		CityEntity c = new CityEntity();
		c.regionname = name;
		c.sortLetter = letter;
		// Every city gets the same pinyin, yet the letters and the bei filter below differ by
		// name, so neither comes from this field.
		c.pinyin = "dalian";
		return c;
	}

	/** Letters from pinyin ("#" outside A-Z, "@" kept), their order, section lookup, headers, and a filter with no match after one with a match. */
	@Test
	public void lettersOrderSectionsAndEmptyFilter() throws Exception {
		ChooseCityActivity a = open();
		// Replacing allCities and calling sortAndShowCities directly tests the sorting without
		// another server load.
		a.allCities = new ArrayList<CityEntity>();
		for (String name : new String[] {"沈阳", "1号城", "上海", "北京"}) {
			a.allCities.add(city(name, null));
		}
		a.allCities.add(city("大连", "@"));
		ChooseCityActivity.sortAndShowCities(a);
		// 大连, kept at @, sorts first with its header hidden; 1号城 starts with a digit and so falls
		// under # at the end.
		assertRows(a, "大连", "", "北京", "B", "上海", "S", "沈阳", "", "1号城", "#");
		CityListAdapter adapter = a.adapter;
		// Lookup gives the first row of a letter: S at row 2 (上海), # at row 4, and -1 for a letter
		// no city has.
		assertEquals(2, adapter.getPositionForSection('S'));
		assertEquals(4, adapter.getPositionForSection('#'));
		assertEquals(-1, adapter.getPositionForSection('A'));
		EditText edit = a.findViewById(R.id.et_search);
		edit.setText("bei");
		assertRows(a, "北京", "B");
		// A filter that matches nothing right after one that matched must toast and leave the list
		// empty.
		edit.setText("xyz");
		assertEquals("没有找到城市", ShadowToast.getTextOfLatestToast());
		assertRows(a);
	}
}
