/*
 * City entry with a title and an int cityid, extending BaseModel rather than BaseVO.
 */
package com.jaldenia.VO;

public class S_HealthCity extends BaseModel {

    public String title;
    public int cityid;
}
