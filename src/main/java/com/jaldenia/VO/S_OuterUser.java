package com.jaldenia.VO;

/**
 * 外部跳转
 *
 */

public class S_OuterUser extends BaseModel {

	/**
	 * 是否成功
	 */
	public boolean Bool;
	
    /**
     * 错误信息
     */
	public String  ErrorMessage;
	
	/**
	 * 返回数据
	 */
	public S_UserData Data;

}
