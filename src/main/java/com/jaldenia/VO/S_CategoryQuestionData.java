/*
 * Plain holder with the same field names as S_AswerQuestionList: question ids, counters, flags,
 * times, title, reply text, image and URL. OrderStatus is a String here rather than an int, so
 * that field's values do not carry over directly between the two types.
 */
package com.jaldenia.VO;

public class S_CategoryQuestionData extends BaseVO {
            public int QuestionId;
            public String QuestionType;
            public String SourcType;
            public String SourceIndex;

            public String CreateTime;
            public String Title;
            public String Name;
            public int Amount;
            public int QuestionStatus;
            public int CategoryId;
            public int ReplyCount;
            public int DiseaseId;
            public String OrderStatus;
            public String AnswerTime;
            public String ReplayContent;
            public int IsNew;
            public int UserId;
            public int Age;
            public int Sex;
            public int  DoctorId;
            public String ClinicTitle;
            public String ImgUrl;
            public String ValidTime;
            public int OrderId;
            public int ReplyIsNew;
            public int QuestionCount;
            public String Url;

}
