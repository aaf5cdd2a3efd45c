package com.jaldenia.VO;

/**
 * The identifier field here is spelled ID, not Id.
 */
public class S_SearchQuestionData extends BaseModel {

	/**
	 * 标题
	 */
	public String Title;
	/**
	 * 链接地址
	 */
	public String Url;
	/**
	 * 时间
	 */
	public String Time;
	/**
	 * 内容
	 */
	public String Content;
	/**
	 * 回答
	 */
	public String Answers;
	/**
	 * 来源
	 */
	public String Source;
	/**
	 * id
	 */
	public int ID;

}
