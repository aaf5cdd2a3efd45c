/*
 * Caches telephony values for two SIM slots: device id, subscriber id, operator, data state and
 * SIM readiness. refresh fills them by calling slot-indexed TelephonyManager methods through
 * reflection, first the names ending in Gemini and then the plain names with an int parameter. If
 * both fail, single-SIM values read directly are kept. The getters only return cached fields, so
 * refresh must run before they mean anything. appContext comes from ContextUtil when this class
 * loads, so ContextUtil must already exist.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class CTelephoneInfo {
	/**
	 * Thrown when a reflective slot lookup fails for any reason; it carries the method name tried,
	 * so refresh can move on to the next naming scheme.
	 */
	private static class GeminiMethodNotFoundException extends Exception {

		private static final long serialVersionUID = -3241033488141442594L;

		public GeminiMethodNotFoundException(String info) {
			super(info);
		}
	}

	private static final String TAG = CTelephoneInfo.class.getSimpleName();
	private static CTelephoneInfo instance;

	/**
	 * Read once at class initialization; if ContextUtil has no instance yet, getInstance() returns
	 * null and initialization of this class fails.
	 */
	static private Context appContext = ContextUtil.getInstance().getContext();

	private String deviceId;
	private String deviceId2;
	private String subscriberId;
	private String subscriberId2;

	/**
	 * Raw data-state strings per slot, "0" until refresh; isDataConnected treats "1" or "2" as
	 * connected.
	 */
	private String dataState = "0";
	private String dataState2 = "0";
	private String simOperator;
	private String simOperator2;

	private boolean simReady;
	private boolean simReady2;

	private CTelephoneInfo() {
	}

	/**
	 * Looks up methodName(int) on the runtime TelephonyManager class and calls it with the slot
	 * index. It returns the result as a string, or null when the call returns null. Any failure,
	 * including a missing method or an exception thrown inside it, becomes
	 * GeminiMethodNotFoundException.
	 */
	private static String getGeminiString(Context context, String methodName,
			int gemincount) throws GeminiMethodNotFoundException {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Class<?> telephonyClass = Class.forName(telephonyManager.getClass()
					.getName());

			Method method = telephonyClass.getMethod(methodName, int.class);
			Object ob_phone = method.invoke(telephonyManager, gemincount);

			if (ob_phone != null) {
				return ob_phone.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new GeminiMethodNotFoundException(methodName);
		}

		return null;
	}

	/**
	 * Same reflective call as getGeminiString, but it parses the result as an int and compares it
	 * with SIM_STATE_READY. A null result gives false, and a non-numeric result also throws.
	 */
	private static boolean isGeminiSimReady(Context context, String methodName,
			int gemincount) throws GeminiMethodNotFoundException {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Class<?> telephonyClass = Class.forName(telephonyManager.getClass()
					.getName());

			Method method = telephonyClass.getMethod(methodName, int.class);
			Object obState = method.invoke(telephonyManager, gemincount);

			if (obState != null) {
				int simReadyState = Integer.parseInt(obState.toString());
				return simReadyState == TelephonyManager.SIM_STATE_READY;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new GeminiMethodNotFoundException(methodName);
		}

		return false;
	}

	/**
	 * Synchronized so that concurrent first calls share one object.
	 */
	public static synchronized CTelephoneInfo getInstance() {
		if (instance == null) {
			instance = new CTelephoneInfo();
		}
		return instance;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceId2() {
		return deviceId2;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public String getSubscriberId2() {
		return subscriberId2;
	}

	public boolean isSimReady() {
		return simReady;
	}

	public boolean isSimReady2() {
		return simReady2;
	}

	/**
	 * The second slot counts as present when refresh got a non-null device id for index 1.
	 */
	public boolean hasDeviceId2() {
		return deviceId2 != null;
	}

	public boolean isDataConnected() {
		return TextUtils.equals(dataState, "2")
				|| TextUtils.equals(dataState, "1");
	}

	public boolean isDataConnected2() {
		return TextUtils.equals(dataState2, "2")
				|| TextUtils.equals(dataState2, "1");
	}

	public String getSimOperator() {
		return simOperator;
	}

	public String getSimOperator2() {
		return simOperator2;
	}

	/**
	 * With a second slot, returns the first operator string longer than one character, slot 1
	 * first; for example, simOperator "" and simOperator2 "46001" gives "46001". Otherwise slot
	 * 1's value is returned as is, even if it is null.
	 */
	public String getPreferredSimOperator() {
		if (deviceId2 != null) {
			if (simOperator != null && simOperator.length() > 1) {
				return simOperator;
			} else if (simOperator2 != null && simOperator2.length() > 1) {
				return simOperator2;
			}
		}
		return simOperator;
	}

	public void refresh() {

		TelephonyManager telephonyManager = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The single-SIM values are written first so they survive if a scheme's first reflective
		// call fails. A later failure leaves the fields already set by that scheme. simOperator
		// and dataState are not reset here and keep their previous values.
		this.instance.deviceId = telephonyManager.getDeviceId();
		this.instance.deviceId2 = null;
		this.instance.subscriberId = telephonyManager.getSubscriberId();
		this.instance.subscriberId2 = null;
		try {
			instance.deviceId = getGeminiString(appContext,
					"getDeviceIdGemini", 0);
			instance.deviceId2 = getGeminiString(appContext,
					"getDeviceIdGemini", 1);

			instance.subscriberId = getGeminiString(appContext,
					"getSubscriberIdGemini", 0);
			instance.subscriberId2 = getGeminiString(appContext,
					"getSubscriberIdGemini", 1);

			instance.simOperator = getGeminiString(appContext,
					"getSimOperatorGemini", 0);
			instance.simOperator2 = getGeminiString(appContext,
					"getSimOperatorGemini", 1);

			instance.dataState = getGeminiString(appContext, "getDataStateGemini", 0);
			instance.dataState2 = getGeminiString(appContext, "getDataStateGemini", 1);

		} catch (GeminiMethodNotFoundException e) {
			e.printStackTrace();

			// Retry with the same names without the Gemini suffix, still passing a slot index; if
			// this also throws, whatever was assigned so far stays.
			try {

				instance.deviceId = getGeminiString(appContext, "getDeviceId",
						0);
				instance.deviceId2 = getGeminiString(appContext, "getDeviceId",
						1);

				instance.subscriberId = getGeminiString(appContext,
						"getSubscriberId", 0);
				instance.subscriberId2 = getGeminiString(appContext,
						"getSubscriberId", 1);

				instance.simOperator = getGeminiString(appContext,
						"getSimOperator", 0);
				instance.simOperator2 = getGeminiString(appContext,
						"getSimOperator", 1);

				instance.dataState = getGeminiString(appContext, "getDataState", 0);
				instance.dataState2 = getGeminiString(appContext, "getDataState", 1);

			} catch (GeminiMethodNotFoundException e1) {
				e1.printStackTrace();
			}
		}
		
		// Readiness is resolved separately, so a failure in the id lookups above does not skip it;
		// slot 2 defaults to not ready.
		instance.simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
		instance.simReady2 = false;
		
		try {
			instance.simReady = isGeminiSimReady(appContext, "getSimStateGemini", 0);
			instance.simReady2 = isGeminiSimReady(appContext, "getSimStateGemini", 1);
		} catch (GeminiMethodNotFoundException e) {
			e.printStackTrace();
			try {
				instance.simReady = isGeminiSimReady(appContext, "getSimState", 0);
				instance.simReady2 = isGeminiSimReady(appContext, "getSimState", 1);
			} catch (GeminiMethodNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}
}
