package com.jaldenia.VO;

/**
 * 储存对象值：根据需求显示
 */
public class S_StorageValue extends BaseModel {
	
	/**
	 * 名称
	 */
	public String name;
	/**
	 * ID
	 */
	public int ID;
}
