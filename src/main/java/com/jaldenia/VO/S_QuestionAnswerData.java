package com.jaldenia.VO;

import android.graphics.Bitmap;

/**
 * Holds an android Bitmap next to the plain response fields. Keeping many instances keeps their
 * images in memory too. Amount is an int, while IsOnline and IsTel are declared boolean.
 */
public class S_QuestionAnswerData extends BaseModel {
	/**
	 * 回答ID
	 */
	public int QuesAnswerId;
	/**
	 * 回答内容
	 */
	public String QuesAnswerContent;
	/**
	 * 回答时间
	 */
	public String QuesAnswerCreateTime;
	/**
	 * 名称
	 */
	public String DoctorName;
	/**
	 * 是否在线/1：表示开启在线/0:表示关闭在线状态
	 */
	public boolean IsOnline;
	/**
	 * 提问时间
	 */
	public String Answer;
	/**
	 * 电话咨询/1：开启电话咨询/0:关闭电话咨询
	 */
	public boolean IsTel;
	/**
	 * 是否是按专家的，是则回答倒序
	 */
	public boolean IsAskUser;
	/**
	 * 图片路径
	 */
	public String ImgSrc;
	/**
	 * 擅长领域
	 */
	public String Good;
	/**
	 * 医生ID
	 */
	public int DoctorId;
	/**
	 * 科室ID
	 */
	public int DepartmentId;
	
	/**
	 * 科室名称
	 */
	public String DepartmentName;
	/**
	 * ·咨询价格
	 */
	public int Amount;
	
	/**
	 * 头像
	 */
	public Bitmap bitmap;
	/**
	 * 标题
	 */
	public String TeachTitle;
	/**
	 * 标题
	 */
	public String ClinicTitle;
	
	/**
	 * 在线支持数量
	 */
	public int QuesSupportNum;
	/**
	 * 在线点赞数量
	 */
	public int GoodCount;
	/**
	 * 答案数量
	 */
	public int AnswerCount;
	/**
	 * 医生阶段ID
	 */
	public int AskDocId ;
	/**
	 *医院ID
	 */
	public int HospitalId ;
	/**
	 * 医院名称
	 */
	public String HospitalName ;
	/**
	 * 提问者的类型
	 */
	public int IsDoctor ;
	
}
