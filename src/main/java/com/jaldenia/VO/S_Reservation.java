package com.jaldenia.VO;

/**
 * 我的专家预约---体检金额---医院
 */
public class S_Reservation extends BaseModel {

	/**
	 * 预约用户信息
	 */
	public String reservation_information;

	/**
	 * 医疗机构信息
	 */

	public String medical_information;
}
