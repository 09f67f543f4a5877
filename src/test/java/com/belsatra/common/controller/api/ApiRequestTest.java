/*
 * Unit tests for the parameter set of ApiParams.getSchoolById and for ApiRequest's URL building
 * and response parsing. They run under Robolectric so the Android and Volley classes work.
 */
package com.belsatra.common.controller.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

	/** City, province and type go with the school id only for another school. */
	@Test
	public void schoolParamsDependOnOtherSchool() {
		// With 0 as the fourth argument there are six parameters and no cid. With 1 there are
		// nine, adding cid, pid and schoolType.
		Map<String, String> local = new ApiParams().getSchoolById(153, 7, 1001, 0, "大学");
		assertEquals(6, local.size());
		assertNull(local.get("cid"));
		assertEquals("1001", local.get("sid"));
		Map<String, String> other = new ApiParams().getSchoolById(153, 7, 1001, 1, "大学");
		assertEquals(9, other.size());
		assertEquals("153", other.get("cid"));
		assertEquals("7", other.get("pid"));
		assertEquals("大学", other.get("schoolType"));
		assertEquals("1", other.get("otherSchool"));
	}

	@Test
	public void urlCarriesEncodedParams() {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("ac", "DSchool");
		params.put("name", "大连 A&B");
		params.put("cid", null);
		// Null listeners are enough because nothing is delivered.
		ApiRequest request = new ApiRequest("http://h/api.php?", params, null, null);
		// Insertion order from the LinkedHashMap fixes the order. The Chinese text becomes UTF-8
		// percent bytes, the space becomes '+', '&' becomes %26, and the null cid becomes "cid=".
		assertEquals("http://h/api.php?ac=DSchool&name=%E5%A4%A7%E8%BF%9E+A%26B&cid=", request.getUrl());
	}

	@Test
	public void bodyThatIsNotJsonIsParseError() {
		ApiRequest request = new ApiRequest("http://h/api.php?", new LinkedHashMap<>(), null, null);
		// A NetworkResponse built from bytes alone has no Content-Type, so the charset falls back
		// to UTF-8, and "<html>" then fails in JSONObject.
		Response<JSONObject> response = request.parseNetworkResponse(new NetworkResponse("<html>".getBytes()));
		assertFalse(response.isSuccess());
		assertTrue(response.error instanceof ParseError);
	}
}
