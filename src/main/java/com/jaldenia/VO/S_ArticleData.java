/*
 * Article record with an int Id plus title, date, content and media URL strings.
 */
package com.jaldenia.VO;

public class S_ArticleData extends BaseVO {
   public int Id;
    public String Title;
    public String PublishDate;
    public String Content;
    public String PicUrl;
    public String VideoUrl;
}
