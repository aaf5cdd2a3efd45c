/*
 * BaseData record for one order. Every field is held as a String, including the fee, dates and
 * ids, and field names use snake_case.
 */
package com.jaldenia.VO;

public class S_orderDetail extends BaseData {

	public String order_status;
	public String check_code;
	public String package_status;
	public String buy_time;
	public String package_title;
	public String package_sub_title;
	public String package_tip_title;
	public String total_fee;
	public String img;
	public String package_id;
	public String order_sn;
	public String appoint_day;
	public String exp_date;
	public String medical_title;
	public String medical_id;
}
