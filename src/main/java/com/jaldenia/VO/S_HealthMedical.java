/*
 * Holds one medical institution's id and title.
 */
package com.jaldenia.VO;

public class S_HealthMedical extends BaseModel {
	/**
	 * 医疗机构ID
	 */
	public int medical_id;
	/**
	 * 标题
	 */
	public String title;
}
