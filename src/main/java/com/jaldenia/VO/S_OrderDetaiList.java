package com.jaldenia.VO;

/**
 * 健康包医疗机构详细信息
 */
public class S_OrderDetaiList extends BaseModel{
	/**
	 * 返回码判断
	 */
	public int status;
	
	/**
	 * 消息
	 */
	public String msg;
	
	/**
	 * 消息内容
	 */
	public String list;//数据
	
	
}
