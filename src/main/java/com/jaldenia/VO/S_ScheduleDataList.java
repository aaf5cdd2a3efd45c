/*
 * Holds schedule query codes for hospital, department, schedule type, day, time type and visit
 * type.
 */
package com.jaldenia.VO;

public class S_ScheduleDataList extends BaseModel {
    /**
     * 医院ID
     */
    public int HospitalId;
    /**
     * 科室编号
     */
    public int DepartmentId;
    /**
     * 号源类型1：普通号源；2：特惠号源
     */
    public int ScheduleType;
    public int scheduleDay;
    public int TimeType;
    /**
     * 1：普通号；2：专家号；3：特需号；特需号=专家号+普通号
     */
    public int VisitType;
}
