package com.jaldenia.VO;

/**
 * Id and CategoryId are ints. All descriptive parts are Strings.
 */
public class S_SymptomContentData extends BaseModel {

	/**
	 * 内容
	 */
	public String Introduction;
	/**
	 * ID
	 */
	public int Id;
	/**
	 * 名称
	 */
	public String Name;
	/**
	 * 动机
	 */
	public String Incentives;
	/**
	 * 其他
	 */
	public String Other;
	/**
	 * 诊断
	 */
	public String Diagnosis;
	/**
	 * 疾病分类
	 */
	public String DiseaseCls;
	/**
	 * 分类ID
	 */
	public int CategoryId;
}
