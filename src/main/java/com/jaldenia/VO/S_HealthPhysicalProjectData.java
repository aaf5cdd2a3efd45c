package com.jaldenia.VO;

/**
 * 预约体检---体检项目--详情
 */
public class S_HealthPhysicalProjectData extends BaseModel{
	
	/**
	 * 体检项目ID
	 */
	public int id;
	
	
	/**
	 * 概述
	 */
	public String intro;
	
	
	/**
	 * 标题
	 */
	public String title;
	
}
