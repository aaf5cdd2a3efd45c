/*
 * Turns a JSON response into an array of a chosen BaseModel subclass, read from the array under a
 * configurable key. The constructor fixes the element class, and setKey may change the key.
 * UnSerialize runs the base deserialization, builds a typed array and has each element deserialize
 * its own JSON text.
 */
package com.jaldenia.VO;

import com.jaldenia.utility.CommonUtil;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康包模块:
 * 可根据消息内容list的key来反序列化成指定class对象数组
 */
public class S_HealthDataOnlyList extends BaseModel {

	public int status;
	public String msg;
	public BaseModel[] list;
	// 根据不同的key值 来指定不同的类去反序列化 进行赋值 需要传进来
	// 并且没有默认值
	private String key;
	// 用于反序列化 得到的对象的class来指定需要反序列化的对象到底是哪个对象类

	/**
	 *
	 * @param _orderListType class参数类
	 */
	public S_HealthDataOnlyList(Class _orderListType) {
		// 不能传递控制
		if (_orderListType.isAssignableFrom(BaseModel.class)) {
			throw new RuntimeException("不能传递控制");
		}
		orderListType = _orderListType;
	}

	private Class orderListType;

	/**
	 * 反序列化
	 *
	 * @param _json
	 */
	@Override
	public void UnSerialize(String _json) {
		super.UnSerialize(_json);

		try {
			JSONObject js = new JSONObject(_json);
			/**
			 * 没有默认值时 进行判断
			 * 判断该字段到底是哪个来识别对应的数据结构进行相应的反序列化
			 */
			if (CommonUtil.isBlank(key)) {
				// The default persists: after one call with no key set, the field holds "list"
				// until setKey changes it.
				key = "list";
			}
			// A missing key throws JSONException, which is only printed, so list keeps its
			// previous value.
			JSONArray jsarr = js.getJSONArray(key);
			final int len = jsarr.length();
			// 是BaseModel本身或其父类则抛出异常 不能传递进来
			if (orderListType.isAssignableFrom(BaseModel.class)) {
				throw new RuntimeException("不能传递控制");

			}
			// 根据传进来的对应的list是哪个具体对象的class类型来指定相应对象的class类型 来进行反序列化
			list = (BaseModel[]) Array.newInstance(orderListType, len);
			if (list == null || list.length == 0) {
				return;
			}
			for (int i = 0; i < len; i++) {
				// This needs an accessible no-argument constructor. On failure the error is
				// printed and the remaining slots stay null.
				list[i] = (BaseModel) orderListType.newInstance();
				list[i].UnSerialize(jsarr.get(i).toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置key值的指定对象
	 * @param _key
	 */
	public void setKey(String _key) {
		// Call this before UnSerialize. A blank key falls back to "list".
		key = _key;
	}
}
