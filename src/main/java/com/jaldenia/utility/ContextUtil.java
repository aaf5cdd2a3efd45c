/*
 * A singleton that holds a Context shared by static access. Its constructor runs the
 * AnalyticsHelper and CrashApplication setup, starts PushService, loads a saved user into the
 * shared store, and initializes the image loader and a location client. It then creates many
 * data-manager singletons. Other utilities, such as CTelephoneInfo, read the context through
 * getInstance(), so getInstance(Context) must run before them. It also offers helpers for manifest
 * metadata, settings, version name, MAC address, network state, login checks and dual-SIM IMSI
 * lookup.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.data.ArticleManager;
import app.data.ArticleSectionManager;
import app.data.DiseaseCache;
import app.data.DiseaseController;
import app.data.HealthDataStore;
import app.data.HealthManager;
import app.data.HospitalDataCache;
import app.data.MedicineManager;
import app.data.PushGudidManager;
import app.data.StatisticsManager;
import app.data.StorageManager;
import app.data.UserModel;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.jaldenia.Config.AppSettings;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.push.PushService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ContextUtil {
	/**
	 * Static and set by the constructor, so every method and every caller of getContext uses the
	 * context of the last constructed instance.
	 */
	private static Context context;

	private boolean logined = false;
	public static String address;
	public LocationClient mLocationClient = null;
	
	// 双卡双待相关的
	public boolean isMtkDoubleSim = false;
	private String imsi_1;// imsi1
	private String imsi_2;// imsi2
	private int simId_1;// MTK双卡第一张卡的卡槽编号
	private int simId_2;// MTK双卡第二张卡的卡槽编号
	private String defaultImsi;// 默认情况下的imsi
	
	private ContextUtil(Context context) {
		// Assigned first so that any getInstance() call made during the rest of this constructor
		// finds this object.
		instance = this;
		this.context = context;
		AppManager.context = context;
		
		AnalyticsHelper.init(context);
		AnalyticsHelper.setup(context);
		AnalyticsHelper.register(context);
		
		CrashApplication.getInstance().init(context);
		
		context.startService(new Intent(context, PushService.class));
		
		// Runs before initModel, so a saved user is already in AppConstants.store when the model
		// singletons are created.
		this.init();
		
		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(context);
		ImageLoader.getInstance().init(config);

		// Must exist before initLocation, which sets its options.
		mLocationClient = new LocationClient(context);
		initLocation();
		
		initModel();
	}

	private static ContextUtil instance;

	/**
	 * When nothing has been built yet, it prints a note and returns null, and a caller's first
	 * method call on the result then throws NullPointerException.
	 */
	public static ContextUtil getInstance() {
		if (instance == null) {
			System.out.print("是不是报错了");
		}
		return instance;
	}

	/**
	 * Returns the existing instance, or runs the constructor, which stores the new object as the
	 * instance itself.
	 */
	public static ContextUtil getInstance(Context context) {
		if (instance != null)
			return instance;
		else
			return new ContextUtil(context);
	}

	/**
	 * Reads a meta-data value from the application manifest. It returns null when the key is
	 * absent, when there is no metadata bundle, or when any lookup throws.
	 */
	private String getMetaData(String key) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo ai = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object obj = ai.metaData.get(key);
			if (obj != null)
				return obj.toString();
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copies the first saved S_UserData row into the shared store only when its uid is positive;
	 * an empty table or a uid of 0 leaves the store unchanged.
	 */
	private void init(){
		DatabaseHelper db = new DatabaseHelper(context);
		List<S_UserData> rest=db.queryAll(S_UserData.class);
		if(rest.size() > 0 &&  rest.get(0).uid > 0){
			AppConstants.store.setUserData(rest.get(0));
		}
	}
	
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");// 返回百度经纬度坐标
		option.setScanSpan(1000);// 连续定位请求的间隔(ms)
		option.setIsNeedAddress(true);// 设置定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setLocationNotify(true);// 可选，设置是否当GPS有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(false);		// 可选，设置定位sdk在onDestroy()中是否调用
		option.SetIgnoreCacheException(false);	// 可选，设置是否收集CRASH信息
		mLocationClient.setLocOption(option);

	}

	/**
	 * Calls getInstance on each manager only to create it at startup; the returned objects are
	 * discarded.
	 */
	private void initModel() {
		MedicineManager.getInstance();
		StorageManager.getInstance();
		ArticleSectionManager.getInstance();
		UserModel.getOrCreateInstance();
		PushGudidManager.getInstance();
		StatisticsManager.getInstance();
		HealthDataStore.getInstance();
		DiseaseController.getInstance();
		DiseaseCache.getInstance();
		ArticleManager.getInstance();
		HealthManager.getInstance();
		HospitalDataCache.getInstance();
	}
	
	public AssetManager getAssets() {
		return context.getAssets();
	}

	public String getChannelCode() {
		// Falls back to "1" when the UMENG_CHANNEL meta-data entry is absent.
		String code = getMetaData("UMENG_CHANNEL");
		return code == null ? "1" : code;
	}

	public Context getContext() {
		return context;
	}
	
	public String getImsi_1() {
		return imsi_1;
	}

	public String getImsi_2() {
		return imsi_2;
	}

	/**
	 * Returns twelve zeros when Wi-Fi info is unavailable, when the reported address is blank, or
	 * when any step throws; otherwise it returns the address as reported.
	 */
	public String getMacAddress(){
		String macAddress = "000000000000";
		try {
			WifiManager wifiMgr = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
					.getConnectionInfo());
			if (null != wifiInfo) {
				if(!CommonUtil.isBlank(wifiInfo.getMacAddress())){
					macAddress = wifiInfo.getMacAddress();
				}
			} else {
				macAddress = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddress;
	}
	
	public String getProperty(String key) {

		AppSettings settings = AppSettings.getInstance(context);

		return settings.get(key);

	}
	
	public String getString(int id) {
		return context.getString(id);
	}

	
	/**
	 * Returns null when the package info cannot be found.
	 */
	public String getVerInfo() {
		String versionName = null;

		// 获取packagemanager的实例
		PackageManager packageManager = ContextUtil.getInstance().getContext()
				.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(ContextUtil.getInstance()
					.getContext().getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Reads the GEMINI_SIM_1 and GEMINI_SIM_2 slot constants from the internal Phone class, then
	 * calls getSubscriberIdGemini for each slot. Any reflection failure sets isMtkDoubleSim to
	 * false.
	 */
	public void initMtkDoubleSim() {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			Class<?> phoneClass = Class
					.forName("com.android.internal.telephony.Phone");// 反射获取Phone类
			Field old = phoneClass.getField("GEMINI_SIM_1");
			old.setAccessible(true);
			simId_1 = (Integer) old.get(null);
			old = phoneClass.getField("GEMINI_SIM_2");
			old.setAccessible(true);
			simId_2 = (Integer) old.get(null);
			//此处表示反射TelephonyManager的方法，通过上面反射的字段执行获取IMSI的方法
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSubscriberIdGemini", int.class);
			
			imsi_1 = (String) method.invoke(telephonyManager, simId_1);
			imsi_2 = (String) method.invoke(telephonyManager, simId_2);
			
			// defaultImsi is set only when exactly one slot has a non-blank IMSI; when both or
			// neither do, it keeps its previous value.
			if (CommonUtil.isBlank(imsi_1) && !CommonUtil.isBlank(imsi_2)) {
				defaultImsi = imsi_2;
			}

			if (CommonUtil.isBlank(imsi_2) && !CommonUtil.isBlank(imsi_1)) {
				defaultImsi = imsi_1;
			}
			
		} catch (Exception e) {
			isMtkDoubleSim = false;
			return;
		}
		
		// Reached only when all reflection succeeded, even if both IMSIs are blank.
		isMtkDoubleSim = true;
	}

	/**
	 * True while no isFirstStartAdd setting is stored; this method never writes that setting.
	 */
	public boolean isFirstAddDrug() {
		return CommonUtil.isBlank(getProperty("isFirstStartAdd"));
	}

	/**
	 * Returns true only while the setting is blank, and stores "false" at the same time, so later
	 * calls return false.
	 */
	public boolean isFristStart() {
		String isFrist = "isFristStart";
		if (CommonUtil.isBlank(getProperty(isFrist))) {
			setProperty(isFrist, "false");
			return true;
		}
		return false;

	}

	/**
	 * Returns false and sets logined when a stored user has uid >= 0. Otherwise, given a non-null
	 * context, it opens the login page and returns true. With no user and a null context, it
	 * returns false and leaves logined unchanged.
	 */
	public boolean isNeedLogin(Context context) {
		if (AppConstants.store.getUserData() != null
				&& AppConstants.store.getUserData().uid >= 0) {
			logined = true;
		} else if (context != null) {
			PageNavigator.startPage(context, PageEnum.MainLogin);
			logined = false;
			return true;
		}
		return false;
	}
	
	/**
	 * False for a null context or when there is no active network; otherwise the active network's
	 * isAvailable flag.
	 */
	public boolean isNetworkConnected (Context context) {

		ConnectivityManager connectivityManager;
		if (context != null) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				return activeNetInfo.isAvailable();
			}
		}
		return false;
	}

	public boolean islogined() {
		return logined;
	}

	public void setProperty(String key, String value) {

		AppSettings settings = AppSettings.getInstance(context);
		settings.set(key, value);

	}
}
