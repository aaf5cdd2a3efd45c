/*
 * Holds one search-history entry: type, text and a FieldMarker-tagged Id.
 */
package com.jaldenia.VO;

import com.jaldenia.utility.FieldMarker;

/**
 * 搜索历史记录表
 */
public class S_SearchHistory extends BaseModel {
	/**
	 * 类型
	 */
	public String type;
	/**
	 * 历史记录内容
	 */
	public String history;

	@FieldMarker
	public int Id;

}
