/*
 * Shows a pull-to-refresh list of health check-up packages that can be filtered by city, by crowd
 * and by sort order. When the UI is set up, a one-shot Baidu location listener sets cityId (or
 * falls back to 广州市 with id 257) and then makes the first list request. Three header tabs toggle a
 * dropdown overlay whose list comes either from server replies (HealthCityTo, HealthPersonTo) or
 * from the local composites labels. The IS_* flags decide which filter a dropdown pick changes. A
 * pick resets pageIndex in the shared HealthDataStore and calls Load, and the returned packages
 * are shown in HealthCheckUpTo.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.HealthCheckupAdapter;
import app.adapter.HealthSelectAdapter;

import app.data.HealthDataStore;
import app.data.PushGudidManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthCity;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.VO.S_HealthPerson;
import com.jaldenia.VO.S_HealthSelectData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 功能：健康管理-体检套餐
 */
@InjectView(R.layout.health_checkup_layout_test)
public class HealthCheckUpActivity extends BaseControl {

	/**
	 * Overlay that holds the dropdown; updateTop shows or hides it and GoneView hides it.
	 */
	@InjectView(R.id.fl_alert)
	private FrameLayout fl_alert;
	/**
	 * Tapping this view closes the dropdown through GoneView.
	 */
	@InjectView(R.id.alert_view)
	private View alert_view;
	@InjectView(R.id.ll_area)
	private LinearLayout ll_area;
	@InjectView(R.id.ll_crowd)
	private LinearLayout ll_crowd;
	@InjectView(R.id.ll_composite)
	private LinearLayout ll_composite;

	@InjectView(R.id.tv_area)
	TextView tv_area;
	@InjectView(R.id.tv_crowd)
	TextView tv_crowd;
	@InjectView(R.id.tv_composite)
	TextView tv_composite;

	@InjectView(R.id.arrow_area)
	private ImageView arrow_area;
	@InjectView(R.id.arrow_crowd)
	private ImageView arrow_crowd;
	@InjectView(R.id.arrow_composite)
	private ImageView arrow_composite;

	/**
	 * Dropdown list; updateSelectList gives it a new adapter each time it is filled.
	 */
	@InjectView(R.id.lv_select)
	private ListView lv_select;
	@InjectView(R.id.lvHealthCheckUp)
	PullToRefreshListView lvHealthCheckUp;

	/**
	 * Sent as the "city" parameter; it starts at 257, the same id the 广州市 fallback uses when no
	 * location fix supplies a city.
	 */
	int cityId = 257;
	/**
	 * Sent as "person"; 0 matches the "不限人群" entry that HealthPersonTo always puts first.
	 */
	int personId = 0;
	/**
	 * The chosen composites label text itself is sent as "order"; it stays empty until a sort
	 * option is picked.
	 */
	String order = "";

	HealthSelectAdapter adapter;
	/**
	 * At most one of the three flags is true: updateTop sets one and clears the others, and
	 * GoneView clears them all. The set flag decides which filter a dropdown click changes and
	 * which adapter settings updateSelectList uses.
	 */
	boolean IS_AREA = false;
	boolean IS_CROWD = false;
	private boolean IS_COMPOSITE = false;

	/**
	 * Sort options for the composite tab; their order gives the positions stored in packagePage.
	 */
	private String[] composites = { "综合排序", "价格最高", "价格最低", "预约最多", "折扣最多",
			"最新发布", };

	private HealthCheckupAdapter listAdapter;
	/**
	 * Shared source list for the dropdown; updateTop, HealthCityTo and HealthPersonTo each clear
	 * it and refill it before calling updateSelectList.
	 */
	private List s_healthSelectDataList = new ArrayList<S_HealthSelectData>();
	private List s_healthOrderList = new ArrayList<S_HealthOrder>();
	private List s_healthCityList = new ArrayList<S_HealthCity>();
	/**
	 * Located city, or the 广州市 fallback; HealthCityTo puts it first in the city dropdown.
	 */
	S_HealthCity s_healthCity2 = null;
	/**
	 * True only when a location fix supplied a parsable city; it chooses areaType 0 rather than 4
	 * for the city dropdown.
	 */
	boolean lbsisfail = false;
	/**
	 * Kept so onDestroy can unregister the listener if no fix arrived before the activity ends.
	 */
	private BDLocationListener locationListener;
	private List s_healthPersonList = new ArrayList<S_HealthPerson>();
	/**
	 * oldTextView and oldImageView are the last highlighted tab and are always set together, so
	 * checking oldImageView alone is enough before resetting both.
	 */
	private TextView oldTextView;
	private ImageView oldImageView;

	/**
	 * Registers the listener and starts the client, then returns whatever s_healthCity2 holds at
	 * that moment; the fix itself is handled in the callback.
	 */
	private S_HealthCity getGPSCity() {

		ContextUtil.getInstance().mLocationClient
				.registerLocationListener(locationListener = new BDLocationListener() {

					@Override
					public void onReceiveLocation(BDLocation location) {

						// Network, offline and GPS fixes are handled alike; lbsisfail is true only
						// when one of them supplied a city. A city code that is not a decimal integer
						// counts as no fix, so the 广州市 default is used.
						try {
						if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
							lbsisfail = true;
							s_healthCity2 = new S_HealthCity();
							s_healthCity2.title = location.getCity();
							s_healthCity2.cityid = Integer.parseInt(location
									.getCityCode());
							System.out.println("TypeNetWorkLocation、、、、、"
									+ location.getCity()
									+ "::::"
									+ Integer.parseInt(location.getCityCode()));

						} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
							lbsisfail = true;
							s_healthCity2 = new S_HealthCity();
							s_healthCity2.title = location.getCity();
							s_healthCity2.cityid = Integer.parseInt(location
									.getCityCode());
							System.out.println("TypeOffLineLocation、、、、、"
									+ location.getCity()
									+ "::::"
									+ Integer.parseInt(location.getCityCode()));

						} else if (location.getLocType() == BDLocation.TypeGpsLocation) {
							lbsisfail = true;
							s_healthCity2 = new S_HealthCity();
							System.out.println("location ---------"
									+ location.getCityCode() + ", "
									+ location.getCity());
							s_healthCity2.title = location.getCity();
							s_healthCity2.cityid = Integer.parseInt(location
									.getCityCode());
							System.out.println("TypeGpsLocation、、、、、"
									+ location.getCity()
									+ "::::"
									+ Integer.parseInt(location.getCityCode()));
						} else {
							lbsisfail = false;
						}
						} catch (NumberFormatException ex) {
							lbsisfail = false;
							s_healthCity2 = null;
						}
						// Stopping the client and unregistering this listener makes it handle only
						// the first location result.
						ContextUtil.getInstance().mLocationClient.stop();
						ContextUtil.getInstance().mLocationClient
								.unRegisterLocationListener(this);

						// The first package request after startup comes from here, because
						// initListener does not call Load itself.
						if (s_healthCity2 != null) {
							tv_area.setText(s_healthCity2.title);
							HealthCheckUpActivity.this.cityId = s_healthCity2.cityid;
						} else {
							s_healthCity2 = new S_HealthCity();
							tv_area.setText("广州市");
							s_healthCity2.title = "广州市";
							s_healthCity2.cityid = 257;
							cityId = 257;
						}
						HealthDataStore.getInstance().pageIndex = 0;
						Load(URLLoadingState.FULL_LOADING);
					}
				});

		ContextUtil.getInstance().mLocationClient.start();

		return s_healthCity2;
	}

	/**
	 * Runs from onInitUI. It starts the location lookup and then wires the tabs, the dropdown, the
	 * package list and the pull-to-refresh handlers.
	 */
	private void initListener() {

		getGPSCity();

		// If the fix has not arrived yet, this sets the 广州市 fallback; a later callback overwrites
		// s_healthCity2 and tv_area.
		if (s_healthCity2 != null) {
			tv_area.setText(s_healthCity2.title);
		} else {
			s_healthCity2 = new S_HealthCity();
			tv_area.setText("广州市");
			s_healthCity2.title = "广州市";
			s_healthCity2.cityid = 257;
		}

		ll_area.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateTop(R.id.ll_area);
			}
		});

		ll_crowd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateTop(R.id.ll_crowd);
			}
		});

		ll_composite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateTop(R.id.ll_composite);
			}
		});

		alert_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				GoneView();
			}
		});

		// A pick is applied to the filter whose flag is set. Its position is stored in
		// medicalPage, itemPage or packagePage so that reopening the dropdown highlights it again.
		// The list then reloads from page 0.
		lv_select.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				S_HealthSelectData data = (S_HealthSelectData) parent
						.getItemAtPosition(position);

				if (IS_AREA) {
					HealthDataStore.getInstance().medicalPage = position;
					tv_area.setText(data.select);
					cityId = data.id;
				} else if (IS_CROWD) {
					HealthDataStore.getInstance().itemPage = position;
					tv_crowd.setText(data.select);
					personId = data.id;
				} else {
					HealthDataStore.getInstance().packagePage = position;
					tv_composite.setText(data.select);
					order = data.select;
				}

				adapter.setSelectedIndex(position);
				adapter.notifyDataSetChanged();
				GoneView();

				HealthDataStore.getInstance().pageIndex = 0;
				Load(URLLoadingState.FULL_LOADING);
			}
		});

		// Closes any open detail page and hands the package id to HealthDataStore. The detail
		// opens on tab 0, and PushGudidManager.isLoaded is cleared before navigating.
		lvHealthCheckUp.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 判断如果存在旧的页面就关闭
				AppManager.getAppManager().finishActivity(
						CheckUpDetailFragmentActivity.class);

				S_HealthOrder d = (S_HealthOrder) parent
						.getItemAtPosition(position);
				// package_id is a string and must be a decimal integer here, or parseInt throws.
				HealthDataStore.getInstance().setPackageId(
						Integer.parseInt(d.package_id));
				HealthDataStore.getInstance().setStartTab(0);

				PushGudidManager.getInstance().isLoaded = false;
				PageNavigator.startPage(HealthCheckUpActivity.this,
						PageEnum.CheckUpDetailFragment);
			}
		});

		// Pulling is enabled only from the start. Labels are set for both ends of the list.
		lvHealthCheckUp.onRefreshComplete();
		lvHealthCheckUp.setScrollingWhileRefreshingEnabled(true);
		lvHealthCheckUp.setMode(Mode.PULL_FROM_START);
		lvHealthCheckUp.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		lvHealthCheckUp.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.release_to_refresh));
		lvHealthCheckUp.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		lvHealthCheckUp.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		lvHealthCheckUp.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				DateUtils.formatDateTime(
						HealthCheckUpActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down sets loaded to true, restarts at page 0 and reloads without a loading
				// indicator; QuickRefreshTask handles the refresh view.
				HealthDataStore.getInstance().loaded = true;
				HealthDataStore.getInstance().pageIndex = 0;
				Load(URLLoadingState.NO_SHOW);
				new QuickRefreshTask(HealthCheckUpActivity.this.lvHealthCheckUp)
						.execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				DateUtils.formatDateTime(
						HealthCheckUpActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Pages forward only while loaded is false. Because pull-down sets it to true,
				// after a pull-down this branch shows the no-data label and runs SlowRefreshTask
				// instead.
				if (!HealthDataStore.getInstance().loaded) {
					HealthDataStore.getInstance().pageIndex++;
					Load(URLLoadingState.NO_SHOW);
				} else {
					refreshView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel(
									new StringBuilder().append("无数据可加载！")
											.toString());
					new SlowRefreshTask(HealthCheckUpActivity.this.lvHealthCheckUp)
							.execute();
				}
			}
		});
	}

	private void show() {

	}

	/**
	 * Puts the last highlighted tab back to black72/img509, hides the overlay and clears every
	 * flag, so the next tab click opens its dropdown instead of toggling it closed.
	 */
	final void GoneView() {

		if (oldImageView != null) {
			oldTextView.setTextColor(getResources().getColor(R.color.black72));
			oldImageView.setBackgroundResource(R.drawable.img509);
		}

		fl_alert.setVisibility(View.GONE);
		IS_AREA = false;
		IS_CROWD = false;
		IS_COMPOSITE = false;
	}

	/**
	 * Builds a fresh adapter over the list. For areaType it uses 0 when a fix supplied the city
	 * and 4 otherwise; crowd uses 1 and composite uses 2. The previously stored position is
	 * restored as the selection.
	 */
	private void updateSelectList(List<S_HealthSelectData> list) {
		adapter = new HealthSelectAdapter(HealthCheckUpActivity.this);
		adapter.setItems(list);

		if (IS_AREA) {
			if (s_healthCity2 != null && lbsisfail) {
				adapter.setAreaType(0);
			} else {
				adapter.setAreaType(4);
			}
			adapter.setSelectedIndex(HealthDataStore.getInstance()
					.medicalPage);

		} else if (IS_CROWD) {
			adapter.setAreaType(1);
			adapter.setSelectedIndex(HealthDataStore.getInstance()
					.itemPage);
		} else {
			adapter.setAreaType(2);
			adapter.setSelectedIndex(HealthDataStore.getInstance()
					.packagePage);
		}

		lv_select.setAdapter(adapter);
	}

	/**
	 * Clicking the tab that is already open closes it. Clicking any other tab opens that one,
	 * highlights it and makes its flag the only one set. Area and crowd then send a request whose
	 * reply refills the list, while composite fills the list at once from composites. For example,
	 * two clicks on ll_area first open the city dropdown and request cities, then hide the overlay
	 * and clear IS_AREA.
	 */
	final void updateTop(int viewId) {
		// Clearing first means a tab whose data arrives by event shows an empty dropdown until its
		// reply handler refills it.
		s_healthSelectDataList.clear();
		if (oldImageView != null) {
			oldTextView.setTextColor(getResources().getColor(R.color.black72));
			oldImageView.setBackgroundResource(R.drawable.img509);
		}

		if (viewId == R.id.ll_area) {
			if (IS_AREA) {
				fl_alert.setVisibility(View.GONE);
				tv_area.setTextColor(getResources().getColor(R.color.black72));
				arrow_area.setBackgroundResource(R.drawable.img509);
				IS_AREA = false;
			} else {
				fl_alert.setVisibility(View.VISIBLE);
				oldTextView = tv_area;
				oldImageView = arrow_area;
				tv_area.setTextColor(getResources().getColor(R.color.green8b));
				arrow_area.setBackgroundResource(R.drawable.img513);
				IS_AREA = true;
				IS_COMPOSITE = false;
				IS_CROWD = false;
				DispatchEvent(new RequestEvent(EventCode.HealthCity,
						URLLoadingState.NO_SHOW));
			}
		} else if (viewId == R.id.ll_crowd) {
			if (IS_CROWD) {
				fl_alert.setVisibility(View.GONE);
				tv_crowd.setTextColor(getResources().getColor(R.color.black72));
				arrow_crowd.setBackgroundResource(R.drawable.img509);
				IS_CROWD = false;
			} else {
				fl_alert.setVisibility(View.VISIBLE);
				oldTextView = tv_crowd;
				oldImageView = arrow_crowd;
				tv_crowd.setTextColor(getResources().getColor(R.color.green8b));
				arrow_crowd.setBackgroundResource(R.drawable.img513);
				IS_CROWD = true;
				IS_AREA = false;
				IS_COMPOSITE = false;
				DispatchEvent(new RequestEvent(EventCode.HealthPerson,
						URLLoadingState.NO_SHOW));
			}
		} else {
			if (IS_COMPOSITE) {
				fl_alert.setVisibility(View.GONE);
				tv_composite.setTextColor(getResources().getColor(
						R.color.black72));
				arrow_composite.setBackgroundResource(R.drawable.img509);
				IS_COMPOSITE = false;
			} else {
				fl_alert.setVisibility(View.VISIBLE);
				oldTextView = tv_composite;
				oldImageView = arrow_composite;
				tv_composite.setTextColor(getResources()
						.getColor(R.color.green8b));
				arrow_composite.setBackgroundResource(R.drawable.img513);
				IS_COMPOSITE = true;
				IS_AREA = false;
				IS_CROWD = false;
				for (int i = 0; i < composites.length; i++) {
					S_HealthSelectData data = new S_HealthSelectData();
					data.select = composites[i];
					s_healthSelectDataList.add(data);
				}
			}
		}
		// Runs on every path. After a close no flag is set, so the adapter gets the composite
		// settings over an empty list behind the hidden overlay.
		updateSelectList(s_healthSelectDataList);
	}

	@Override
	public void refreshUI() {

	}

	/**
	 * 获取网络返回的健康列表
	 */
	@InjectEvent(EventCode.HealthCheckUpUI)
	public void HealthCheckUpTo(CodedEvent e) {
		// Takes the current details from the store and stops the refresh indicator. The list
		// adapter is created on the first reply and only updated on later ones.
		s_healthOrderList = HealthDataStore.getInstance().getDetails();
		System.out.println("size -----------" + s_healthOrderList.size());

		lvHealthCheckUp.onRefreshComplete();

		if (listAdapter != null) {
			listAdapter.setItems(s_healthOrderList);
			listAdapter.notifyDataSetChanged();
		} else {
			listAdapter = new HealthCheckupAdapter(HealthCheckUpActivity.this);
			listAdapter.setItems(s_healthOrderList);
			lvHealthCheckUp.setAdapter(listAdapter);
		}
	}

	/**
	 * 获取城市列表
	 */
	@InjectEvent(EventCode.HealthCityUI)
	public void HealthCityTo(CodedEvent e) {
		// The located city comes first, followed by the server cities. A server entry with the
		// same cityid is skipped so that city is not listed twice. For example, located id 5 and
		// server ids 3, 5 and 7 give the located title, then 3, then 7. Positions therefore refer
		// to this merged list, not to the server list.
		int i;
		s_healthSelectDataList.clear();

		if (s_healthCity2 != null) {
			S_HealthSelectData data = new S_HealthSelectData();
			data.select = s_healthCity2.title;
			data.id = s_healthCity2.cityid;
			s_healthSelectDataList.add(data);
		}

		s_healthCityList = HealthDataStore.getInstance().getCities();
		for (i = 0; i < s_healthCityList.size(); i++) {
			S_HealthSelectData data = new S_HealthSelectData();
			S_HealthCity city = (S_HealthCity) s_healthCityList.get(i);

			if (s_healthCity2 != null) {
				if (s_healthCity2.cityid != city.cityid) {
					data.select = city.title;
					data.id = city.cityid;
					s_healthSelectDataList.add(data);
				}
			} else {
				data.select = city.title;
				data.id = city.cityid;
				s_healthSelectDataList.add(data);
			}
		}

		updateSelectList(s_healthSelectDataList);
	}

	/**
	 * 获取人群列表
	 */
	@InjectEvent(EventCode.HealthPersonUI)
	public void HealthPersonTo(CodedEvent e) {
		// "不限人群" with id 0 is always entry 0, so each server person appears one position later
		// than in getPersons.
		int i;

		s_healthPersonList = HealthDataStore.getInstance().getPersons();
		s_healthSelectDataList.clear();

		S_HealthSelectData data0 = new S_HealthSelectData();
		data0.id = 0;
		data0.select = "不限人群";
		s_healthSelectDataList.add(data0);

		for (i = 0; i < s_healthPersonList.size(); i++) {
			S_HealthSelectData data = new S_HealthSelectData();
			S_HealthPerson city = (S_HealthPerson) s_healthPersonList.get(i);

			data.select = city.title;
			data.id = city.personid;
			s_healthSelectDataList.add(data);
		}

		updateSelectList(s_healthSelectDataList);
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		// Setting up the UI also starts the location lookup, which in turn triggers the first
		// package load.
		initListener();
	}

	@Override
	protected void onRequest() {
		// Each new request starts from page 0.
		HealthDataStore.getInstance().pageIndex = 0;
	}

	/**
	 * Collects every filter as a string in a TreeMap, so the keys are sorted; limit is fixed at
	 * 100. For example, cityId 257, personId 0, an empty order and page 0 give {city=257,
	 * limit=100, order=, page=0, person=0}.
	 */
	final void Load(URLLoadingState state) {
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("city", ""+this.cityId);
		params.put("person", ""+this.personId);
		params.put("order", ""+this.order);
		params.put("limit", "100");
		params.put("page","" + HealthDataStore.getInstance().pageIndex);
		DispatchEvent(new RequestEvent(EventCode.HealthCheckUp, null, params,
				state));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paging lives in the shared HealthDataStore singleton, so it is reset whenever this
		// screen stops.
		HealthDataStore.getInstance().resetPaging();
	}

	@Override
	protected void onDestroy() {
		// The callback unregisters itself only after a location result; this covers an activity
		// destroyed before one arrived.
		if (locationListener != null) {
			ContextUtil.getInstance().mLocationClient
					.unRegisterLocationListener(locationListener);
		}
		super.onDestroy();
	}
}
