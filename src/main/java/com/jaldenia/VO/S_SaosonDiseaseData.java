package com.jaldenia.VO;

public class S_SaosonDiseaseData extends BaseModel {

	/**
	 * 病ID
	 */
	public int Id;
	
	/**
	 * 名称
	 */
	public String Name;
	
	/**
	 * 别名
	 */
	public String Alias;
	
	/**
	 * 简介
	 */
	public String Introduce;
	
	/**
	 * 备注
	 */
	public String Remark;
	
	/**
	 * 用户ID
	 */
	public int userId;
}
