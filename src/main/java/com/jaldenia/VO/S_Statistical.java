package com.jaldenia.VO;

import com.jaldenia.utility.FieldMarker;

/**
 * 统计信息
 */
public class S_Statistical extends BaseModel {

	public int id;
	/**
	 * 渠道ID
	 */
	public int channel_id;
	/**
	 * 用户账号
	 */
	public int uaccount;
	/**
	 * 机器码
	 */
	public String machine;
	/**
	 *应用ID
	 */
	public int application_id;
	/**
	 * 版本号
	 */
	public String version;
	/**
	 * 注册时间
	 */
	public String reg_time;

	public String destory;
	/**
	 * 唯一id
	 */
	@FieldMarker
	public int s_id;

	/**
	 * 扩展内容
	 */
	public String word;

	/**
	 * 点击内容
	 */
	public String click_content;
	/**
	 * 点击名称
	 */
	public int click_name;
	
	/**
	 * MAC地址
	 */
	public String mac;
	/**
	 * IMEI
	 */
	public String imei;
	/**
	 * IMSI
	 */
	public String imsi;
}
