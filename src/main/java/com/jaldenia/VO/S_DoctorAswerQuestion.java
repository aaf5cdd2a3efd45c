/*
 * Pairs one S_SingleQuestionDetail with an array of S_QuestionAnswerData.
 */
package com.jaldenia.VO;

public class S_DoctorAswerQuestion extends BaseVO {

    public S_SingleQuestionDetail Question;
    public S_QuestionAnswerData[] Doctor;

}
