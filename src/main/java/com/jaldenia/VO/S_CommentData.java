/*
 * Plain holder for a comment record that extends BaseModel rather than BaseVO. Scores and counters
 * such as Score, Effect, PraiseCount, Service and Price are ints, while SymptomId, CityId,
 * ProvinceId, IsAnonymous and Cost are kept as strings.
 */
package com.jaldenia.VO;

public class S_CommentData extends BaseModel {

    public String NickName  ;
    public String CreateDate  ;
    public int   Score     ;
    public String Description;
    public String Shortcoming  ;
    public String UserName  ;
    public String SymptomId  ;
    public String Symptom   ;
    public String CityId    ;
    public String ProvinceId  ;
    public String IsAnonymous  ;
    public int    CategoryId ;
    public String Ip  ;
    public int    Id        ;
    public int    UserId    ;
    public int    Type      ;
    public String Cost      ;
    public String Specification;
    public int    Effect    ;
    public int    ObjectType;
    public int    ObjectId  ;
    public String ObjectName;
    public String ObjectNormalName;
    public String Disease   ;
    public int    PraiseCount;
    public int    ReplyCount;
    public int    DiseaseId ;
    public int    Service   ;
    public int    Price     ;
    public int    Status    ;
    public String ImgUrl    ;

}
