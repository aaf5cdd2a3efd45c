/*
 * Shared body of the five regimen sections. A subclass passes its banner type and request code to
 * the constructor, calls initSectionUI from onInitUI, and forwards its result event to
 * showSection. onRequest fetches only when needRequest says so and clears the flag first; onReload
 * always fetches. showSection rebuilds the banner gallery from the recommendations and the list
 * from the sections.
 */
package com.jaldenia.module.regimen.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.BannerAdapter;
import app.adapter.RegimenAdapter;

import app.data.ArticleSectionManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.VO.S_ArticleBannerData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * 养生指导五个栏目共用的界面：顶部推荐文章轮播图及其标题，下面是各子栏目的三篇文章。
 * 数据由 ArticleSectionManager 按栏目请求，结果事件由各栏目自己的 @InjectEvent 方法转到 showSection。
 */
abstract class RegimenSectionFrag extends BaseFragment {

	/** BannerAdapter 的类型，1 养生 2 营养 3 两性 4 中医 5 美容 */
	private final int bannerType;
	private final EventCode sectionCode;

	private Gallery vpImage;
	private TextView imageTitle;
	private ListView listview;
	private BannerAdapter bannerAdapter;
	private RegimenAdapter regimenAdapter;
	/**
	 * Titles kept parallel to the banner images. The list is replaced on each showSection, so the
	 * selection listener always reads the current set.
	 */
	private List bannerTitles = new ArrayList();

	RegimenSectionFrag(int bannerType, EventCode sectionCode) {
		this.bannerType = bannerType;
		this.sectionCode = sectionCode;
	}

	/** 本栏目是否还没有请求过(ArticleSectionManager 的 xxxVisible) */
	abstract boolean needRequest();

	abstract void setRequested();

	/**
	 * Must run from the subclass's onInitUI before any showSection, because showSection uses the
	 * views and adapters set here.
	 */
	final void initSectionUI(View vpImageView, TextView imageTitle, ListView listview) {
		this.vpImage = (Gallery) vpImageView;
		this.imageTitle = imageTitle;
		this.listview = listview;
		bannerAdapter = new BannerAdapter(getActivity());
		regimenAdapter = new RegimenAdapter(getActivity());
		listview.setAdapter(regimenAdapter);
		vpImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (bannerTitles.size() > 0) {
					// The gallery starts far past the end of the list, so the position is wrapped.
					// For example, with 3 banners, position 3001 shows title 1.
					RegimenSectionFrag.this.imageTitle.setText((String) bannerTitles.get(position % bannerTitles.size()));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 滑动轮播图时不让外层的 ViewPager 切换栏目
		vpImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (ArticleSectionManager.getInstance().viewPager != null) {
					// While a finger is down or moving, the outer pager is told not to intercept;
					// on ACTION_UP it may intercept again. Returning false leaves the gallery's
					// own touch handling in place.
					ArticleSectionManager.getInstance().viewPager
							.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
				}
				return false;
			}
		});
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onRequest() {
		if (needRequest()) {
			// The flag is cleared before the dispatch, so a second onRequest before the answer
			// arrives sends no duplicate request.
			setRequested();
			request(URLLoadingState.FULL_LOADING);
		}
	}

	@Override
	public void onReload() {
		request(URLLoadingState.FULL_LOADING);
	}

	private void request(URLLoadingState state) {
		showLoading();
		DispatchEvent(new RequestEvent(sectionCode, state));
	}

	/**
	 * 显示栏目数据。事件值 4 为成功，1 为请求失败。
	 */
	final void showSection(IntValueEvent event, List recommends, List sections) {
		// The event value reaches hideLoading before the failure check, so the loading indicator
		// ends on failure too.
		hideLoading(event.getValue());
		if (event.getValue() == 1) {
			return;
		}
		List images = new ArrayList();
		List ids = new ArrayList();
		bannerTitles = new ArrayList();
		for (int i = 0; i < recommends.size(); i++) {
			S_ArticleBannerData banner = (S_ArticleBannerData) recommends.get(i);
			images.add(banner.WapPicUrl);
			ids.add(banner.ArticleId);
			bannerTitles.add(banner.ArticleTitle);
		}
		if (images.size() > 0) {
			vpImage.setVisibility(View.VISIBLE);
			imageTitle.setVisibility(View.VISIBLE);
			bannerAdapter.setImagesAndType(images, bannerType);
			bannerAdapter.setIdsAndUrls(ids, bannerTitles);
			vpImage.setAdapter(bannerAdapter);
			// 从中间开始，左右都可以一直滑动
			vpImage.setSelection(images.size() * 1000);
			// size * 1000 is a multiple of the image count, so the selection lands on the first
			// image. Its title is index 0, e.g. 5 images give position 5000, and 5000 % 5 = 0.
			imageTitle.setText((String) bannerTitles.get(0));
		} else {
			vpImage.setVisibility(View.GONE);
			imageTitle.setVisibility(View.GONE);
		}
		// The adapter gets a new list holding the same entries, not the manager's list object
		// itself.
		regimenAdapter.setCategories(new ArrayList(sections));
		regimenAdapter.notifyDataSetChanged();
	}
}
