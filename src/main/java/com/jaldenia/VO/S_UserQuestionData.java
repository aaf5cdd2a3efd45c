/*
 * Public-field BaseData record for a user's question, with its order, reply, doctor, age and sex
 * fields. Times, titles and URLs are held as Strings; ids, counts, statuses and flags are held as
 * ints.
 */
package com.jaldenia.VO;

public class S_UserQuestionData extends BaseData{

	public int UserId;
	public int QuestionId;
	public int Amount;
	public int QuestionStatus;
	public int OrderStatus;
	public int ReplyCount;
	public String ClinicTitle;
	public String Title;
	public String Name;
	public String CreateTime;
	public String AnswerTime;
	public String ImgUrl;
	public int QuestionType;
	public int DiseaseId;
	public int IsNew;
	public String ValidTime;
	public String Url;
	public int OrderId;
	public int ReplyIsNew;
	public int QuestionCount;
	public int SourcType;
	public int SourceIndex;
	public int CategoryId;
	public int DoctorId;
	public int Age;
	public int Sex;
	public String ReplayContent;
	
	
	
}
