/*
 * BaseData record holding an Id with its ParentId, a Name and a Keyword.
 */
package com.jaldenia.VO;

public class S_commonMedicineData extends BaseData{
	
	public String Keyword;
	public String Name;
	public int ParentId;
	public int Id;
}
