/*
 * Pairs a cancle_id string with a title string.
 */
package com.jaldenia.VO;

public class S_CancleOrdeWhy extends BaseVO {
    public String cancle_id;
    public String title;
}
