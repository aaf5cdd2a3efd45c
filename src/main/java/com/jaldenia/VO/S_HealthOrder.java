package com.jaldenia.VO;

/**
 * 医护到家--健康套餐
 */
public class S_HealthOrder extends BaseModel {
	/**
	 * 包ID
	 */
	public String package_id;
	/**
	 * 包标题
	 */
	public String title;
	/**
	 * 订单编号
	 */
	public String order_sn;
	/**
	 * 图片
	 */
	public String img;
	/**
	 * 套餐简介
	 */
	public String sub_title;
	/**
	 * 套餐介绍
	 */
	public String tip_title;
	/**
	 * 原有价格
	 */
	public String original_price;
	/**
	 * 现在价格
	 */
	public String true_price;
	/**
	 * 销量
	 */
	public String sales;
	/**
	 * 销售单位
	 */
	public String sale_unit;
	/**
	 * 医疗机构
	 */
	public String medical;
	/**
	 * 判断订单状态
	 */
	public String order_status;

}
