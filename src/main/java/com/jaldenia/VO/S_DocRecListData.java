/*
 * Repeats the fields of S_DocRecIMGData and adds hospital, department, TeachTitle and a float
 * Priority.
 */
package com.jaldenia.VO;

public class S_DocRecListData extends BaseVO {
    public int Id ;
    public String Name;
    public String Good;
    public String ImgUrl;
    public String ClinicTitle;
    public String HospitalName;
    public int HospitalId;
    public float Priority;
    public String TeachTitle;
    public int DepartmentId;
    public String DepartmentName;
}
