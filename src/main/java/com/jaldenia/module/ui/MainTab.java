/*
 * Enum of the four main tabs, each holding a position index, a title string resource, an icon view
 * id and the class shown for that tab.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.module.set.MySetActivity;

public enum MainTab {
	/**
	 * Constructor order is idx, resName, resIcon, clz, so each constant passes its string resource
	 * second and its image view id third.
	 */
	NEWS(0, R.string.homepage, R.id.image1, HomePageActivity.class), TWEET(1,
			R.string.remind, R.id.image2, RemindActivity.class), QUICK(2,
			R.string.discover, R.id.image3, DiscoverActivity.class), EXPLORE(
			3, R.string.my, R.id.image4, MySetActivity.class);
	private int resIcon;
	private int resName;
	private int idx;

	/**
	 * Enum constants are single shared instances, so these setters change the value seen by every
	 * user of that constant for the rest of the process.
	 */
	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public void setResName(int resName) {
		this.resName = resName;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setClz(Class clz) {
		this.clz = clz;
	}

	public int getResIcon() {
		return resIcon;
	}

	public int getResName() {
		return resName;
	}

	public int getIdx() {
		return idx;
	}

	public Class getClz() {
		return clz;
	}

	private Class clz;

	MainTab(int idx, int resName, int resIcon, Class clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

}
