/*
 * Tests the school detail screen for a full school, a school with empty fields, and the two error
 * paths. open builds the intent with a school id, city, type and title, and returns once the
 * screen has either finished or hidden its loading view, so each test reads a settled screen. text
 * and shown read a view's text and visibility.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsatra.common.AppManager;
import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class SchoolDetailTest extends AppTestBase {

	private static SchoolDetailActivity open(long sid, int cid, String type) throws Exception {
		Intent i = new Intent().putExtra("sid", sid).putExtra("cid", cid).putExtra("pid", 7)
				.putExtra("otherSchool", 1).putExtra("schoolType", type).putExtra("title", "学校详情");
		final SchoolDetailActivity a = Robolectric.buildActivity(SchoolDetailActivity.class, i).setup().get();
		// An error closes the screen instead of hiding the loading view, so both count as settled.
		waitUntil(() -> a.isFinishing() || a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
		return a;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int shown(SchoolDetailActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** A full school and its similar schools; a tap on one opens its detail with otherSchool 0. */
	@Test
	public void fullSchoolWithSimilarSchools() throws Exception {
		SchoolDetailActivity a = open(1001, 153, "大学");
		View v = a.getWindow().getDecorView();
		assertEquals("学校详情", text(v, R.id.sub_title_bar_tv_title));
		assertEquals("大连滨海大学", text(v, R.id.tv_name));
		// The logo view's tag holds its image URL.
		assertEquals(server.baseUrl() + "/files/school1.png", a.findViewById(R.id.iv_logo).getTag());
		assertEquals("0411-84700001", text(v, R.id.tv_telephone));
		assertEquals("大连市滨海路1号", text(v, R.id.tv_address));
		assertEquals(View.VISIBLE, shown(a, R.id.ll_telephone));
		assertEquals(View.VISIBLE, shown(a, R.id.ll_address));
		assertTrue(a.findViewById(R.id.btn_download).isEnabled());
		Spanned d = (Spanned) ((TextView) a.findViewById(R.id.tv_description)).getText();
		assertEquals("学校介绍：一所综合性大学。", d.toString());
		// The first five characters, 学校介绍：, are bolded.
		StyleSpan bold = d.getSpans(0, d.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals(0, d.getSpanStart(bold));
		assertEquals(5, d.getSpanEnd(bold));
		assertEquals(View.VISIBLE, shown(a, R.id.ll_alike_schools));
		ListView list = a.findViewById(R.id.lv_alike_school);
		assertEquals(2, list.getChildCount());
		assertEquals("大连星海理工学院", text(list.getChildAt(1), R.id.tv_name));
		// Tapping a similar school opens another detail with otherSchool 0.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SchoolDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1002, i.getLongExtra("sid", 0));
		assertEquals(0, i.getIntExtra("otherSchool", -1));
	}

	/** Empty phone, address and download URL, no similar schools; a tap on the header opens nothing. */
	@Test
	public void emptyFieldsHiddenAndHeaderTapIgnored() throws Exception {
		SchoolDetailActivity a = open(2002, 152, "中学");
		assertEquals("沈阳实验中学", text(a.getWindow().getDecorView(), R.id.tv_name));
		assertEquals(View.GONE, shown(a, R.id.ll_telephone));
		assertEquals(View.GONE, shown(a, R.id.ll_address));
		assertFalse(a.findViewById(R.id.btn_download).isEnabled());
		assertEquals(View.GONE, shown(a, R.id.ll_alike_schools));
		ListView list = a.findViewById(R.id.lv_alike_school);
		// A down and an up at 10,10 press the top of the empty list.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		// Running the looper for 500 ms lets any delayed click run before checking that nothing
		// was started.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** The server's message (unknown sid) or a failed request: a toast and the screen closes. */
	@Test
	public void unknownSchoolOrFailureClosesWithToast() throws Exception {
		// Sid 4242 is unknown, so the server's message shows and the screen closes.
		assertTrue(open(4242, 153, "大学").isFinishing());
		assertEquals("学校不存在", ShadowToast.getTextOfLatestToast());
		// A path the server does not serve makes the request fail, which shows the network error.
		AppManager.apiUrl = server.baseUrl() + "/none?";
		assertTrue(open(1001, 153, "大学").isFinishing());
		assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
