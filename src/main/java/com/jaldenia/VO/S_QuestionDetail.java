/*
 * Holds a question with its follow-ups and the answering doctors.
 */
package com.jaldenia.VO;

public class S_QuestionDetail extends BaseModel {
	
	/**
	 * 追问
	 */
	public S_QuestionAdd  Question ;
	
	/**
	 * 医生显示
	 */
	public  S_QuestionAnswerData Doctor[];
	
	

}
