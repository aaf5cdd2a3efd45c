/*
 * Pairs article category data with an S_catid record in two public, mutable fields.
 */
package com.jaldenia.VO;

public class ArticleCategoryBundle {
	public S_ArticleCategoryData category;
	public S_catid categoryInfo;

}
