/*
 * Pairs a medicine search result with a flag for adding search data.
 */
package com.jaldenia.VO;

/**
 * 药品搜索
 *
 */

public class S_MedicineSearchData extends BaseModel {
	public S_MedicineSearch s_medicineSearch;
	/**
	 * 是否添加搜索数据
	 */
	public boolean isAdd;
	

}
