/*
 * Banner entry with an int Id, while ArticleId is kept as a string.
 */
package com.jaldenia.VO;

public class S_ArticleBannerData extends BaseVO {
    public int Id;
    public String ArticleTitle;
    public String ArticleId;
    public String WapPicUrl;
}
