package com.jaldenia.Control;

/**
 * Fragment显示隐藏状态切换
 */
enum FragmentState {
	/*
	 * 显示
	 */
	SHOW,
	/*
	 * 隐藏
	 */
	HIDE;
}
