package com.jaldenia.VO;

/**
 * 药品搜索
 */

public class S_MedicineSearch extends BaseModel {
	
	/**
	 * 分类ID
	 */
	public int Id;
	/**
	 * 分类名称
	 */
	public String Name;
	/**
	 * 分类名称
	 */
	public String NormalName;
	/**
	 * 图片路径
	 */
	public String ImgSrc;
	/**
	 * 父Id
	 */
	public int parentId;
	/**
	 * 评论平均分
	 */
	public float CommentAvgFeng;
	/**
	 * 厂家名称：
	 */
	public String FactoryName;
	/**
	 * 最小价格
	 */
	public String Minprice;
	/**
	 * 最大价格
	 */
	public String Maxprice;
	
	/**
	 * Minprice and Maxprice above are Strings, so parse them before any numeric comparison.
	 */
	public int userId;

	
	/**
	 * 健康百科标签
	 */
	public String JBKtag;
	
}
