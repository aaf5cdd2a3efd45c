/*
 * Holds a single int id for storage.
 */
package com.jaldenia.VO;

public class S_StorageValueDrug extends BaseModel {

	/**
	 * id:用于Id的存储
	 */
	public int id;
}
