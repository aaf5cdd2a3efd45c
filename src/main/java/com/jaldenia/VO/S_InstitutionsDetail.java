/*
 * Holds a response status code, message and list kept as raw text.
 */
package com.jaldenia.VO;

public class S_InstitutionsDetail extends BaseModel {

	public int status;
	public String msg;
	public String list;
}
