/*
 * Medicine list entry whose Minprice and Maxprice are strings, unlike the floats in
 * S_EightMedicineAddList.
 */
package com.jaldenia.VO;

public class S_DiseaseMedicineData extends BaseVO {
    public int Id;
    public String Name;
    public String Tag;
    public String FactoryName;
    public String Minprice;
    public String Maxprice;
    public int  CommentCount;
    public String Efficacy;
    public String  ImgUrl;
}
