package com.jaldenia.VO;

/**
 * 给特惠专家预约时提供的选择时间段的数据
 */
public class S_SelectTime extends BaseModel{
	/**
	 * 显示时间
	 */
	public String showStr;
	/**
	 * 点击时传过去的参数
	 */
	public int id;
	/**
	 * 当前时间戳【以毫秒为单值】
	 */
	public long time;
}
