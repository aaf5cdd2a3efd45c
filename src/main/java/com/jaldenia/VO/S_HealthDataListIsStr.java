/*
 * Keeps msg, status and list, with list held as a plain string rather than a parsed array as in
 * S_HealthData.
 */
package com.jaldenia.VO;

public class S_HealthDataListIsStr extends BaseVO {


    public String msg;
    public int status;
    public String list;
}
