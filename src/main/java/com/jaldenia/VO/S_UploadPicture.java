package com.jaldenia.VO;

/**
 * 上传图片返回结果
 */
public class S_UploadPicture extends BaseModel {

	/**
	 * 判断是否成功
	 */
	public boolean Success;

	/**
	 * 订单ID
	 */
	public int OrderId;

	/**
	 * 类别
	 */
	public int Info;
	/**
	 * 判断
	 */
	public String[] Data;
	
	/**
	 * 判断
	 */
	public int Id;


}
