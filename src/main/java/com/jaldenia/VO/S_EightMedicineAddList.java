/*
 * Medicine entry with float Minprice and Maxprice and an integer CommentAvgFeng.
 */
package com.jaldenia.VO;

public class S_EightMedicineAddList extends BaseVO {
    public int	Id	;
    public String FactoryName;
    public String NormalName;
    public String ImgSrc;
    public float Minprice;
    public float Maxprice;
    public int CommentAvgFeng;
}
