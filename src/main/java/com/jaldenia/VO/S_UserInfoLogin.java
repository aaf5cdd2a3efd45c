/*
 * Has the same fields as S_LoginStatus: login type, returned key and status code.
 */
package com.jaldenia.VO;

public class S_UserInfoLogin extends BaseModel {

	public String type;

	/**
	 * 登陆返回的秘钥
	 */
	public String loginvalue;

	//登录状态0：创建登录，1：重新登录，2：找回密码
	public int status ;
}
