package com.jaldenia.VO;

/**
 * 我的专家预约---详细信息
 */
public class S_MyOrderDetails extends BaseModel{

	/**
	 * 医院ID
	 */
	public int medical_id;
	
	/**
	 * 包 Id
	 */
	public int package_id;
	
	/**
	 * 医院名称
	 */
	public String medical_title;
	
	/**
	 * 检查名称
	 */
	public String package_title;
	
	/**
	 * 跟进名称
	 */
	public String package_sub_title;
	
	/**
	 * 金额
	 */
	public int total_fee;
	
	/**
	 * 图片路径
	 */
	public String img;


	/**
	 * 购买时间
	 */
	public String buy_time;
	
	/**
	 * 订单编号
	 */
	public String order_sn;
	/**
	 * 验证码
	 */
	public String check_code;
	/**
	 * 到期时间
	 */
	public String exp_date;
	
	/**
	 * 购买状态 0 还未购买 | 1未付款| 2已付款
	 */
	public int  order_status;
	
}
