/*
 * Reads and writes whole files as UTF-8 text in the app's private files directory, and the
 * one-argument overloads use AlarmReceiver's alarm file name. A write replaces the file and
 * creates the directory first, while a read returns the full content. The directory comes from
 * KKService's context if it is set, otherwise from the ANEExstionContext instance. When neither
 * context exists, the path is built from KKService.AIR_ClassName.
 */
package com.ZenmeNo.Alarm;

import android.content.Context;
import android.os.Environment;

import com.ZenmeNo.ANE.AlarmReceiver;
import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.KKService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 读写扩展的数据文件(闹钟列表、推送地址),文件放在应用的私有files目录下
 */
public class FileStream {

	// 写入默认的闹钟文件
	public static void writeFile(String data) throws IOException {
		writeFile(data, AlarmReceiver.E_ALARM_FILE_NAME);
	}

	// 覆盖写入指定文件
	public static void writeFile(String data, String name) throws IOException {
		File dir = getDir();
		// mkdirs runs only when the directory is missing, so that opening the output file below
		// does not fail.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// false means truncate, so the previous content is replaced rather than appended to.
		FileOutputStream out = new FileOutputStream(new File(dir, name), false);
		try {
			out.write(data.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	// 读取默认的闹钟文件
	public static String readFile() throws IOException {
		return readFile(AlarmReceiver.E_ALARM_FILE_NAME);
	}

	// 读取指定文件的全部内容
	public static String readFile(String name) throws IOException {
		// A missing file throws FileNotFoundException to the caller, and reading never creates the
		// directory.
		FileInputStream in = new FileInputStream(new File(getDir(), name));
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 only at the end of the file, so files larger than the 1024-byte
			// buffer are gathered chunk by chunk.
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	// 开机广播时还没有Context,这时按包名找到同一个files目录
	private static File getDir() {
		Context context = KKService.context != null ? KKService.context : ANEExstionContext._instance;
		if (context != null) {
			return context.getFilesDir();
		}
		// Gives Environment.getDataDirectory() plus data/<AIR_ClassName>/files. This is the
		// directory getFilesDir returns when AIR_ClassName is the package name.
		return new File(Environment.getDataDirectory(), "data/" + KKService.AIR_ClassName + "/files");
	}
}
