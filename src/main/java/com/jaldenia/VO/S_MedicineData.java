package com.jaldenia.VO;

/**
 * 根据病ID查询药品信息
 *
 */

public class S_MedicineData extends BaseModel{
	
	/**
	 * 分类(品牌)名称
	 */
	public String Name;
	
	/**
	 * 分类名称
	 */
	public String NormalName;
	
	/**
	 * 评论平均分
	 */
	public float CommentAvgFeng;
	
	/**
	 * 最小价格
	 */
	public String Minprice;
	
	/**
	 *最大价格
	 */
	public String Maxprice;
	
	
	/**
	 * 明细扩展对象
	 */
	public S_MedicineExpend Expend;
	
	/**
	 * 分类ID
	 */
	public int CategoryID;
	
	/**
	 * 评论数量
	 */
	public int CommentCount;
	
	/**
	 * 疗效
	 */
	public String LiaoXiao;
	
	/**
	 * 剂型
	 */
	public String JiXing;
	

	/**
	 * 图片路径
	 */
	public String ImgSrc;
	
	
	/**
	 * 英文名称
	 */
	public String NameEn;
	
	/**
	 * Id 医药分类ID
	 */
	public int Id;
	
	/**
	 * 机构编号
	 */
	public int FactoryId;
	
	/***
	 * 拼音
	 */
	public String Pinyin;
	
	/**
	 * 拼音首字母
	 */
	public String Initials;
	
	/**
	 * 准字号
	 */
	public String PermitNo;
	
	/**
	 * 功效
	 */
	public String Shape;
	
	/**
	 * 厂家
	 */
	public String FactoryName;
	
	/**
	 * 推荐度
	 */
	public String IsRecommended;
	
	/**
	 * 是否OTC
	 */
	public boolean IsOTC;
	/**
	 * 品牌
	 */
	public int BrandId;
	
	/**
	 * 品牌
	 */
	public String Brand;
	/**
	 * 适应部位
	 */
	public String DepartMent;
	/**
	 * 包装规格
	 */
	public String Bzgg;
	/**
	 * 健康百科标签
	 */
	public String JBKtag;
	

}
