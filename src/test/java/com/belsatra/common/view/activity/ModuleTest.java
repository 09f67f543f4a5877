/*
 * Tests the module list and detail screens, which load their data over the network. The list fills
 * a grid from the server; a tap starts the detail with an intent that this test then hands to a
 * new detail activity. The second test covers the two failure paths: a message from the server and
 * a request that fails.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatra.common.AppManager;
import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModuleTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean loaded(ImageView v) {
		// An icon counts as loaded once the drawable no longer comes from the default module icon.
		return shadowOf(v.getDrawable()).getCreatedFromResId() != R.drawable.icon_module_defalt;
	}

	/** Grid of modules from the stub; a tap opens the module's detail with its texts and icon. */
	@Test
	public void tapOnModuleOpensItsDetail() throws Exception {
		ModuleListActivity list = Robolectric.buildActivity(ModuleListActivity.class).setup().get();
		GridView grid = list.findViewById(R.id.gv_functions);
		// The grid fills only after the request completes, so the test waits until it holds all
		// three modules.
		waitUntil(() -> grid.getChildCount() == 3);
		View item = grid.getChildAt(1);
		assertEquals("课程表", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
		waitUntil(() -> loaded(item.findViewById(R.id.iv_main)));
		assertEquals(View.GONE, list.findViewById(R.id.rl_loading).getVisibility());
		grid.performItemClick(item, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ModuleDetailActivity.class.getName(), intent.getComponent().getClassName());
		// Building the detail from the started intent passes the list's extras through unchanged.
		ModuleDetailActivity detail = Robolectric.buildActivity(ModuleDetailActivity.class, intent).setup().get();
		assertEquals("课程表", text(detail, R.id.sub_title_bar_tv_title));
		// The detail screen loads its own data, so its texts show up only later.
		waitUntil(() -> text(detail, R.id.tv_module_name).equals("课程表"));
		assertEquals("查看每周课程", text(detail, R.id.tv_module_brief));
		assertEquals("按班级显示每周的课程安排。", text(detail, R.id.tv_module_description));
		waitUntil(() -> loaded(detail.findViewById(R.id.iv_module_avatar)));
	}

	/** An unknown module shows the server's message; a failed load shows the error; both hide the loading view. */
	@Test
	public void serverMessageOrFailureToastsAndHidesLoading() throws Exception {
		Intent intent = new Intent().putExtra("mid", 99);
		Activity detail = Robolectric.buildActivity(ModuleDetailActivity.class, intent).setup().get();
		// Module 99 is unknown to the server, so its message is shown as a toast.
		waitUntil(() -> "模块不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, detail.findViewById(R.id.rl_loading).getVisibility());
		// Pointing apiUrl at a path the server does not serve makes the list request fail.
		AppManager.apiUrl = server.baseUrl() + "/none?";
		Activity list = Robolectric.buildActivity(ModuleListActivity.class).setup().get();
		String error = list.getString(R.string.load_error);
		waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, list.findViewById(R.id.rl_loading).getVisibility());
	}
}
