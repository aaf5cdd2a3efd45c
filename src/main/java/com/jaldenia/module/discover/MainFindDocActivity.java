/*
 * Runs the find-doctor home screen: six service tiles that open fixed web pages, links to doctor
 * search and to department and body browsing, a recommended-doctor strip, and an area picker. On
 * start it restores a stored area id and starts a location request. It resolves the area once
 * right away and again when the location result arrives. The picker is a popup built on first use,
 * with three linked wheels for province, city and district; each wheel's contents follow from the
 * one above it, and each is preselected from the area id held in DiseaseCache. Confirming a choice
 * goes through saveSelectedArea to SharedPreferences and two caches, while the strip is filled
 * when the WellknownDoctorUI event reaches loadData.
 */
package com.jaldenia.module.discover;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.data.ArticleManager;
import app.data.DiseaseCache;
import app.data.HealthManager;
import app.data.HospitalDataCache;
import app.data.MedicalDataCache;
import app.data.StatisticsManager;

import com.jaldenia.widget.AreaWheelAdapter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.AreaData;
import com.jaldenia.VO.S_DocRecIMGData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.AdvertisingHelper;
import com.jaldenia.widget.InnerScrollView;
import com.jaldenia.widget.RoundImageView;
import com.jaldenia.widget.WheelChangeListener;
import com.jaldenia.widget.WheelScrollListener;
import com.jaldenia.widget.WheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

@InjectView(R.layout.doctor_find_homepage)
public class MainFindDocActivity extends BaseControl {

	// 选择区域后缓存选择的ID
	private SharedPreferences preferenceId;
	/**
	 * One preferences file holds both the area id under "ISSELECTEDAREA" and the area name under
	 * "ISSELECTEDAREANAME"; saveSelectedArea writes both keys here.
	 */
	private final static String SHAREDPREFERENCES_id = "init_area_id";
	// 选择区域后缓存选择的areaName
	private SharedPreferences preferencesName;
	private final static String SHAREDPREFERENCES_NAME = "init_area_name";

	/**
	 * initArea compares this against zero, so a positive stored id always beats any location
	 * result.
	 */
	private int AreaID;
	String selsectedName = "";
	/**
	 * City code as a string from the location callback; initArea parses it only when it is made
	 * entirely of digits.
	 */
	String citycode = "";
	/**
	 * Set by the location callback: true for GPS, network and offline fixes, false for the three
	 * error types, and left unchanged for any other result type.
	 */
	boolean isOpenLBS = false;
	/**
	 * Kept so onDestroy can unregister it from the location client shared through ContextUtil.
	 */
	private BDLocationListener mLocationListener;

	// 首页幻灯上的，小按钮控件
	@InjectView(R.id.self_serach_find)
	private LinearLayout findDoc_ll;
	@InjectView(R.id.registered_ll)
	private LinearLayout registered_ll;
	@InjectView(R.id.expert_order_ll)
	private LinearLayout expert_order_ll;
	@InjectView(R.id.second_diagnosis_ll)
	private LinearLayout second_diagnosis_ll;
	@InjectView(R.id.kanzhen_ll)
	private LinearLayout kanzhen_ll;
	@InjectView(R.id.consultation_ll)
	private LinearLayout consultation_ll;
	@InjectView(R.id.surgery_ll)
	private LinearLayout surgery_ll;

	@InjectView(R.id.scrollView_find)
	private ScrollView scrollView_find;
	@InjectView(R.id.btnOffice)
	private LinearLayout btnOffice;
	@InjectView(R.id.btnBody)
	private LinearLayout btnBody;
	@InjectView(R.id.find_doc_bottom_sv)
	private InnerScrollView find_doc_bottom_sv;
	private InnerScrollView.PageAdapter mAdapter;
	LayoutInflater mInflater;
	@InjectView(R.id.view_advertising)
	private LinearLayout view_advertising;
	// 医生搜索
	@InjectView(R.id.edit_text)
	private EditText edit_text;
	@InjectView(R.id.choose_areaLL)
	LinearLayout choose_areaLL;
	@InjectView(R.id.choose_areaText)
	TextView choose_areText;
	@InjectView(R.id.choose_areaBtn)
	private ImageView choose_areaBtn;

	/**
	 * These wheels exist only after showPopWindow first inflates the popup; setUpData,
	 * updateCities, updateAreas and getCurrentArea all read them, so none of those may run before
	 * that.
	 */
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	View viewOther;
	private LinearLayout popLL;
	Button btnCancel;
	Button btnOk;
	PopupWindow popupWindow;

	/**
	 * Wheel positions are indexes into these arrays. ProvincesData is loaded once in onInitUI,
	 * while CityData and DistrictData are rebuilt whenever the wheel above them changes.
	 */
	private AreaData[] ProvincesData = null;
	private AreaData[] CityData = null;
	private AreaData[] DistrictData = null;
	/**
	 * The district wheel's current entry, set by getCurrentArea; the OK button saves its Id and
	 * Name.
	 */
	AreaData CurrentArea = null;

	/**
	 * Area found in setUpData from the cached find-doctor id; its Layer (1, 2 or 3) decides which
	 * id is matched when the province and city wheels are preselected.
	 */
	private AreaData areaDatacity = null;

	/**
	 * Paired by index with urlName: tile i opens urlStr[i] titled urlName[i], so both arrays must
	 * keep the same order and length.
	 */
	String[] urlStr = {
			"http://web.clinic-portal.example/appWeb/712362.html",
			"http://web.clinic-portal.example/appWeb/710481.html",
			"http://web.clinic-portal.example/appWeb/710512.html",
			"http://web.clinic-portal.example/appWeb/710503.html",
			"http://web.clinic-portal.example/appWeb/710598.html",
			"http://web.clinic-portal.example/appWeb/661031.html" };

	String[] urlName = { "预约挂号", "专家预约", "第二诊断", "非门诊时间看诊", "专家会诊", "住院/手术协调" };

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		preferenceId = getSharedPreferences(SHAREDPREFERENCES_id,
				Context.MODE_PRIVATE);
		// The -1000 default means no area was ever stored; initArea treats any id that is not
		// above zero as unset. AreaID is loaded here and is set again only when the user confirms
		// an area in the popup.
		AreaID = preferenceId.getInt("ISSELECTEDAREA", -1000);

		preferencesName = getSharedPreferences(SHAREDPREFERENCES_NAME,
				Context.MODE_PRIVATE);
		selsectedName = preferenceId.getString("ISSELECTEDAREANAME", "");
		// Children of id 0 fill the province wheel; they are loaded once here and reused each time
		// the popup opens.
		ProvincesData = MedicalDataCache.getInstance().getChildAreas(0);
		setListener();
		onLinearLayoutClick();
		// positionArea only starts an asynchronous request, so the initArea call right after it
		// runs with whatever isOpenLBS holds at that moment. With no stored id it may save the
		// default area first and be replaced when the callback calls initArea again.
		positionArea();
		initArea();
		mInflater = LayoutInflater.from(this);
		edit_text.setHint("请输入医生姓名查找");
		AdvertisingHelper.attach(this, view_advertising);
	}

	/*
	 * 初始化地址 ,定位
	 */
	final void initArea() {
		// Branch order sets priority: a stored positive id, then a numeric city code from a
		// successful fix, then the fixed default. Example: AreaID -1000, isOpenLBS true and
		// citycode "257" take the second branch and look up code 257.
		if (AreaID > 0) {
			selsectedName = preferenceId.getString("ISSELECTEDAREANAME", "");
			// Saving the stored id again copies it into DiseaseCache and HospitalDataCache along
			// with the preferences, which the wheels rely on later.
			saveSelectedArea(selsectedName, AreaID);
		} else if (isOpenLBS && citycode != null && citycode.matches("\\d+")) {
			// 未选择地址定位到当前城市

			int areaID = MedicalDataCache.getInstance().findIdByCityCode(
					Integer.parseInt(citycode));
			// If no area matches the code, or its list is empty, nothing is saved. The label then
			// shows selsectedName as the callback left it, which is the raw city name from the
			// location result.
			if (areaID > 0) {
				List<AreaData> childAreasNodes = MedicalDataCache.getInstance()
						.getAreaListById(areaID);
				if (childAreasNodes != null && childAreasNodes.size() > 0) {
					selsectedName = "全" + childAreasNodes.get(0).Name;
					saveSelectedArea(selsectedName, areaID);
				}
			}
		} else {
			// 定位失败后默认为广州
			selsectedName = "全广州";
			// Also taken when no location result has arrived yet or the last one was an error: the
			// fixed name is stored with id 7.
			saveSelectedArea(selsectedName, 7);
		}
		// Every branch ends by writing selsectedName to the area label, even when nothing was
		// saved.
		choose_areText.setText(selsectedName);
	}

	/**
	 * 首页灯片六个小按钮点击触发事件
	 */
	private void onLinearLayoutClick() {
		// 进入预约挂号界面
		registered_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tile sends the same click statistic code, then puts its address and title
				// into ArticleManager before starting MainWebViewActivity, so those values are set
				// before the page opens.
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[0]);
				ArticleManager.getInstance().setPageTitle(urlName[0]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);
			}
		});

		// 进入专家预约界面
		expert_order_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[1]);
				ArticleManager.getInstance().setPageTitle(urlName[1]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);

			}
		});
		// The remaining tiles follow the same pattern with indexes 2 to 5.
		second_diagnosis_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[2]);
				ArticleManager.getInstance().setPageTitle(urlName[2]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);

			}
		});
		kanzhen_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[3]);
				ArticleManager.getInstance().setPageTitle(urlName[3]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);

			}
		});
		consultation_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[4]);
				ArticleManager.getInstance().setPageTitle(urlName[4]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);

			}
		});
		surgery_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196633, "");
				ArticleManager.getInstance().setUrl(urlStr[5]);
				ArticleManager.getInstance().setPageTitle(urlName[5]);
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.MainWebViewActivity);

			}
		});
	}

	/**
	 * 定位 获取城市名称
	 */
	private void positionArea() {
		// The listener is registered on the shared client and kept in mLocationListener before
		// start() is called below.
		ContextUtil.getInstance().mLocationClient
				.registerLocationListener(mLocationListener = new BDLocationListener() {

					@Override
					public void onReceiveLocation(BDLocation location) {
						StringBuffer sb = new StringBuffer(256);
						// GPS, network and offline fixes record the city name and code; the error
						// types only clear isOpenLBS; any other type leaves all three fields as
						// they were.
						if (location.getLocType() == BDLocation.TypeGpsLocation) {
							isOpenLBS = true;
							selsectedName = location.getCity();
							citycode = location.getCityCode();
						} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
							isOpenLBS = true;
							selsectedName = location.getCity();
							sb.append(location.getCity());
							citycode = location.getCityCode();
						} else if (location.getLocType() == BDLocation.TypeServerError) {
							isOpenLBS = false;
							sb.append("服务端网络定位失败");
						} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
							isOpenLBS = false;
							sb.append("网络不同导致定位失败，请检查网络是否通畅");
						} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
							isOpenLBS = false;
							sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
						} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
							isOpenLBS = true;
							sb.append(location.getCity());
							selsectedName = location.getCity();
							citycode = location.getCityCode();
						}
						// The client stops after the first result, so each screen start uses a
						// single fix; initArea then reruns with the new values and still gives way
						// to a positive AreaID.
						ContextUtil.getInstance().mLocationClient.stop();
						initArea();

					}

				});
		ContextUtil.getInstance().mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Stopping and unregistering the shared client keeps it from calling initArea on this
		// activity after it is destroyed.
		ContextUtil.getInstance().mLocationClient.stop();
		if (mLocationListener != null) {
			ContextUtil.getInstance().mLocationClient
					.unRegisterLocationListener(mLocationListener);
		}
		super.onDestroy();
	}

	@Override
	public void onReload() {
		super.onReload();
		// Reloading repeats onRequest, which dispatches the WellknownDoctor request with full
		// loading. loadData handles WellknownDoctorUI by reading the list from DiseaseCache, not
		// from the event.
		onRequest();
	}

	/**
	 * 请求推荐医生数据
	 */
	@Override
	protected void onRequest() {
		// 请求推荐医生
		DispatchEvent(new RequestEvent(EventCode.WellknownDoctor,
				URLLoadingState.FULL_LOADING));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 保存选中的区域
	 * 
	 * @param title
	 *            区域名
	 * @param id
	 *            区域id
	 */
	final void saveSelectedArea(String title, int id) {
		// 保存缓存区域id以及区域name
		SharedPreferences.Editor editorId = preferenceId.edit();
		// The caches are updated with the new id before it is persisted. setUpData and updateAreas
		// later preselect the wheels using DiseaseCache.getFindDocAreaId() looked up as an area id.
		DiseaseCache.getInstance().setFindDocAreaId(id);
		// Both caches get the same id; the preferences editor then stores it with the name.
		HospitalDataCache.getInstance().setAreaId(id);
		// commit writes synchronously, so the id and name are stored by the time this method
		// returns.
		editorId.putInt("ISSELECTEDAREA", id);
		// 把选中的区域名字保存到缓存
		editorId.putString("ISSELECTEDAREANAME", title);
		// 提交到缓存文件
		editorId.commit();

	}

	/**
	 * 初始化组件
	 */
	@SuppressWarnings("unused")
	private void setListener() {

		// 搜索医生

		edit_text.setInputType(InputType.TYPE_NULL);
		// The search box is given TYPE_NULL so the soft keyboard does not open; tapping it opens
		// the separate doctor search page instead.
		edit_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.DiscoverDoctorSearch);

			}
		});

		edit_text.setInputType(InputType.TYPE_NULL);

		btnOffice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Department browsing opens with AppConstants.requestEnd as the id passed to
				// startPageWithId.
				PageNavigator.startPageWithId(MainFindDocActivity.this,
						PageEnum.DisByDepartment, AppConstants.requestEnd);

			}
		});

		btnBody.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(MainFindDocActivity.this,
						PageEnum.FindDoctorDiseaseDepart);
			}
		});

		choose_areaLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One method both opens and closes the popup.
				showPopWindow();
			}
		});
	}

	/**
	 * 填充Province、city、District数据
	 */
	final void setUpData() {
		// Runs once, when the popup is first built. The province index comes from the cached
		// find-doctor area: a layer-1 area matches itself, a layer-2 area its parent, and a
		// layer-3 area its parent's parent. Example: a district under city C under province P puts
		// the wheel on P.
		mViewProvince.setViewAdapter(new AreaWheelAdapter(this, ProvincesData));
		areaDatacity = MedicalDataCache.getInstance().getAreaById(
				DiseaseCache.getInstance().getFindDocAreaId());
		int currentIndex = 0;
		if (areaDatacity != null) {
			if (areaDatacity.Layer == 1) {
				currentIndex = MedicalDataCache.getInstance().indexOfArea(
						areaDatacity.Id, ProvincesData);
			}
			if (areaDatacity.Layer == 2) {
				currentIndex = MedicalDataCache.getInstance().indexOfArea(
						areaDatacity.ParentId, ProvincesData);
			}
			if (areaDatacity.Layer == 3) {
				AreaData district = MedicalDataCache.getInstance().getAreaById(
						areaDatacity.ParentId);
				currentIndex = MedicalDataCache.getInstance().indexOfArea(
						district.ParentId, ProvincesData);
			}
		}
		mViewProvince.setVisibleItems(5);
		mViewProvince.setCurrentItem(currentIndex);
		mViewCity.setVisibleItems(5);
		mViewDistrict.setVisibleItems(5);
		// updateCities goes on into updateAreas and getCurrentArea, so CurrentArea is set before
		// the popup is first shown and before OK can be pressed.
		updateCities();
	}

	/**
	 * Sets up listeners
	 */
	private void setUpListener() {
		// Changing listeners rebuild the lower wheels on each position change; the
		// scrolling-finished listeners repeat the same rebuild once a wheel stops.
		mViewProvince.addChangingListener(new WheelChangeListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();

			}
		});

		mViewProvince.addScrollingListener(new WheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Same steps as updateCities, run again when the province wheel stops scrolling.
				int currentItem = mViewProvince.getCurrentItem();
				AreaData linkageLevels = ProvincesData[currentItem];
				CityData = MedicalDataCache.getInstance().getChildAreas(
						linkageLevels.Id);
				if (CityData != null && CityData.length == 0) {
					CityData = MedicalDataCache.getInstance().concatAreas(
							new AreaData[] { linkageLevels }, CityData);
				}

				mViewCity.setViewAdapter(new AreaWheelAdapter(
						MainFindDocActivity.this, CityData));
				int index = 0;
				if (areaDatacity != null) {
					if (areaDatacity.Layer == 1 || areaDatacity.Layer == 2) {
						index = MedicalDataCache.getInstance().indexOfArea(
								areaDatacity.Id, CityData);
					}
					if (areaDatacity.Layer == 3) {
						index = MedicalDataCache.getInstance().indexOfArea(
								areaDatacity.ParentId, CityData);
					}
				}
				mViewCity.setCurrentItem(index);
				updateAreas();

			}
		});

		mViewCity.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();
			}
		});
		mViewCity.addScrollingListener(new WheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int currentItem = mViewCity.getCurrentItem();
				AreaData linkageLevelss = CityData[currentItem];

				DistrictData = MedicalDataCache.getInstance().getChildAreas(
						linkageLevelss.Id);
				// Same steps as updateAreas: the city's "all" copy comes first, followed by its
				// children, or the copy alone when there are none.
				if (DistrictData == null) {
					DistrictData = new AreaData[] { MedicalDataCache
							.getInstance().copyWithAllOption(linkageLevelss) };
				} else {

					DistrictData = MedicalDataCache
							.getInstance()
							.concatAreas(
									new AreaData[] { MedicalDataCache
											.getInstance()
											.copyWithAllOption(linkageLevelss) },
									DistrictData);
				}

				mViewDistrict.setViewAdapter(new AreaWheelAdapter(
						MainFindDocActivity.this, DistrictData));
				// As in updateAreas, the cached find-doctor id is matched directly against the
				// district entries.
				int index = MedicalDataCache.getInstance().indexOfArea(
						DiseaseCache.getInstance().getFindDocAreaId(), DistrictData);
				mViewDistrict.setCurrentItem(index);
				getCurrentArea();
			}
		});

		mViewDistrict.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				getCurrentArea();
			}
		});
	}

	/**
	 * Updates the district wheel
	 */
	final void updateAreas() {
		// The district list is an "all" copy of the chosen city made by copyWithAllOption,
		// followed by the city's children. Example: a city with 3 children gives 4 entries, with
		// the copy at index 0; a city whose children come back null gives just the copy.
		int pCurrent = mViewCity.getCurrentItem();
		AreaData linkageLevels = CityData[pCurrent];

		DistrictData = MedicalDataCache.getInstance().getChildAreas(
				linkageLevels.Id);
		if (DistrictData == null) {
			DistrictData = new AreaData[] { MedicalDataCache.getInstance()
					.copyWithAllOption(linkageLevels) };
		} else {

			DistrictData = MedicalDataCache.getInstance().concatAreas(
					new AreaData[] { MedicalDataCache.getInstance()
							.copyWithAllOption(linkageLevels) }, DistrictData);
		}

		mViewDistrict.setViewAdapter(new AreaWheelAdapter(this, DistrictData));
		// The district wheel is preselected by looking up the cached find-doctor id directly among
		// these entries.
		int index = MedicalDataCache.getInstance().indexOfArea(
				DiseaseCache.getInstance().getFindDocAreaId(), DistrictData);
		mViewDistrict.setCurrentItem(index);
		getCurrentArea();
	}

	final void getCurrentArea() {

		// The current district position selects CurrentArea, and its Name becomes selsectedName,
		// which the OK button later saves.
		int currentItemDistrict = mViewDistrict.getCurrentItem();
		// The chosen district is kept only in memory here. Persisting it goes through saveSelectedArea.
		CurrentArea = DistrictData[currentItemDistrict];

		selsectedName = CurrentArea.Name;

	}

	/**
	 * Updates the city wheel
	 */
	final void updateCities() {
		// The city list is the chosen province's children.
		int pCurrent = mViewProvince.getCurrentItem();
		AreaData linkageLevels = ProvincesData[pCurrent];

		CityData = MedicalDataCache.getInstance().getChildAreas(
				linkageLevels.Id);

		// When the province has an empty child list, the province itself becomes the only entry,
		// so the wheel still offers one choice.
		if (CityData != null && CityData.length == 0) {
			CityData = MedicalDataCache.getInstance().concatAreas(
					new AreaData[] { linkageLevels }, CityData);
		}

		mViewCity.setViewAdapter(new AreaWheelAdapter(this, CityData));
		int index = 0;
		// City preselection: a layer-1 or layer-2 area matches its own id, a layer-3 area matches
		// its parent id.
		if (areaDatacity != null) {
			if (areaDatacity.Layer == 1 || areaDatacity.Layer == 2) {
				index = MedicalDataCache.getInstance().indexOfArea(
						areaDatacity.Id, CityData);
			}
			if (areaDatacity.Layer == 3) {
				index = MedicalDataCache.getInstance().indexOfArea(
						areaDatacity.ParentId, CityData);
			}

		}
		mViewCity.setCurrentItem(index);

		updateAreas();
	}

	public void showPopWindow() {

		// The popup and its wheels are built once and reused; later calls only toggle whether it
		// is shown.
		if (popupWindow == null) {
			View view = LayoutInflater.from(MainFindDocActivity.this).inflate(
					R.layout.layout_pop_area, null);
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			// 这行非常关键，没有这行点击窗口外面的区域不会消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);

			mViewProvince = (WheelView) view.findViewById(R.id.id_province);
			mViewCity = (WheelView) view.findViewById(R.id.id_city);
			mViewDistrict = (WheelView) view.findViewById(R.id.id_area);

			viewOther = view.findViewById(R.id.viewOther);
			popLL = (LinearLayout) view.findViewById(R.id.popLL);
			btnCancel = (Button) view.findViewById(R.id.btnCancel);
			btnOk = (Button) view.findViewById(R.id.btnOk);

			// Listeners are attached before setUpData fills and positions the wheels.
			setUpListener();
			// 取消或点击空白处关闭窗口，确定则保存所选区域
			OnClickListener close = new OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopWindow();
				}
			};
			btnCancel.setOnClickListener(close);
			viewOther.setOnClickListener(close);
			btnOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// CurrentArea was set by the setUpData chain. Updating AreaID means that when
					// the id is positive, a location callback arriving later cannot override the
					// user's choice.
					saveSelectedArea(selsectedName, CurrentArea.Id);
					AreaID = CurrentArea.Id;
					choose_areText.setText(selsectedName);
					showPopWindow();
				}
			});
			setUpData();
		}
		// Toggle: if showing, the panel slides out and the popup is dismissed; otherwise it slides
		// in and the popup is shown at the bottom of the window, anchored through findDoc_ll.
		if (popupWindow.isShowing()) {
			popLL.startAnimation(AnimationUtils.loadAnimation(
					MainFindDocActivity.this, R.anim.out_from_bottom));

			popupWindow.dismiss();
		} else {
			choose_areaLL.setEnabled(true);
			popLL.startAnimation(AnimationUtils.loadAnimation(
					MainFindDocActivity.this, R.anim.in_from_bottom));
			popupWindow.showAtLocation(findDoc_ll, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void refreshUI() {
		
	}

	/**
	 * 推荐 加载推荐医生数据
	 */
	@InjectEvent(EventCode.WellknownDoctorUI)
	public void loadData(CodedEvent codedEvent) {
		// The list is untyped and each element is cast to S_DocRecIMGData where used; the adapter
		// and click listener below keep this same list reference.
		final List list = DiseaseCache.getInstance().getDocRecImgs();
		// 少于三条推荐医生时不显示
		if (list != null && list.size() >= 3) {
				
				// This is the only place the strip is made visible; with a null list or fewer than
				// three items its visibility is left as it was.
				find_doc_bottom_sv.setVisibility(View.VISIBLE);
				mAdapter = new InnerScrollView.PageAdapter() {
					@Override
					public int getCount() {
						return list.size();
					}
					
					@SuppressWarnings("deprecation")
					@Override
					public View getView(InnerScrollView parent, int position) {
						// A new item view is inflated for every position, with no reuse of earlier
						// views.
						View view = mInflater
								.inflate(R.layout.doctor_find_homepage_item1, null);
						
						TextView doctor_find_hospital_name = (TextView) view
								.findViewById(R.id.doctor_find_hospital_name);
						
						TextView doctor_find_hospital_tese = (TextView) view
								.findViewById(R.id.doctor_find_hospital_tese);
						TextView doctor_find_hospital_level = (TextView) view
								.findViewById(R.id.doctor_find_hospital_level);
						RoundImageView iv_ima_advertising = (RoundImageView) view
								.findViewById(R.id.doctor_find_doctor_icon);
						doctor_find_hospital_name
						.setText(((S_DocRecIMGData) list.get(position)).Name);
						// A blank ClinicTitle or Good field is shown as empty text.
						doctor_find_hospital_tese
								.setText(CommonUtil.isBlank(((S_DocRecIMGData) list
										.get(position)).ClinicTitle) ? "" : ((S_DocRecIMGData) list
												.get(position)).ClinicTitle);
						doctor_find_hospital_level
								.setText(CommonUtil.isBlank(((S_DocRecIMGData) list
										.get(position)).Good) ? "" : ((S_DocRecIMGData) list
												.get(position)).Good);
						
						downLoadImage(((S_DocRecIMGData) list
								.get(position)), iv_ima_advertising);
						
						return view;
					}

				};
				find_doc_bottom_sv.setAdapter(mAdapter);

				find_doc_bottom_sv
						.setOnItemClickListener(new InnerScrollView.OnItemClickListener() {
							@Override
							public void onItemClick(int position, View view) {
								// A tap sends its own statistic code, then stores the doctor's id
								// and name in HealthManager before opening InformationFragment; a
								// null entry sends the statistic but opens nothing.
								StatisticsManager.getInstance().sendClickStat(
										Statistical.STATISTICAL_APPEVENT
												.getCode(), 196634, "");
								S_DocRecIMGData recData = (S_DocRecIMGData) list
										.get(position);
								if (recData != null) {

									HealthManager.getInstance().setDoctorId(
											recData.Id);
									HealthManager.getInstance().setDoctorName(
											recData.Name);
									PageNavigator
											.startPage(
													MainFindDocActivity.this,
													PageEnum.InformationFragment);
								}
							}

						});
				
		}
		
	}
	
	
	final void downLoadImage(S_DocRecIMGData item, ImageView image) {
		if (item != null) {
			// A null item leaves the image view untouched. Options are rebuilt on each call and
			// cache both in memory and on disk; RGB_565 uses 2 bytes per pixel instead of the 4 of
			// ARGB_8888, halving bitmap memory.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			// None of the loading callbacks do anything, so a failed load leaves the view as it
			// was.
			ImageLoader.getInstance().displayImage(item.ImgUrl, image,
					options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		}
	}

}
