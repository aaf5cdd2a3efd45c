/*
 * Department node with int Id and ParentId, plus Name and Keyword strings.
 */
package com.jaldenia.VO;

public class S_DiseaseDepartmentData extends BaseVO {
    public int Id;
    public String Name;
    public int ParentId;
    public String Keyword;
}
