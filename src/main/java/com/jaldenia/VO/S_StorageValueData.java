package com.jaldenia.VO;

/**
 * 储蓄分享用户信息
 */
public class S_StorageValueData extends BaseModel {

	/**
	 * 是否成功
	 */
	public boolean Bool;
	
	/**
	 * 值
	 */
	public String Data;
	
	/**
	 * 错误消息
	 */
	public String ErrorMessage = "";
	
	
}
