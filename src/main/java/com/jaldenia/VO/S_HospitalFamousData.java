package com.jaldenia.VO;

/**
 * 类：擅长科室类
 */
public class S_HospitalFamousData extends BaseModel{
	/**
	 * 编号
	 */
	public int Id;
	/**
	 * 科名称
	 */
	public String Name;
	/**
	 * 科室编号
	 */
	public int DepartmentId;
	/**
	 * 科室名称
	 */
	public String DepartmentName;
}
