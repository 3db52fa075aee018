/*
 * Thin wrappers over fastjson that turn parse failures into null and log a warning instead of
 * throwing.
 */
package com.zalvolin.android.tools;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON转换（fastjson）
 */
public class JsonUtil {

	private static final String TAG = "JsonUtil";

	public static String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * 解析为对象；null、空串或无法解析时返回null
	 */
	public static <T> T toObject(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (RuntimeException e) {
			Log.w(TAG, "unparsable json: " + e.getMessage());
			return null;
		}
	}

	/**
	 * 解析JSON数组文本为列表，如jsonToArray(data, WorkEntity[].class)；
	 * null、空串或无法解析时返回null，"[]"得到空列表
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> jsonToArray(String json, Class<T[]> clazz) {
		try {
			// The array class carries only the element type: WorkEntity[].class yields
			// WorkEntity.class for parseArray.
			return JSON.parseArray(json, (Class<T>) clazz.getComponentType());
		} catch (RuntimeException e) {
			Log.w(TAG, "unparsable json: " + e.getMessage());
			return null;
		}
	}

	/**
	 * org.json数组的同名形式
	 */
	public static <T> List<T> jsonToArray(org.json.JSONArray array, Class<T[]> clazz) {
		if (array == null) {
			return null;
		}
		// Goes through the array's JSON text, so fastjson parses the org.json values again.
		return jsonToArray(array.toString(), clazz);
	}
}
