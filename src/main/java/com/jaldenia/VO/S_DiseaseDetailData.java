/*
 * Plain holder of a disease record in which Id and CrowdId are ints and every other field is a
 * descriptive text string.
 */
package com.jaldenia.VO;

public class S_DiseaseDetailData extends BaseVO {
    public int Id;
    public String Name;
    public String Introduction;
    public String Treatment;
    public String Cause;
    public String Crowd;
    public int CrowdId;
    public String DepartmentName;
    public String Diagnosis;
    public String Health;
    public String Diet;
    public String Position;
    public String SymptomIntro;
}
