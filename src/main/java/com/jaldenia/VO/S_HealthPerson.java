package com.jaldenia.VO;

/**
 * 健康包模块 根据此接口 可用于适合人群和医疗机构
 *
 *
 * 适合人群类
 */
public class S_HealthPerson extends BaseModel {
	/**
	 * 适合人群标题
	 */
	public String title;
	/**
	 * 适合人群ID
	 */
	public int personid;



}
