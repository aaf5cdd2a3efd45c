/*
 * Category record with int Id and ParentId, a Name and a LayerPath string.
 */
package com.jaldenia.VO;

public class S_ArticleCategoryData extends BaseVO {
    public int Id;
    public String LayerPath;
    public  int ParentId;
    public String Name;
}
