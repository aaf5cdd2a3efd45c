/*
 * Holds a single gudid string.
 */
package com.jaldenia.VO;

public class S_GudidData extends BaseVO {
   public  String gudid;
}
