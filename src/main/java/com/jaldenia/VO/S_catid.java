/*
 * BaseData record pairing a catid string with one S_ArticleItem.
 */
package com.jaldenia.VO;

public class S_catid extends BaseData{
	public String catid;
	public  S_ArticleItem list;
}
