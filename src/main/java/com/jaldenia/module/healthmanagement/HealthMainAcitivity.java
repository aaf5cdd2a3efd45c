/*
 * The home screen of the health module. onRequest asks for the main data. The HealthMainUI event
 * reads the packages and the ad institutions from HealthDataStore. Ads fill the Gallery banner,
 * and packages fill the grid. A grid tap stores the package id and starting tab, then opens the
 * details page. "More" opens the package list, closing any open copy first.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.adapter.BannerAdapter;
import app.adapter.PhysicalExamAdapter;

import app.data.HealthDataStore;
import app.data.PushGudidManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康管理首页：顶部广告轮播(点击进入套餐详情)，下面是推荐的体检套餐，"更多"进入体检套餐列表。
 */
@InjectView(R.layout.health_main_layout)
public class HealthMainAcitivity extends BaseControl {

	@InjectView(R.id.health_viewpager)
	private Gallery health_viewpager;
	@InjectView(R.id.ll_more)
	private LinearLayout ll_more;
	@InjectView(R.id.noscroller_gv)
	private GridView noscroller_gv;

	private BannerAdapter bannerAdapter;
	private PhysicalExamAdapter examAdapter;

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		bannerAdapter = new BannerAdapter(this);
		examAdapter = new PhysicalExamAdapter(this);
		noscroller_gv.setAdapter(examAdapter);
		noscroller_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				S_HealthOrder order = (S_HealthOrder) parent.getItemAtPosition(position);
				// 先关掉已打开的套餐详情
				AppManager.getAppManager().finishActivity(CheckUpDetailFragmentActivity.class);
				// package_id is a String here. A non-numeric value makes parseInt throw
				// NumberFormatException.
				HealthDataStore.getInstance().setPackageId(Integer.parseInt(order.package_id));
				// The details page is opened on tab 0 each time.
				HealthDataStore.getInstance().setStartTab(0);
				PushGudidManager.getInstance().isLoaded = false;
				PageNavigator.startPage(HealthMainAcitivity.this, PageEnum.CheckUpDetailFragment);
			}
		});
		ll_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(HealthCheckUpActivity.class);
				PageNavigator.startPage(HealthMainAcitivity.this, PageEnum.HealthCheckUp);
			}
		});
	}

	@Override
	protected void onRequest() {
		showLoading();
		DispatchEvent(new RequestEvent(EventCode.HealthMain, URLLoadingState.FULL_LOADING));
	}

	@InjectEvent(EventCode.HealthMainUI)
	public void HealthMainUI(CodedEvent event) {
		List packages = HealthDataStore.getInstance().getPackages();
		List ads = HealthDataStore.getInstance().getInstitutions();
		// The page counts as empty only when both lists are empty; either one alone is enough to
		// show it.
		if (packages.size() == 0 && ads.size() == 0) {
			hideLoading(3);
			return;
		}
		hideLoading(4);
		if (ads.size() > 0) {
			List images = new ArrayList();
			for (int i = 0; i < ads.size(); i++) {
				images.add("http://" + ((S_HealthOrder) ads.get(i)).img);
			}
			health_viewpager.setVisibility(View.VISIBLE);
			// Images and the order list go to the same adapter, so a banner tap can resolve to its
			// order.
			bannerAdapter.setImagesAndType(images, 0);
			bannerAdapter.setOrders(new ArrayList(ads));
			health_viewpager.setAdapter(bannerAdapter);
			// 从中间开始，左右都可以一直滑动
			health_viewpager.setSelection(images.size() * 1000);
		} else {
			// Without ads the banner is removed from the layout entirely, not just hidden.
			health_viewpager.setVisibility(View.GONE);
		}
		// A copy is handed over, so later changes to the store's list do not reach the grid until
		// the next event.
		examAdapter.setItems(new ArrayList(packages));
		examAdapter.notifyDataSetChanged();
	}

	@Override
	public void refreshUI() {
	}
}
