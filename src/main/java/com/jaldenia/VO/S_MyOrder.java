package com.jaldenia.VO;

/**
 * 我的专家预约 -----整体金额|停诊
 */
public class S_MyOrder extends BaseModel{

	/**
	 * 状态
	 */
	public int PaymentStatus;
	
	/**
	 * 总金额
	 */
	public float TotalCost;
	
	/**
	 *订单名称
	 */
	public String OrderName;
	
	/**
	 *订单编号
	 */
	public String Orderkey;
	
	/**
	 * 描述
	 */
	public String body;
	
	/**
	 * 用户ID
	 */
	public int UserId;
	
	/**
	 *创建时间
	 */
	public String CreateDate;
	
	/**
	 * 预约时间
	 */
	public String FinishDate;
}
