/*
 * Article link entry with an int Id plus Title, PublishDate and Url strings.
 */
package com.jaldenia.VO;

public class S_DiseaseArticleData extends BaseVO {

    public int Id;
    public String Title;
    public String PublishDate;
    public String Url;

}
