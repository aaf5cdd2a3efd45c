/*
 * Holds a quick-question result: numeric data, error message and code, plus read-only and success
 * flags.
 */
package com.jaldenia.VO;

public class S_SpeedQuestionData extends BaseModel{
	/**
	 * 数据信息
	 */
	public int Data;
	/**
	 * 错误消息
	 */
	public String ErrorMessage;
	/**
	 * 错误码
	 */
	public String Error;
	/**
	 *是否只读
	 */
	public boolean IsReadyOnly;
	/**
	 * 是否成功与否
	 */
	public boolean Bool;
}
