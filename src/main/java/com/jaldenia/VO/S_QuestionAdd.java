package com.jaldenia.VO;

/**
 * 在线问答---追问接口返回
 */
public class S_QuestionAdd extends BaseModel {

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
	
	/***
	 * 疾病名称
	 */
	public String DiseaseName;
	
	/**
	 * 追问回复内容
	 */
	public S_QuestionAddList[] QuestionAdd;
	
	
	/**
	 *问题追问Id
	 */
	public int QuestionId;
	
	/**
	 * 数据来源:0:表示获取全部数据,1表示获取注册会员提问的数据
	 */
	public int SourceType;
	
	/**
	 * QuestionAdd has a fixed element type, S_QuestionAddList. Unlike S_ScheduleData, this model
	 * takes no class argument and keeps the implicit no-argument constructor. Besides the detail
	 * fields, it adds QuestionId and SourceType.
	 */
	private Class mListType;
}
