/*
 * Shows five article fragments in a ViewPager, with a row of five tab buttons and a sliding
 * indicator bar underneath. onInitUI runs initView, initViewBar and then initViewPager in that
 * order, because the pager setup colours a tab from btnViews and its listener reads the shared
 * currIndex. Tapping a button jumps the pager to that page. Each page change recolours the tabs,
 * moves the bar and sends a click statistic. The pager is also handed to ArticleSectionManager,
 * and onStop sets that manager's five section visibility flags to true.
 */
package com.jaldenia.module.regimen.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adapter.PageFragmentAdapter;

import app.data.ArticleSectionManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 养生指导 
 */
@InjectView(R.layout.regimen_fragment_main_layout)
public class RegimenFragmentActivity extends BaseControl {

	@InjectView(R.id.topLL)
	LinearLayout topLL;
	@InjectView(R.id.btnFragment0)
	private Button yangshengBtn;
	@InjectView(R.id.btnFragment2)
	private Button liangxingBtn;
	@InjectView(R.id.btnFragment3)
	private Button zhongyiBtn;
	@InjectView(R.id.btnFragment1)
	private Button yingyangBtn;
	@InjectView(R.id.btnFragment4)
	private Button meirongBtn;
	@InjectView(R.id.viewpager)
	private ViewPager viewpager;
	@InjectView(R.id.viewBar)
	private View viewBar;

	private List fragmentList;
	private List btnViews;
	private Button oldView;
	private int currIndex = 0;

	/** 初始化内容 */
	private void initView() {
		// The order here must match the fragment order in initViewPager and the BtnListener
		// indices, so index i means the same tab everywhere; yingyangBtn (btnFragment1) sits at
		// index 1.
		btnViews = new ArrayList();
		btnViews.add(yangshengBtn);
		btnViews.add(yingyangBtn);
		btnViews.add(liangxingBtn);
		btnViews.add(zhongyiBtn);
		btnViews.add(meirongBtn);

		yangshengBtn.setOnClickListener(new BtnListener(0));
		yingyangBtn.setOnClickListener(new BtnListener(1));
		liangxingBtn.setOnClickListener(new BtnListener(2));
		zhongyiBtn.setOnClickListener(new BtnListener(3));
		meirongBtn.setOnClickListener(new BtnListener(4));
		

	}

	/**
	 * Holds one fixed page index. A click switches the page without animation, and the pager then
	 * calls onPageSelected, which does the recolouring and sends the statistic.
	 */
	class BtnListener implements View.OnClickListener {
		private int position;

		public BtnListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
            viewpager.setCurrentItem(position, false);
		}
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public MyOnPageChangeListener(int currItemIndex) {
			
			
			// This runs inside the constructor, which is evaluated before setOnPageChangeListener
			// registers the instance, so this call does not reach this listener's onPageSelected.
			viewpager.setCurrentItem(currItemIndex, false);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			//把一个布局的LayoutParams强制转化成父类的LinearLayout.LayoutParams 
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBar
					.getLayoutParams();
			// One step is the bar width plus 24 px; initViewBar makes the bar a fifth of topLL
			// minus 24, so a step is one tab width, and the extra 12 px leaves an equal gap on
			// each side. Example: topLL 1000 px gives a 176 px bar and a 200 px step. On page 1,
			// dragged halfway toward page 2, the margin is 200*0.5 + 1*200 + 12 = 312.
			int interval = viewBar.getWidth() + 24;
			if (currIndex == position) {
				params.leftMargin = (int) (interval * positionOffset + currIndex * interval + 12.f);
			} else if (currIndex - 1 == position) {
				params.leftMargin = (int) (currIndex * interval - interval
						* (1 - positionOffset) + 12.f);
			}

			viewBar.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
			// currIndex still holds the previous page at this point, so the old tab turns black72
			// before currIndex moves to the new one.
			oldView = (Button) btnViews.get(currIndex);
			oldView.setTextColor(getResources().getColor(R.color.black72));
			Button currView = (Button) btnViews.get(position);
			currView.setTextColor(getResources().getColor(R.color.green8b));
			currIndex = position;

			// Each of the five pages sends its own event code. -1 would only be sent for a
			// position outside 0 to 4.
			int name = -1;
			switch (position) {
			case 0:
				name = 196647;
				break;
			case 1:
				name = 196648;
				break;
			case 2:
				name = 196649;
				break;
			case 3:
				name = 196650;
				break;
			case 4:
				name = 196651;
				break;
			}


			StatisticsManager.getInstance().sendClickStat(
					Statistical.STATISTICAL_APPEVENT.getCode(), name, "");

		}

	}

	private void initViewPager() {
		fragmentList = new ArrayList();
		
		
		YangshengFrag yangshengFrag = new YangshengFrag();
		YingyangFrag yingyangFrag = new YingyangFrag();
		LiangxingFrag liangxingFrag = new LiangxingFrag();
		ZhongyiFrag zhongyiFrag = new ZhongyiFrag();
		MeirongFrag meirongFrag = new MeirongFrag();
		
		fragmentList.add(yangshengFrag);
		fragmentList.add(yingyangFrag);
		fragmentList.add(liangxingFrag);
		fragmentList.add(zhongyiFrag);
		fragmentList.add(meirongFrag);
		// Page 0 is both the first page shown and the first green tab.
		currIndex = 0;

		viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));

		viewpager.setCurrentItem(currIndex, false);
		// A limit equal to the list size keeps all five fragments alive, so switching tabs does
		// not rebuild them.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		Button currView = (Button) btnViews.get(currIndex);
		currView.setTextColor(getResources().getColor(R.color.green8b));

		// The listener is registered last, so the initial setCurrentItem above does not send a
		// statistic.
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener(currIndex));
	}

	public void initViewBar() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The listener below writes into this same LayoutParams object after topLL has been
		// measured, and it does this on every pre-draw pass. Returning true lets each draw go
		// ahead.
		final ViewGroup.LayoutParams params = viewBar.getLayoutParams();
		ViewTreeObserver vto = topLL.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {

				topLL.getMeasuredHeight();
				int w = topLL.getMeasuredWidth();
				// Example: a 1080 px wide row gives 1080/5 - 24 = 192 px.
				params.width = w / 5 - 24;
				return true;
			}

		});
		viewBar.setLayoutParams(params);
	}
	
	@Override
	protected void onInitEvent() {
		
	} 

	@Override
	protected void onInitUI() {
		initView();
		initViewBar();
		initViewPager();
		// Publishes the pager through the shared ArticleSectionManager singleton, so other code
		// can reach it.
		ArticleSectionManager.getInstance().viewPager = viewpager;
		
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void refreshUI() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		ArticleSectionManager.getInstance().liangxingVisible = true;
		ArticleSectionManager.getInstance().yingyangVisible = true;
		ArticleSectionManager.getInstance().yangshengVisible = true;
		ArticleSectionManager.getInstance().zhongyiVisible = true;
		ArticleSectionManager.getInstance().meirongVisible = true;
	}
}
