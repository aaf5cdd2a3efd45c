/*
 * Holds server host names, base URLs and key strings. The three base URLs are non-final static
 * fields, so assigning one at run time changes what every later reader sees.
 */
package com.jaldenia.Config;

public final class ServerUrls {
	public static final String PROTOCOL_PREFIX = "http://";
	public static final String AP_HOST_1 = "ap1.ap.healthsite.example";
	public static final String AP_HOST_2 = "ap2.ap.healthsite.example";
	public static final String PRIVATE_TOKEN_KEY = "private_token";

	public static String  API_BASE_URL = PROTOCOL_PREFIX + AP_HOST_1 + "/";

	public static String  ANALYTIC_BASE_URL =   "http://analytic.healthapi.example/";
	
	public static String  API_FAMILY_DOCTOR_URL = "http://api.healthapi.example/HealthApp/";
	
	public static final String APP_PUSH_KEY = "app_push";  // 收到消息
	public static final String IS_APP_PUSH_RECEIVER_KEY = "is_app_push_receiver";  // 是否接收消息
	public static final String NO_APP_PUSH_RECEIVER_KEY = "no_app_push_receiver";  // 结束所有消息接收
	
	
}
