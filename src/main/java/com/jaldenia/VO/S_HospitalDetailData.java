/*
 * Holds a hospital's detail fields. It maps the coded BusinessType, OwnerType and Level values to
 * display names through fixed label tables, with every code 1-based.
 */
package com.jaldenia.VO;

/**
 * 类：医院详细信息类
 */
public class S_HospitalDetailData extends BaseModel{
	
	/**
	 * 医院ID
	 */
	public int Id;
	
	/**
	 * 名称
	 */
	public String Name;
	
	/**
	 * 图片路径
	 */
	public String ImgUrl;
	
	
	/**
	 * 是否自理医保0：没有｜1：有
	 */
	public boolean IsMedicare;
	
	/**
	 * 医院特色
	 */
	public int Effect;
	
	/**
	 * 详细描述
	 */
	public String Intro;
	
	/**
	 * 等级
	 */
	public int Level;
	
	/**
	 * 主营业务
	 */
	public int BusinessType;
	
	/**
	 * 服务评分
	 */
	public int Service;
	
	/**
	 * 所有制类型
	 */
	public int OwnerType;
	
	private String[] BUSINESSTYPE_LIST = { "综合性", "专科", "门诊", "其他" };
	
	
	private String[] LEVEL_LIST = { "一级丙等", "一级乙等", "一级甲等", "二级丙等", "二级乙等",
					"二级甲等", "三级丙等", "三级乙等", "三级甲等", "三级特等" };
	
	
	private String[] OWNER_TYPE_LIST = { "公立", "民营", "合资", "外资", "其他" };
	
	//主营业务
	public String getBusinessType(){
		// For example, BusinessType 2 reads index 1, "专科". A code of 0, or one past the table,
		// throws ArrayIndexOutOfBoundsException.
		return BUSINESSTYPE_LIST[BusinessType-1];
	}
	//所有制类型
	public String getOwnerTypeName(){
		return OWNER_TYPE_LIST[OwnerType-1];
	}
	//主营业务
	public String getfeature(){
		// Returns the same label as getBusinessType.
		return BUSINESSTYPE_LIST[BusinessType-1];
	}
	//医院等级
	public String getlevelName(){
		// Level runs 1 to 10, so Level 9 reads index 8.
		return LEVEL_LIST[Level-1];
	}
	
	
}
