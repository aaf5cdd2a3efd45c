/*
 * Builds a four-tab hospital detail screen: four header buttons sit over a ViewPager of four
 * fragments, and an indicator bar under the tabs slides as the pages scroll. onInitUI runs
 * initView, initViewBar and initViewPager in that order, because initViewPager highlights a button
 * from btnViews, which initView fills. currIndex is shared by setup and the page-change listener,
 * and it drives both the indicator margin and the tab text colors. An injected ChageDeptIntro
 * event jumps to the experts page and swaps a department-specific fragment into that page's child
 * container.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PageFragmentAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.ask_question_message1)
public class HospitalDetailsFragmentActivity extends BaseControl {
	
	@InjectView(R.id.btnFrag1)
	private Button btnHospitalDetails;// 医院介绍
	@InjectView(R.id.btnFrag2)
	private Button btnExpertsVisit;// 专家出诊
	@InjectView(R.id.btnFrag3)
	private Button btnClinicGuide;// 就诊指南
	@InjectView(R.id.btnFrag4)
	private Button btnEvaLuation;// 网友评价
	@InjectView(R.id.topLL)
	LinearLayout topLL;
	
	@InjectView(R.id.title)
	private TextView title;
	@InjectView(R.id.btnback)
	private LinearLayout btnback;
	/**
	 * Holds the four tab buttons in page order, so entry i matches pager page i; it is a raw List,
	 * so entries are cast back to Button.
	 */
	List btnViews;

	@InjectView(R.id.viewBar)
	private View viewBar;

	@InjectView(R.id.viewpager)
	private ViewPager viewpager;

	private List fragmentList;

	/**
	 * Index of the page last reported as selected; starting at 0 opens and highlights the first
	 * tab.
	 */
	private int currIndex = 0;

	private Button oldView;

	// 获取一个Fragment管理器
	private FragmentManager fragmentManager;
	// 开启一个Fragment事务
	private FragmentTransaction fragmentTransaction;

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI() {
		initView();
		initViewBar();
		initViewPager();
	}

	private void initView() {

		btnHospitalDetails.setText("医院介绍");
		btnExpertsVisit.setText("专家出诊");
		btnClinicGuide.setText("就诊指南");
		btnEvaLuation.setText("网友评价");
		
		HealthManager.getInstance().physicalProjectId=-1;//专家出诊二级点击时置为-1，三级点击时置为点击的位置
		title.setText(HospitalDataCache.getInstance().getHospitalName());
		btnViews = new ArrayList();
		btnViews.add(btnHospitalDetails);
		btnViews.add(btnExpertsVisit);
		btnViews.add(btnClinicGuide);
		btnViews.add(btnEvaLuation);
		
		// Each listener carries the page index it jumps to; 0 to 3 must match the order in which
		// initViewPager adds the fragments.
		btnHospitalDetails.setOnClickListener(new BtnListener(0));
		btnExpertsVisit.setOnClickListener(new BtnListener(1));
		btnClinicGuide.setOnClickListener(new BtnListener(2));
		btnEvaLuation.setOnClickListener(new BtnListener(3));

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initViewPager() {
		fragmentList = new ArrayList();

		HospitalIntroducedFrag fragment1 = new HospitalIntroducedFrag();

		ExpertsVisitFrag fragment2 = new ExpertsVisitFrag();

		ClinicGuideFrag fragment3 = new ClinicGuideFrag();

		EvaluationFrag fragment4 = new EvaluationFrag();

		// The add order fixes page indices: 0 introduction, 1 experts, 2 clinic guide, 3
		// evaluation; ChageCurrent depends on index 1.
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		fragmentList.add(fragment4);

		viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
		viewpager.setCurrentItem(currIndex, false);
		// A limit equal to the page count (4) keeps every page within reach of any other, so no
		// fragment is destroyed when the user switches tabs.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.white));
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听
	 */
	class BtnListener implements View.OnClickListener {
		private int position;

		public BtnListener(int i) {
			position = i;

		}

		@Override
		public void onClick(View arg0) {
			viewpager.setCurrentItem(position, false);
		}

	}

	/**
	 * 页卡切换监听
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * viewpager滚动监听 position:第几页 positionOffset：拖动的偏移量、百分比 positionOffsetPixels：偏移像素
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
			// position is the leftmost visible page: equal to currIndex means dragging forward,
			// e.g. currIndex 1, bar width 270, offset 0.5 gives margin 270+135=405; currIndex-1
			// means dragging back, e.g. currIndex 2, offset 0.75 gives 540-67.5, cast to 472; any
			// other position keeps the old margin.
			if (currIndex == position) {
				layoutParams.leftMargin = (int) (currIndex * viewBar.getWidth() + viewBar.getWidth()
						* positionOffset);
			} else if (currIndex - 1 == position) {
				layoutParams.leftMargin = (int) (currIndex * viewBar.getWidth() - (1 - positionOffset)
						* viewBar.getWidth());
			}
			viewBar.setLayoutParams(layoutParams);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int position) {
			// The old tab is dimmed before currIndex is overwritten; reversing these steps would
			// dim the new tab instead.
			oldView = (Button) btnViews.get(currIndex);
			oldView.setTextColor(getResources().getColor(R.color.whiteE0));

			((Button) btnViews.get(position)).setTextColor(getResources().getColor(R.color.white));

			currIndex = position;

		}
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void refreshUI() {

	}

	public void initViewBar() {
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		final android.view.ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
		// 指示条宽度取顶栏宽度的四分之一
		topLL.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The bar width is a quarter of the measured top bar, e.g. 1080 px gives 270;
				// returning true lets drawing go on, and the listener stays registered, so this
				// runs before every draw.
				int h_g = topLL.getMeasuredHeight();
				int w = topLL.getMeasuredWidth();
				layoutParams.width = w / 4;

				return true;
			}

		});
		viewBar.setLayoutParams(layoutParams);
	}
	
	@InjectEvent(EventCode.ChageDeptIntro)
	public void ChageCurrent(CodedEvent event){
		viewpager.setCurrentItem(1, false);
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		// Puts the department-specific experts fragment into the id_content1 container, which the
		// experts page's own fragment manager holds.
		ExpertsVisitCaseFrag fragment=new ExpertsVisitCaseFrag();
		
		// The cast relies on page 1 holding the ExpertsVisitFrag added in initViewPager; each
		// event replaces the container's previous fragment with a new one.
		fragmentManager = ((ExpertsVisitFrag) fragmentList.get(1)).getChildFragmentManager();
		// 开启一个事务
		fragmentTransaction = fragmentManager.beginTransaction();
		// 放入id_content1容器
		fragmentTransaction.replace(R.id.id_content1, fragment);
		// 提交事务
		fragmentTransaction.commit();
	}

}
