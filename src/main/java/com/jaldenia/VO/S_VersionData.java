/*
 * BaseData record for one version entry, with a numeric VersionNum beside a String VersionNo,
 * package name, URL and status.
 */
package com.jaldenia.VO;

public class S_VersionData extends BaseData {
	public int Id;
	public String Type;
	public String PackageName;
	public String Url;
	public int VersionNum;
	public String VersionNo;
	public String Introduce;
	public int Status;
	public String ModifyTime;
}
