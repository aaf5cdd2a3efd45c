/*
 * The AIR runtime instantiates this class as the entry point of the extension. It logs on
 * initialize and on dispose, and every createContext call returns a new ANEExstionContext whatever
 * contextType is passed.
 */
package com.ZenmeNo;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * 扩展入口：扩展描述文件指定的类，AIR运行时载入扩展时创建它，再由它创建ANEExstionContext
 */
public class ANEExtension implements FREExtension {

	@Override
	public void initialize() {
		Log.i("kk", "ANE initialize");
	}

	@Override
	public FREContext createContext(String contextType) {
		return new ANEExstionContext();
	}

	@Override
	public void dispose() {
		Log.i("kk", "ANE dispose");
	}
}
