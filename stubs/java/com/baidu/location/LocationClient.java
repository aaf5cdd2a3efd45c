/*
 * Stand-in for the Baidu location SDK (com.baidu.location, LBS locSDK): the device's location
 * service. start() reports, on the main looper, the location given by the System properties
 * baidu.location.type (a BDLocation type code, default 161 = network fix), baidu.location.city
 * (default 广州市) and baidu.location.citycode (default 257), to every registered listener; with a
 * scan span of 1000 ms or more it repeats every span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private BDLocation currentLocation() {
		int type = Integer.getInteger("baidu.location.type", BDLocation.TypeNetWorkLocation);
		boolean located = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
				|| type == BDLocation.TypeOffLineLocation;
		if (!located || !option.isNeedAddress) {
			return new BDLocation(type, null, null);
		}
		return new BDLocation(type, System.getProperty("baidu.location.city", "广州市"),
				System.getProperty("baidu.location.citycode", "257"));
	}
}
