/*
 * Tests the data layer against the stub server. A hot-school list and a server failure message
 * travel through DataService. BaseService reads result and message from raw answers. The
 * module-list callbacks turn each kind of answer into a list, a null or a ResultEntity.
 */
package com.belsatra.common.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.belsatra.common.AppTestBase;
import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.model.jentity.ModuleEntity;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.model.jentity.SchoolEntity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class DataServiceTest extends AppTestBase {

	/**
	 * The test object itself is the sentinel, which differs from every possible result including
	 * null; waitUntil waits until it changes.
	 */
	private Object got = this;
	/**
	 * Stores whatever the service hands back in got.
	 */
	private final ResponseCallback<Object> callback = r -> got = r;

	@Test
	public void loadsHotSchoolsAndServerMessage() throws Exception {
		// The answer comes from the stub, and the callback runs on the main looper that waitUntil
		// idles.
		DataService.getInstance().loadHotSchools(callback);
		waitUntil(() -> got != this);
		List<?> schools = (List<?>) got;
		// The sizes and values match the stub's hot-school data.
		assertEquals(3, schools.size());
		SchoolEntity first = (SchoolEntity) schools.get(0);
		assertEquals("大连滨海大学", first.tagname);
		assertEquals("0411-84700001", first.about.telephone);
		assertEquals(2001, ((SchoolEntity) schools.get(2)).tagid);

		// The sentinel is reset so the second wait does not pass at once.
		got = this;
		// The stub answers module 99 with a failure, so the callback gets a ResultEntity carrying
		// its message.
		DataService.getInstance().loadAppModule(99, callback);
		waitUntil(() -> got != this);
		assertEquals("模块不存在", ((ResultEntity) got).getMessage());
	}

	@Test
	public void resultAndMessageOfAnswers() {
		String good = "{\"result\":true,\"message\":{\"a\":1}}";
		assertTrue(BaseService.isSuccess(good));
		// A message that is an object is returned as its JSON text.
		assertEquals("{\"a\":1}", BaseService.getMessage(good));
		assertFalse(BaseService.isSuccess("{\"result\":false,\"message\":\"no\"}"));
		assertEquals("no", BaseService.getMessage("{\"result\":false,\"message\":\"no\"}"));
		// A missing result, text that is not JSON, an empty string and null all count as failure,
		// with message "".
		for (String bad : new String[] {"{}", "oops", "", null}) {
			assertFalse(BaseService.isSuccess(bad));
			assertEquals("", BaseService.getMessage(bad));
		}
	}

	/** The module list callback: a list, null for an empty message or a failure, else the server's reason. */
	@Test
	public void allModulesOutcomes() throws Exception {
		// The callbacks are called directly, with no network involved.
		AllModulesCallback ok = new AllModulesCallback(DataService.getInstance(), callback);
		ok.onResponse(new JSONObject("{\"result\":true,\"message\":[{\"m_id\":2,\"m_name\":\"课程表\"}]}"));
		assertEquals("课程表", ((ModuleEntity) ((List<?>) got).get(0)).m_name);
		// A success whose message is an empty object gives null.
		ok.onResponse(new JSONObject("{\"result\":true,\"message\":{}}"));
		assertNull(got);
		ok.onResponse(new JSONObject("{\"result\":false,\"message\":\"忙\"}"));
		assertEquals("忙", ((ResultEntity) got).message);
		// The sentinel is reset so that the null from the error callback can be seen.
		got = this;
		// A network error also gives null, so a caller sees the same value as for an empty answer.
		new AllModulesErrorCallback(DataService.getInstance(), callback).onErrorResponse(new VolleyError());
		assertNull(got);
	}
}
