/*
 * Defines seven enum constants, each holding an integer code from 1 through 7 in declaration
 * order; getCode reads the code and setCode overwrites it for every user of that constant.
 */
package com.jaldenia.Config;

public enum Statistical {

	STATISTICAL_LOGIN(1),
	STATISTICAL_REG(2),
	STATISTICAL_DESTROY(3),
	STATISTICAL_SEARCHWORD(4),
	STATISTICAL_MODULE(5),
	STATISTICAL_APPEVENT(6),
	STATISTICAL_TAPCOUNT(7);
	
	private int code;
	
	private Statistical(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	
}
//统计
