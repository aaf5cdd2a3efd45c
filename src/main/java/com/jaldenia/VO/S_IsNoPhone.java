/*
 * Holds a status flag, info, value, token and appointment-list text.
 */
package com.jaldenia.VO;

/**
 * 服务订单 电子预约单 返回设置
 */
public class S_IsNoPhone extends BaseModel {
	public boolean Status;
	public String Info;
	public String Value;
	public String token ;
	public String appointList ;
}
