/*
 * Area record in which E_ALL_SELECT is a mutable instance field initialised to 100.
 */
package com.jaldenia.VO;

public class AreaData extends BaseVO {
    public int Id;
    public String Name;
    public int ParentId;
    public int Layer;
    public int CityCode;
    public int E_ALL_SELECT = 100;
}
