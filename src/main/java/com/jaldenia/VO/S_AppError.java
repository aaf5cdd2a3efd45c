/*
 * Plain holder of seven string fields, including error_msg, type and reg_time.
 */
package com.jaldenia.VO;

public class S_AppError extends BaseVO {
    public String mac;
    public String imei;
    public String version;
    public String machine;
    public String reg_time;
    public String type;
    public String error_msg;
}
