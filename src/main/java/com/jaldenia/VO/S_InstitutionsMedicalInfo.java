/*
 * Holds a medical institution's details plus exam items read from the "items" JSON array. The
 * constructor fixes the element class. UnSerialize runs the base deserialization, then builds an
 * array of that class and has each element deserialize its own array item.
 */
package com.jaldenia.VO;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_InstitutionsMedicalInfo extends BaseModel {
	/**
	 * 医疗机构名称
	 */
	public String title;
	/**
	 * 医疗机构ID
	 */
	public int medical_id;
	/**
	 * 简介
	 */
	public String intro;
	/**
	 * 图片
	 */
	public String img;
	/**
	 * 经度
	 */
	public String lng;
	/**
	 * 纬度
	 */
	public String lat;
	/**
	 * 地址
	 */
	public String address;
	/**
	 * 工作时间
	 */
	public String work_time;
	/**
	 * 体检项目select
	 */
	public BaseModel[] items;

	private Class listType;
	/**
	 * The type must be a BaseModel subclass with a no-argument constructor. BaseModel and its
	 * supertypes are rejected.
	 */
	public S_InstitutionsMedicalInfo(Class _type) {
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
			// A missing "items" key throws JSONException, which is printed and leaves items
			// unchanged.
			JSONArray arr = obj.getJSONArray("items");
			final int len = arr.length();
			// 根据传进来的对应的list是哪个具体对象的class类型来指定相应对象的class类型 来进行反序列化
			if (listType.isAssignableFrom(BaseModel.class)) {
				throw new RuntimeException("不能传递参数");
			}
			items = (BaseModel[]) Array.newInstance(listType, len);
			// An empty array leaves items as a zero-length array.
			if (items == null || items.length == 0) {
				return;
			}

			for (int i = 0; i < len; i++) {
				items[i] = (BaseModel) listType.newInstance();
				items[i].UnSerialize(arr.get(i).toString());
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
