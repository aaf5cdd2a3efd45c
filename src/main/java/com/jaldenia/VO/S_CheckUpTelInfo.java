/*
 * Holds Phone and ImgUrl strings, matching S_CheckHeadImg field for field.
 */
package com.jaldenia.VO;

public class S_CheckUpTelInfo extends BaseVO {
    public  String Phone ;
    public String ImgUrl ;
}
