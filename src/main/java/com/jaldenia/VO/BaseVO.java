/*
 * Base class for data objects, which are filled from JSON text through JsonUtils.fill.
 */
package com.jaldenia.VO;

import com.jaldenia.utility.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有数据对象的基类:按public字段名从JSON对象赋值
 */
public class BaseVO {

	/**
	 * 反序列化:JSON对象的每个key赋给同名的public字段,没有对应key的字段保持原值
	 */
	public void UnSerialize(String data) {
		try {
			JsonUtils.fill(this, new JSONObject(data));
		} catch (JSONException e) {
			// When data does not parse as a JSON object, the exception is only printed and no
			// field is changed.
			e.printStackTrace();
		}
	}
}
