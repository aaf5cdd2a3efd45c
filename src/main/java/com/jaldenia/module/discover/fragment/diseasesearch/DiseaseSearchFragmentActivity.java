/*
 * Hosts four tabbed pages for one disease (recommended doctors, recommended hospitals, disease
 * introduction and question consultation) in a ViewPager with a row of buttons and a sliding
 * indicator bar. onInitUI sets up the buttons first, then the bar width, then the pager, because
 * the pager setup colours a button taken from btnViews. Button clicks and page changes share
 * currIndex. It marks the selected tab and drives both the button colours and the bar's left
 * margin. Selecting the third tab, by click or by swipe, does not stay there: it opens the disease
 * detail screen with the cached type id and title, then puts the pager back on the first tab.
 */
package com.jaldenia.module.discover.fragment.diseasesearch;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PageFragmentAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *  疾病查询 Activity 容器
 */
@InjectView(R.layout.ask_question_message1)
public class DiseaseSearchFragmentActivity extends BaseControl{

	@InjectView(R.id.btnback)
	private LinearLayout btnback;

	@InjectView(R.id.title)
	private TextView title;

	@InjectView(R.id.btnFrag1)
	private Button btnRecommendDoctor;
	@InjectView(R.id.btnFrag2)
	private Button btnRecommendHospital;
	@InjectView(R.id.btnFrag3)
	private Button btnDisease;
	@InjectView(R.id.btnFrag4)
	private Button btnConsultation;

	@InjectView(R.id.viewpager)
	private ViewPager viewpager;

	@InjectView(R.id.viewBar)
	private View viewBar;

	@InjectView(R.id.topLL)
	LinearLayout topLL;

	/**
	 * Pages in tab order, so index i here matches btnViews index i and the BtnListener index.
	 */
	private List fragmentList;
	List btnViews;
	/**
	 * Index of the tab whose button is white; it starts at 0, the doctor tab.
	 */
	private int currIndex = 0;

	/**
	 * Scratch reference used only inside onPageSelected to grey a button.
	 */
	private Button oldView;

	/**
	 * Requests one page of ten questions for the given disease id. Page comes from
	 * HealthManager.cityPage, which the consultation tab sets to 1 before calling. The TreeMap
	 * keeps the parameter keys in sorted order.
	 */
	private void LoadAswerQuestionList(int id, URLLoadingState uls) {
		Map map = new TreeMap();
		map.put("Page", HealthManager.getInstance().cityPage + "");
		map.put("listtype", "disease");
		map.put("Size", "10");
		map.put("ID", id + "");
		DispatchEvent(new RequestEvent(EventCode.AswerQuestionList, "/ask/question/_search", map, uls));
	}

	@Override
	protected void onRequest() {

	}

	private void initView() {
		HealthManager.getInstance().physicalProjectId = -1;
		btnRecommendDoctor.setText("推荐医生");
		btnRecommendHospital.setText("推荐医院");
		btnDisease.setText("疾病介绍");
		btnConsultation.setText("问题咨询");
		title.setText(HospitalDataCache.getInstance().getTitle());
		// The order here must match fragmentList, since both lists are indexed by currIndex and by
		// page position.
		btnViews = new ArrayList<Button>();
		btnViews.add(btnRecommendDoctor);
		btnViews.add(btnRecommendHospital);
		btnViews.add(btnDisease);
		btnViews.add(btnConsultation);
		// Each listener carries its tab index, 0 to 3.
		btnRecommendDoctor.setOnClickListener(new BtnListener(0));
		btnRecommendHospital.setOnClickListener(new BtnListener(1));
		btnDisease.setOnClickListener(new BtnListener(2));
		btnConsultation.setOnClickListener(new BtnListener(3));
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
	}

	/**
	 * 初始化4个tab对应的页面
	 */

	private void initViewPager() {
		fragmentList = new ArrayList<Fragment>();
		RecommendDoctorFrag recommendDoctorFrag = new RecommendDoctorFrag();
		RecommendHospitalFrag recommendHospitalFrag = new RecommendHospitalFrag();
		DiseaseIntroducedFrag diseaseIntroducedFrag = new DiseaseIntroducedFrag();
		ConsultationFrag consultationFrag = new ConsultationFrag();
		fragmentList.add(recommendDoctorFrag);
		fragmentList.add(recommendHospitalFrag);
		fragmentList.add(diseaseIntroducedFrag);
		fragmentList.add(consultationFrag);
		viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// Starts on currIndex, 0 at this point, without animation. A limit equal to the page count
		// keeps all four pages retained once they are created.
		viewpager.setCurrentItem(currIndex, false);
		viewpager.setOffscreenPageLimit(fragmentList.size());
		((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.white));
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public void initViewBar() {
		WindowManager wm = this.getWindow().getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		final ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
		ViewTreeObserver observer = topLL.getViewTreeObserver();
		// The listener stays registered and runs before every draw, writing a quarter of topLL's
		// measured width into the bar's params for the four tabs; a 1080px row gives a 270px bar.
		// Returning true lets each draw go ahead.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				topLL.getMeasuredHeight();
				int width = topLL.getMeasuredWidth();
				layoutParams.width = width / 4;
				return true;
			}
		});
		viewBar.setLayoutParams(layoutParams);
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The bar follows the drag. When position equals currIndex the drag heads to the next
			// page, so the offset is added: with a 270px bar, currIndex 1 and offset 0.5,
			// leftMargin = 270 + 135 = 405. Any other position leaves the margin unchanged.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
			if (currIndex == position) {
				lp.leftMargin = (int) (currIndex * viewBar.getWidth() + viewBar.getWidth() * positionOffset);
			} else if (currIndex - 1 == position) {
				// Dragging toward the previous page measures the margin back from currIndex. With a
				// 270px bar, currIndex 1 and positionOffset 0.5, leftMargin = 270 - 135 = 135.
				lp.leftMargin = (int) (currIndex * viewBar.getWidth() - (1 - positionOffset) * viewBar.getWidth());
			}
			viewBar.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			// Greys the previous tab's button and whites the new one before currIndex moves.
			oldView = (Button) btnViews.get(currIndex);
			oldView.setTextColor(getResources().getColor(R.color.whiteE0));
			((Button) btnViews.get(position)).setTextColor(getResources().getColor(R.color.white));
			currIndex = position;

			// 疾病介绍页不在当前页显示，而是打开疾病详情页
			if(position==2){
				// Undoes the selection by greying the third button and jumping back to page 0
				// without animation. That jump fires onPageSelected(0) on this listener, which
				// whites the first button. A fresh listener is then installed.
				oldView = (Button) btnViews.get(2);
				oldView.setTextColor(getResources().getColor(R.color.whiteE0));
				currIndex = 0;
				viewpager.setCurrentItem(currIndex, false);
				viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

				// Closes any open disease detail screen, then stores the cached type id and title
				// in DiseaseController before starting a new one.
				AppManager.getAppManager().finishActivity(DiseaseDetailBaseActivity.class);
				DiseaseController.getInstance().setDiseaseId(HospitalDataCache.getInstance().getTypeId());//id是TypeId
				DiseaseController.getInstance().setSymptomName(HospitalDataCache.getInstance().getTitle());
				PageNavigator.startPage(DiseaseSearchFragmentActivity.this, PageEnum.DiseaseDetailBaseActivity);
			}
		}

	}

	/**
	 * Ties one tab button to its page index.
	 */
	class BtnListener implements android.view.View.OnClickListener {
		private int index;

		public BtnListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// 疾病介绍：打开疾病详情页
			if(index==2){
				AppManager.getAppManager().finishActivity(DiseaseDetailBaseActivity.class);
				DiseaseController.getInstance().setDiseaseId(HospitalDataCache.getInstance().getTypeId());//id是TypeId
				DiseaseController.getInstance().setSymptomName(HospitalDataCache.getInstance().getTitle());
				PageNavigator.startPage(DiseaseSearchFragmentActivity.this, PageEnum.DiseaseDetailBaseActivity);

				((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.whiteE0));
				currIndex = 0;

				viewpager.setCurrentItem(0, false);
				viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
				((Button) btnViews.get(0)).setTextColor(getResources().getColor(R.color.white));

			}else{
				// A page change fires onPageSelected, which recolours the buttons and moves
				// currIndex. Re-selecting the page already shown fires nothing.
				viewpager.setCurrentItem(index, false);

				if (index == 3) {
					// The consultation tab always restarts the question list at page 1, with the
					// full loading state.
					HealthManager.getInstance().cityPage = 1;
					btnConsultation.setTextColor(getResources().getColor(R.color.white));
					LoadAswerQuestionList(HospitalDataCache.getInstance().getTypeId(), URLLoadingState.FULL_LOADING);
				}
			}

		}
	}

	@Override
	protected void onInitUI() {
		// initView must run first because initViewPager reads btnViews.
		initView();
		initViewBar();
		initViewPager();
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	public void refreshUI() {
	}

}
