/*
 * Performs a plain HTTP GET and returns the body as a UTF-8 string, or an empty string for any
 * status other than 200.
 */
package com.ZenmeNo.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 推送轮询用的简单GET请求
 */
public class Http {
	private static final int TIMEOUT = 10 * 1000;

	// 返回响应内容;响应码不是200时返回空串
	public static String Get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each time out after 10 seconds, and the timeout is thrown to the
		// caller as an IOException.
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("GET");
		try {
			// getResponseCode sends the request, so network failures surface here as IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// disconnect runs on every path, including the early return for a status other than
			// 200.
			conn.disconnect();
		}
	}
}
