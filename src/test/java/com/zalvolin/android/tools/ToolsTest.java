/*
 * Robolectric tests for two helpers. The first checks that JsonUtil.jsonToArray reads rows from a
 * JSON string or from an org.json array, and gives null for text that is not JSON or for a null
 * string. The second checks that SharedPreferencesUtil reads and writes one key in separate named
 * files without their values mixing.
 */
package com.zalvolin.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolsTest {

	@Test
	public void jsonToArrayReadsBothFormsAndGivesNullForBadData() throws Exception {
		List<JSONObject> rows = JsonUtil.jsonToArray("[{\"id\":\"7\"},{\"id\":\"8\"}]", JSONObject[].class);
		assertEquals("8", rows.get(1).getString("id"));
		// An empty array gives an empty list, not null.
		assertEquals(0, JsonUtil.jsonToArray("[]", JSONObject[].class).size());
		assertNull(JsonUtil.jsonToArray("not json", JSONObject[].class));
		assertNull(JsonUtil.jsonToArray((String) null, JSONObject[].class));
		org.json.JSONArray array = new org.json.JSONObject("{\"list\":[{\"id\":\"9\"}]}").getJSONArray("list");
		assertEquals("9", JsonUtil.jsonToArray(array, JSONObject[].class).get(0).getString("id"));
	}

	@Test
	public void preferencesKeepEachFileApart() {
		Context ctx = RuntimeEnvironment.getApplication();
		// A key that has never been written reads as an empty string.
		assertEquals("", SharedPreferencesUtil.getValue(ctx, "marks"));
		SharedPreferencesUtil.setValue(ctx, "marks", "draft", "ReadMarks");
		assertEquals("draft", SharedPreferencesUtil.getValue(ctx, "marks", "ReadMarks"));
		// Writing to the "ReadMarks" file leaves the same key in the default file unset.
		assertEquals("", SharedPreferencesUtil.getValue(ctx, "marks"));
		// A file name that has never been written also gives an empty string for the key.
		assertEquals("", SharedPreferencesUtil.getValue(ctx, "marks", "ReadNotes"));
	}
}
