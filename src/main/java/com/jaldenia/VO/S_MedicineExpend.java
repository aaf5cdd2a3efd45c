package com.jaldenia.VO;

/**
 * This is the type of S_MedicineData.Expend. LiaoXiao is an int here but a String in
 * S_MedicineData.
 */
public class S_MedicineExpend extends BaseModel{
	/**
	 * 编号
	 */
	public int Id;
	/**
	 * 功效
	 */
	public String Efficacy;
	/**
	 * 规格
	 */
	public String Explain;
	/**
	 * 化学成分
	 */
	public String ChemicalComposition;
	/**
	 * 药物相互作用
	 */
	public String DrugInteraction;
	/**
	 * 不良反应
	 */
	public String UntowardEffect;
	/**
	 * 禁忌
	 */
	public String Contraindication;
	/**
	 * 药理作用
	 */
	public String Pharmacology;
	/**
	 * 用法用量
	 */
	public String YONGFYL;
	/**
	 * 贮藏方法
	 */
	public String StoragePractice;
	/**
	 * 特殊提醒
	 */
	public String Announcements;
	/**
	 * 疗效
	 */
	public int LiaoXiao;

}
