/*
 * Opens the hot-school list, waits for the server's schools, then checks each row's name and logo
 * URL and the extras the third row's tap sends to the detail screen.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SchoolListTest extends AppTestBase {

	/** The stub's hot schools with logos; a tap opens that school's detail with otherSchool 1. */
	@Test
	public void hotSchoolsListedAndTapOpensDetail() throws Exception {
		SchoolListActivity a = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
		final ListView list = a.findViewById(R.id.lv_school);
		// Rows appear only after the request completes; once any is there the count must be
		// exactly three.
		waitUntil(() -> list.getChildCount() > 0);
		String[] names = {"大连滨海大学", "大连市第一中学", "沈阳北方大学"};
		String[] pics = {"school1", "school3", "school5"};
		assertEquals(3, list.getChildCount());
		for (int k = 0; k < 3; k++) {
			View row = list.getChildAt(k);
			assertEquals(names[k], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
			// The logo view's tag holds the URL it loads.
			assertEquals(server.baseUrl() + "/files/" + pics[k] + ".png", row.findViewById(R.id.iv_avatar).getTag());
		}
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SchoolDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2001, i.getLongExtra("sid", 0));
		assertEquals(152, i.getIntExtra("cid", 0));
		assertEquals(7, i.getIntExtra("pid", 0));
		// Schools opened from this list carry otherSchool 1.
		assertEquals(1, i.getIntExtra("otherSchool", 0));
		assertEquals("大学", i.getStringExtra("schoolType"));
		assertEquals("沈阳北方大学", i.getStringExtra("title"));
	}
}
