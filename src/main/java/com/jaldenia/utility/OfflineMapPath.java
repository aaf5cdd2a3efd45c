/*
 * Returns the amapsdk/offlineMap directory on external storage with a trailing slash, creating it
 * if needed, or an empty string when external storage is not mounted.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OfflineMapPath
{
	public static String getOfflineMapPath(Context context)
	{
		String ofmPath = "";
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			// 创建离线地图的根目录
			File sdDir = Environment.getExternalStorageDirectory();
			// The parent directory is created before the child, because mkdir makes only one
			// level.
			File amapSdkDir = new File(sdDir, "amapsdk");
			if (!amapSdkDir.exists())
			{
				amapSdkDir.mkdir();
			}
			File ofmDir = new File(amapSdkDir, "offlineMap");
			if (!ofmDir.exists())
			{
				ofmDir.mkdir();
			}
			ofmPath = ofmDir.toString() + "/";

		}
		return ofmPath;
	}

}
