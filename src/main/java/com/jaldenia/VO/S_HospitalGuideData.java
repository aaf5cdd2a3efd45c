package com.jaldenia.VO;

/**
 * 类：导诊信息类
 */
public class S_HospitalGuideData extends BaseModel{
	/**
	 * 医院ID
	 */
	public int Id;
	/**
	 * 邮政编码
	 */
	public int ZipCode;
	/**
	 * 名称
	 */
	public String Name;
	/**
	 * 导诊信息
	 */
	public String Route;
	/**
	 * 电话
	 */
	public String Phone;
	/**
	 * 地址
	 */
	public String StreetAddress;
	/**
	 * 传真
	 */
	public String Fax;
	/**
	 * 地图坐标
	 */
	public String MapXY;
	/**
	 * 邮箱
	 */
	public String Email;
}
