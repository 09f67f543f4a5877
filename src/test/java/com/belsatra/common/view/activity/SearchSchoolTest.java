/*
 * Tests the school search screen: the default city's schools, keyword search across all cities,
 * the offered school when nothing matches, and opening the city chooser. open and search both wait
 * until the search button is enabled again, since it stays disabled while a request runs.
 * assertShown checks the title, that the list shows in place of the empty view, and every row's
 * name in order.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchSchoolTest extends AppTestBase {

	private static SearchSchoolActivity open(Intent i) throws Exception {
		final SearchSchoolActivity a = Robolectric.buildActivity(SearchSchoolActivity.class, i).setup().get();
		// The search button becomes enabled once the first load finishes.
		waitUntil(() -> a.findViewById(R.id.iv_search_btn).isEnabled());
		return a;
	}

	private static void search(final SearchSchoolActivity a, String word) throws Exception {
		((EditText) a.findViewById(R.id.et_search)).setText(word);
		a.findViewById(R.id.iv_search_btn).performClick();
		// The list learns at once that the old results are gone.
		assertEquals(0, ((ListView) a.findViewById(R.id.lv_school)).getCount());
		// Waiting until the button is enabled again means the new results have arrived.
		waitUntil(() -> a.findViewById(R.id.iv_search_btn).isEnabled());
	}

	private static void assertShown(SearchSchoolActivity a, String title, String... names) {
		assertEquals(title, ((TextView) a.findViewById(R.id.sub_title_bar_tv_title)).getText().toString());
		ListView list = a.findViewById(R.id.lv_school);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_no_school).getVisibility());
		assertEquals(names.length, list.getChildCount());
		for (int k = 0; k < names.length; k++) {
			assertEquals(names[k], ((TextView) list.getChildAt(k).findViewById(R.id.tv_name)).getText().toString());
		}
	}

	/** 大连's schools, a keyword across all cities, the offered school for no match, the city chooser. */
	@Test
	public void searchSchools() throws Exception {
		// With no extras the screen falls back to 大连.
		SearchSchoolActivity a = open(new Intent());
		assertShown(a, "大连", "大连滨海大学", "大连星海理工学院", "大连市第一中学", "大连育才中学");
		search(a, "中学");
		// A keyword finds schools in every city, including 沈阳实验中学, while the title stays 大连.
		assertShown(a, "大连", "大连市第一中学", "大连育才中学", "沈阳实验中学");
		search(a, "不存在");
		// No match hides the list and shows the view offering a school instead.
		assertEquals(View.GONE, a.findViewById(R.id.lv_school).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_school).getVisibility());
		a.findViewById(R.id.btn_download).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SchoolDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1001, i.getLongExtra("sid", 0));
		// The offered school is 1001 with otherSchool 0.
		assertEquals(0, i.getIntExtra("otherSchool", -1));
		View right = a.findViewById(R.id.sub_title_bar_ll_right);
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(ChooseCityActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("选择城市", i.getStringExtra("title"));
		// The chooser gets the current city so it can mark it.
		assertEquals("大连", i.getStringExtra("chosenCity"));
	}

	/** A chosen city lists its own schools, and a keyword of spaces lists them again after no match. */
	@Test
	public void chosenCityListedAgainForBlankKeyword() throws Exception {
		SearchSchoolActivity a = open(new Intent().putExtra("chosenCity", "沈阳").putExtra("cid", 152).putExtra("pid", 7));
		assertShown(a, "沈阳", "沈阳北方大学", "沈阳实验中学");
		search(a, "不存在");
		// A keyword of only spaces counts as blank and lists the chosen city's schools again.
		search(a, "  ");
		assertShown(a, "沈阳", "沈阳北方大学", "沈阳实验中学");
	}
}
