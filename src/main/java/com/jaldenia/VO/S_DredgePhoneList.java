/*
 * Appointment slot record in which SartTime, EndTime and ScheduleDay are ints and CreateTime is a
 * string.
 */
package com.jaldenia.VO;

public class S_DredgePhoneList  extends BaseVO {


    public  int AppointId;
    public  int DoctorId;
    public int Type;
    public int SartTime;
    public int EndTime;
    public int AppointNum;
    public String CreateTime;
    public int ScheduleDay ;
    public int	Isdel ;
}
