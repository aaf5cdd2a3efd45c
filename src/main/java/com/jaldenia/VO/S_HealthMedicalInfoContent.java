/*
 * Holds a health package's details plus institution entries read from the "medical" JSON array.
 * The constructor fixes the element class. UnSerialize runs the base deserialization, builds an
 * array of that class, and has each new element deserialize its own array item.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_HealthMedicalInfoContent extends BaseModel {

	/**
	 * 包ID
	 */
	public int package_id;

	/**
	 * 包标题
	 */
	public String title;
	/**
	 * 特点
	 */
	public String specials;
	/**
	 * 包含项目个数
	 */
	public int items;
	/**
	 * 适合人群
	 */
	public String person;

	/**
	 * 简介
	 */
	public String intro;
	/**
	 * 原有价格
	 */
	public String original_price;
	/**
	 * 真实价格
	 */
	public String true_price;

	public BaseModel medical[];

	private Class listType;

	/**
	 * The type must be a BaseModel subclass with a no-argument constructor. BaseModel itself and
	 * its supertypes are rejected.
	 */
	public S_HealthMedicalInfoContent(Class _type) {
		// 不能传递控制
		if (_type.isAssignableFrom(BaseModel.class)) {
			throw new RuntimeException("不能传递控制");
		}
		listType = _type;
	}

	@Override
	public void UnSerialize(String _json) {
		super.UnSerialize(_json);
		try {

			JSONObject obj = new JSONObject(_json);
			// A missing "medical" key throws JSONException, which is printed and leaves medical
			// unchanged.
			JSONArray arr = obj.getJSONArray("medical");
			final int len = arr.length();
			// 根据传进来的对应的list是哪个具体对象的class类型来指定相应对象的class类型 来进行反序列化
			if (listType.isAssignableFrom(BaseModel.class)) {
				throw new RuntimeException("不能传递参数");
			}
			medical = (BaseModel[]) Array.newInstance(listType, len);
			// An empty JSON array leaves medical as a zero-length array.
			if (medical == null || medical.length == 0) {
				return;
			}

			for (int i = 0; i < len; i++) {
				medical[i] = (BaseModel) listType.newInstance();
				medical[i].UnSerialize(arr.get(i).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
