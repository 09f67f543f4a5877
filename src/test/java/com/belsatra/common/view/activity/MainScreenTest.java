/*
 * Checks the main screen's version and title texts, that each entry button starts its own
 * activity, and that the first back press shows a toast asking for a second press. assertOpens
 * clicks a button and reads the activity it started.
 */
package com.belsatra.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belsatra.common.AppTestBase;
import com.belsatra.common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

	@Test
	public void showsVersionAndOpensEachEntry() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("V 1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
		assertEquals("校园应用", ((TextView) main.findViewById(R.id.sub_title_bar_tv_title)).getText().toString());
		assertOpens(main, R.id.btn_popular, SchoolListActivity.class);
		assertOpens(main, R.id.btn_download, SearchSchoolActivity.class);
		assertOpens(main, R.id.btn_module, ModuleListActivity.class);
		assertOpens(main, R.id.btn_about, AboutActivity.class);

		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	private static void assertOpens(MainActivity main, int button, Class<? extends Activity> screen) {
		main.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the
		// activity the click just started.
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
