/*
 * Doctor summary with an int Id and Name, Good, ImgUrl and ClinicTitle strings.
 */
package com.jaldenia.VO;

public class S_DocRecIMGData extends BaseVO {
    public int Id ;
    public String Name ;
    public String Good;
    public String ImgUrl;
    public String ClinicTitle;

}
