/*
 * Holds one reminder's user, category, title, start time, repeat and display settings.
 */
package com.jaldenia.VO;

import com.jaldenia.utility.FieldMarker;

/**
 * 设置模块数据基类
 */
public class S_RemindData extends BaseModel {

	/**
	 * This is the only field here that carries FieldMarker.
	 */
	@FieldMarker
	public int ID;
	/**
	 * 用户Id
	 */
	public int uid;
	/**
	 * 提醒类别
	 */
	public int type;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 提醒开始时间
	 */
	public String times;
	/**
	 * 提醒类型
	 */
	public int loop;
	/**
	 * 1:开启软件自动弹出该提醒信息，0：主动提醒信息需要进去查询
	 */
	public int remittime;

	public String path;
	/**
	 * 周期
	 */
	public String weeks;

	/**
	 * Starts false on every new instance.
	 */
	public boolean isUsing = false;
}
