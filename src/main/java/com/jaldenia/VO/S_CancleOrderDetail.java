/*
 * Holds an S_CancleOrdeWhy array in cancle_reson plus string fields, including package_id,
 * package_status and total_fee.
 */
package com.jaldenia.VO;

public class S_CancleOrderDetail extends BaseVO {
    public S_CancleOrdeWhy[] cancle_reson;
    public String img;
    public String package_id;
    public String order_sn;
    public String title;
    public String sub_title;
    public String tip_title;
    public String package_status;
    public String total_fee;
}
