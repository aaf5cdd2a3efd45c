package com.jaldenia.VO;

/**
 * Id repeats the doctor id. DoctorDomain is an int, while the yes/no flags are booleans.
 */
public class S_DoctorDataExpend extends BaseVO
{
    public int	    Id;	//	int	是	无	医生ID
    public int	    fd_doctorId;//,	//	名医馆id
    public int	    AskDocId;//,	//	快问快答机器人id
    public String	Email;//,	//	邮箱
    public String	Phone;//,	//	电话
    public String	Intro;//,	//	简介
    public String	Website;//,	//	个人网址
    public String	Remark;//,	//	备注
    public boolean   IsAskUser;//	快问快答网友
    public int	    DoctorDomain;//	来自哪个域：0快问快答1名医馆
    public boolean     IsCommittee;//	典型专录医生：t是，f否
    public boolean  IsWhyDoctor;//	十万个为什么录用医生：t是，f否
}
