/*
 * Has the same fields as S_ArticleItem: an S_ArticleData array and an int Total.
 */
package com.jaldenia.VO;

public class S_ArticleItemList extends BaseVO {
    public S_ArticleData[] ArticleItemList;
    public int Total;
}
