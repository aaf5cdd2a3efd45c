/*
 * Hosts four order tabs: four buttons, a sliding indicator bar and a ViewPager holding one
 * fragment per tab, with button i and page i sharing the same index. onInitUI wires them in a
 * fixed order: buttons first, then bar sizing, then the pager, because the pager setup colours
 * btnViews.get(currIndex). Clicking a button moves the pager, and the pager's listener then
 * recolours the buttons, slides the bar and updates currIndex, which all of them share. When the
 * activity restarts, each fragment that last reported itself visible is asked to reload.
 */
package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adapter.PageFragmentAdapter;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

import java.util.ArrayList;
import java.util.List;

// 我的订单
@InjectView(R.layout.myself_order)
public class MyOrderActivity extends BaseControl {
	/** 顶部导航条 */
	@InjectView(R.id.topLL)
	LinearLayout topLL;
	@InjectView(R.id.btnFrag1)
	Button btnProblemQuestion;
	@InjectView(R.id.btnFrag2)
	private Button btnDoctorOut;
	@InjectView(R.id.btnFrag3)
	private Button btnSelfMessage;
	@InjectView(R.id.btnFrag4)
	private Button btnConsultEvaluation;
	/** 选项卡指示条 */
	@InjectView(R.id.viewBar)
	private View viewBar;
	/**
	 * Buttons in tab order, so an index here is also a page position in fragmentList.
	 */
	List btnViews;
	/** 当前页面下标索引 */
	private int currIndex = 0;
	/**
	 * Last button set back to the unselected colour in onPageSelected.
	 */
	private Button oldView;
	/** 活动内容区 */
	@InjectView(R.id.viewpager)
	private ViewPager viewpager;
	/**
	 * Holds MyOrderIsUseFag, MyOrderIsPaymentFag, MyOrderIsCancleFag and MyOrderIsAllFag at
	 * positions 0 to 3, the same order as btnViews.
	 */
	private List fragmentList;
	/**
	 * Kept in fields as well as in fragmentList so onRestart can reach each fragment directly.
	 */
	private MyOrderIsUseFag myOrderIsUseFag = null;
	private MyOrderIsPaymentFag myOrderIsPaymentFag = null;
	private MyOrderIsCancleFag myOrderIsCancleFag = null;
	private MyOrderIsAllFag myOrderIsAllFag = null;

	/*
	 * 初始化View
	 */
	private void initView() {
		// Must be filled before initViewPager runs, since that method reads
		// btnViews.get(currIndex).
		btnViews = new ArrayList();
		btnViews.add(btnProblemQuestion);
		btnViews.add(btnDoctorOut);
		btnViews.add(btnSelfMessage);
		btnViews.add(btnConsultEvaluation);
		// Each listener carries its tab index, which BtnListener passes to the pager.
		btnProblemQuestion.setOnClickListener(new BtnListener(0));
		btnDoctorOut.setOnClickListener(new BtnListener(1));
		btnSelfMessage.setOnClickListener(new BtnListener(2));
		btnConsultEvaluation.setOnClickListener(new BtnListener(3));
	}

	/*
	 * 初始化viewpager
	 */
	private void initViewPager() {
		fragmentList = new ArrayList();
		myOrderIsUseFag = new MyOrderIsUseFag();
		myOrderIsPaymentFag = new MyOrderIsPaymentFag();
		myOrderIsCancleFag = new MyOrderIsCancleFag();
		myOrderIsAllFag = new MyOrderIsAllFag();
		fragmentList.add(myOrderIsUseFag);
		fragmentList.add(myOrderIsPaymentFag);
		fragmentList.add(myOrderIsCancleFag);
		fragmentList.add(myOrderIsAllFag);
		viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// Jumps to the starting tab without animation; with currIndex 0 this is the first page.
		viewpager.setCurrentItem(currIndex, false);
		// The limit equals the page count (4), so every fragment stays alive off screen and keeps
		// its loaded list and isvisb flag.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.green8b));
		/** 内容区界面切换监听 */
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener(currIndex));
	}

	/**
	 * 监听fragment切换
	 * 
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The constructor also moves the pager to the given index; in initViewPager that is
		 * currIndex, the page that is already set.
		 */
		public MyOnPageChangeListener(int currIndex) {
			viewpager.setCurrentItem(currIndex, false);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int currIndex, float positionOffset, int positionOffsetPixels) {
			// Slides the indicator with the finger. Example: the bar is 200 px wide and currIndex
			// is 1. Dragging toward page 2 reports position 1 and offset 0.5, so leftMargin =
			// 1*200 + 200*0.5 = 300. Dragging toward page 0 reports position 0 and offset 0.3, so
			// leftMargin = 200 - 0.7*200 = 60. Any other position leaves the margin unchanged.
			LinearLayout.LayoutParams barParam = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
			if (MyOrderActivity.this.currIndex == currIndex) {
				barParam.leftMargin = (int) (MyOrderActivity.this.currIndex * viewBar.getWidth() + viewBar.getWidth() * positionOffset);
			} else if (MyOrderActivity.this.currIndex - 1 == currIndex) {
				barParam.leftMargin = (int) (MyOrderActivity.this.currIndex * viewBar.getWidth() - (1 - positionOffset)
						* viewBar.getWidth());
			}
			viewBar.setLayoutParams(barParam);
		}

		@Override
		public void onPageSelected(int position) {
			// currIndex still holds the previous tab here, so its button is greyed before
			// currIndex moves to the new position.
			oldView = (Button) btnViews.get(MyOrderActivity.this.currIndex);
			oldView.setTextColor(getResources().getColor(R.color.black72));
			((Button) btnViews.get(position)).setTextColor(getResources().getColor(R.color.green8b));
			MyOrderActivity.this.currIndex = position;
		}
	}

	public void initViewBar() {
		// 获得分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		final ViewGroup.LayoutParams params = viewBar.getLayoutParams();
		final LinearLayout.LayoutParams barParam = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
		// The pre-draw listener stays registered and returns true, so before each draw the bar
		// width is set to a quarter of topLL's measured width, one quarter per tab. params is the
		// bar's own LayoutParams object, so the width is written straight into it.
		topLL.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onPreDraw() {
				int height = topLL.getMeasuredHeight();
				int width = topLL.getMeasuredWidth();
				btnProblemQuestion.setVisibility(View.VISIBLE);
				params.width = width / 4;
				return true;
			}
		});
		// Runs immediately, before the listener has fired, so it applies the params as they stand
		// at this point.
		viewBar.setLayoutParams(params);
	}

	/** 自定义监听类 */
	class BtnListener implements View.OnClickListener {
		private int index = 0;

		public BtnListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Jumping without animation still triggers onPageSelected, which recolours the
			// buttons.
			viewpager.setCurrentItem(index, false);
		}
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		setTitle("我的订单");
		initView();
		initViewBar();
		initViewPager();
	}

	@Override
	protected void onRequest() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only fragments whose isvisb is still true reload; the fields are null only if onInitUI
		// has not run.
		if (myOrderIsUseFag != null) {
			if (myOrderIsUseFag.isvisb) {
				myOrderIsUseFag.onReStart();
			}
		}
		if (myOrderIsPaymentFag != null) {
			if (myOrderIsPaymentFag.isvisb) {
				myOrderIsPaymentFag.onReStart();
			}
		}
		if (myOrderIsCancleFag != null) {
			if (myOrderIsCancleFag.isvisb) {
				myOrderIsCancleFag.onReStart();
			}
		}
		if (myOrderIsAllFag != null) {
			if (myOrderIsAllFag.isvisb) {
				myOrderIsAllFag.onReStart();
			}
		}
	}

	@Override
	public void refreshUI() {

	}

}
