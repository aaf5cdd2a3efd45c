/*
 * Plain holder of public fields for one question entry. Integer ids, counters and flags such as
 * QuestionId, ReplyCount and IsNew sit beside strings for type, times, title, reply text, image
 * and URL, and OrderStatus is an int here.
 */
package com.jaldenia.VO;

public class S_AswerQuestionList extends BaseVO {

    public int QuestionId;
    public String QuestionType;
    public String SourcType;
    public String SourceIndex;

    public String CreateTime;
    public String Title;
    public String Name;
    public int Amount;
    public int   QuestionStatus;
    public int CategoryId;
    public int ReplyCount;
    public int DiseaseId;
    public int OrderStatus;
    public String AnswerTime;
    public String ReplayContent;
    public int IsNew;
    public int UserId;
    public int   Age;
    public int   Sex;
    public int  DoctorId;
    public String ClinicTitle ;
    public String ImgUrl;
    public String ValidTime;
    public int OrderId;
    public int ReplyIsNew;
    public int QuestionCount;
    public String Url;
}
