package com.jaldenia.VO;

/**
 * 点击问答详情单条时访问接口返回数据
 */
public class S_SingleQuestionDetail extends BaseModel {
	/**
	 *标题
	 */
	public String Title;
	/**
	 * 创建时间
	 */
	public String CreateTime;
	/**
	 * 文件路径
	 */
	public String File;
	/**
	 * 第一个目录ID
	 */
	public int CategoryOneId;
	/****
	 * 第二个目录ID
	 */
	public int CategoryTwoId;
	/**
	 * 状态 1：在线提问 2：医院咨询
	 */
	public int QuestionStatus;
	/**
	 * 性别
	 */
	public String Sex;
	/**
	 * 城市
	 */
	public String City;
	/**
	 * 省份
	 */
	public String Province;
	/**
	 * 年龄
	 */
	public int Age;
	/**
	 * 最后回复时间
	 */
	public String FinallyTime;
	/**
	 * 提问用户
	 */
	public int UserId;
	/**
	 * 科室ID
	 */
	public int CategoryId;
	/**
	 * 原病ID
	 */
	public int DiseaseId;
	/**
	 * 原病ID对应的名称
	 */
	public String DiseaseName;
	/**
	 * 访问用户ID
	 */
	public int AtDoctorId;
	/**
	 * 回复用户
	 */
	public String AtDoctorName;
	/**
	 * 用户名称
	 */
	public String UserName;
	/***
	 * 回复数量
	 */
	public int ReplyCount;
	/**
	 * 内容
	 */
	public String Content;
	/**
	 * 追问回复内容
	 */
	public S_QuestionAddList[] QuestionAdd;
	
	/**
	 * Shares most fields with S_QuestionAdd but has no QuestionId or SourceType. KuDiseaseId is an
	 * extra int beside DiseaseId. Sex stays a String.
	 */
	public int KuDiseaseId;
}
