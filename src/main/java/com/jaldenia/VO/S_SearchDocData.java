package com.jaldenia.VO;

/**
 * Sex is an int here, while the question models store Sex as a String.
 */
public class S_SearchDocData extends BaseModel {

	/**
	 * 图片路径
	 */
	public String ImgSrc;
	/**
	 * 医生名字
	 */
	public String Name;
	/**
	 * 擅长
	 */
	public String Good;
	/**
	 * 简介
	 */
	public String Intro;
	/**
	 * 编号
	 */
	public int Id;
	/**
	 * 性别
	 */
	public int Sex;
	/**
	 * 教学职位
	 */
	public String TeachTitle;
	/**
	 * 临床职位
	 */
	public String ClinicTitle;
	/**
	 * 科室名称
	 */
	public String DepartmentName;
	/**
	 * 医院名称
	 */
	public String HospitalName;
}
