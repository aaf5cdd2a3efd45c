/* Stand-in for the Baidu location SDK (com.baidu.location, LBS locSDK): one location fix. */
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final int locType;
	private final String city;
	private final String cityCode;

	/**
	 * Package-private in this stub, whereas the SDK's BDLocation has a public constructor and
	 * setters.
	 */
	BDLocation(int locType, String city, String cityCode) {
		this.locType = locType;
		this.city = city;
		this.cityCode = cityCode;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}
}
