/*
 * Holds the status code and message returned after registration.
 */
package com.jaldenia.VO;

/**
 * 用户注册信息返回值
 */
public class S_StatisticalStatus extends BaseModel {

	public int status;
	
	public String msg;
}
