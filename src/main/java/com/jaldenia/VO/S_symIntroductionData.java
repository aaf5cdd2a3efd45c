/*
 * BaseData record of an Id, Name, Introduction and DepartmentName.
 */
package com.jaldenia.VO;

public class S_symIntroductionData extends BaseData{

	public int Id;
	public String Introduction;
	public String Name;
	public String DepartmentName;
	
	
	
}
