/*
 * Holds Phone and ImgUrl strings, the same fields as S_CheckUpTelInfo.
 */
package com.jaldenia.VO;

public class S_CheckHeadImg extends BaseVO {
    public String Phone;
    public String ImgUrl;

}
