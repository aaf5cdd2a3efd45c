package com.jaldenia.VO;

/**
 * 在线问答---追问回复
 */
public class S_QuestionAddList extends BaseModel {
	/**
	 * 追问ID
	 */
	public int AddId;
	/**
	 * 创建时间
	 */
	public String CreateTime;
	/**
	 * 回复内容
	 */
	public String Content;
	/**
	 * 文件路径
	 */
	public String File;
}
