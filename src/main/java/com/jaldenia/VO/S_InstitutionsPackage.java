package com.jaldenia.VO;

/**
 * 医疗机构--体检包
 */
public class S_InstitutionsPackage extends BaseModel {
	/**
	 * 体检包标题
	 */
	public String title;
	/**
	 * 体检包ID
	 */
	public int package_id;

}
