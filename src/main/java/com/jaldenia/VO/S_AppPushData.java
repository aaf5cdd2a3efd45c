/*
 * Holds title, content, order and url fields, and extends BaseModel rather than BaseVO.
 */
package com.jaldenia.VO;

public class S_AppPushData extends BaseModel {
    public String title;
    public String content;
    public String order_sn;
    public int order_status;
    public int type;
    public int package_id;
    public String url;
}
