/*
 * Holds an S_ArticleData array and an int Total, the same shape as S_ArticleItemList.
 */
package com.jaldenia.VO;

public class S_ArticleItem extends BaseVO {
    public S_ArticleData[] ArticleItemList;
    public int Total;
}
