/*
 * Holds a recommended hospital's summary and turns its BusinessType and Level codes into labels
 * from fixed tables.
 */
package com.jaldenia.VO;

/**
 * 类：首页推荐医院类 包括康复｜子科
 */
public class S_HospitalRecListData extends BaseModel{
	/**
	 * 医院ID
	 */
	public int Id;
	/**
	 * 名称
	 */
	public String Name;
	/**
	 * 优先权
	 */
	public float Priority;
	/**
	 * 图片路径
	 */
	public String ImgUrl;
	/**
	 * 等级
	 */
	public int Level;
	/**
	 * 所有制类型
	 */
	public int OwnerType;
	/**
	 * 主营业务
	 */
	public int BusinessType;
	/**
	 *服务评分
	 */
	public int Service;
	/**
	 *惠救助作用
	 */
	public int Effect;
	/**
	 * 主营业务
	 */
	private String[] BUSINESSTYPE_LIST = { "综合性", "专科", "门诊", "其他" };
	/**
	 * 医院等级
	 */
	private String[] LEVEL_LIST = { "一级丙等", "一级乙等", "一级甲等", "二级丙等", "二级乙等",
					"二级甲等", "三级丙等", "三级乙等", "三级甲等", "三级特等" };
	
	public String getFeature(){
		// Code 0 reads index 0, the same label as code 1. Other codes are 1-based, so BusinessType
		// 3 gives index 2, "门诊".
		return BusinessType==0?BUSINESSTYPE_LIST[BusinessType]:BUSINESSTYPE_LIST[BusinessType-1];
	}
	public String getLevelName(){
		return Level==0?LEVEL_LIST[Level]:LEVEL_LIST[Level-1];
	}
}
