package com.jaldenia.VO;

/**
 * 医护到家--我的预约
 */
public class S_HealthOrderBuyInfo extends BaseModel {
	/**
	 * 包ID
	 */
	public int package_id;
	/**
	 * 包标题
	 */
	public String title;
	/**
	 * 医疗机构名称
	 */
	public String medical_title;
	/**
	 * 订单编号
	 */
	public String order_sn;
	/**
	 * 套餐购买时间
	 */
	public String buy_time;
	/**
	 * 医疗机构ID
	 */
	public int medical_id;
	/**
	 * 图片
	 */
	public String img;
	/**
	 * 简介
	 */
	public String intro;
	/**
	 * 真实价格
	 */
	public float true_price;
	/**
	 * 期望上门日期
	 */
	public String hope_day;
	/**
	 * 验证码
	 */
	public String check_code;
	/**
	 * 到期日期
	 */
	public String exp_date;

	/**
	 * 医疗机构所在市ID
	 */
	public int city;
	/**
	 * 用户ID
	 */
	public int uid;

}
