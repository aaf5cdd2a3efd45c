/*
 * Department record with int CategoryId, ParentID and SortValue, while AskCateId, CategoryLev2 and
 * the remaining fields are strings.
 */
package com.jaldenia.VO;

public class S_DepartmentData  extends BaseVO {
    public int CategoryId;
    public int ParentID;
    public String AskCateId;
    public String Name;
    public String LayerPath;
    public String Intro;
    public String Recommend;
    public int SortValue;
    public String CategoryLev2;
    public String CreateTime;

}
