/*
 * Hosts three medicine pages (intro, evaluation and articles) in a ViewPager under a row of three
 * buttons and a sliding indicator bar. Each button jumps to its page index, and the page-change
 * listener slides the bar during drags and swaps the button text colors on selection; both read
 * and update the shared currIndex. onInitUI first fills btnViews, then sizes the bar to a third of
 * the button row once that row is measured, then builds the pager, whose setup reads btnViews. The
 * title comes from MedicineManager's search key.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adapter.PageFragmentAdapter;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.drug_detail_layout)
public class DrugDetailFragmentActivity extends BaseControl {
	@InjectView(R.id.btnFrag2)
	private Button btnDrugDetail;
	@InjectView(R.id.btnFrag3)
	private Button btnDrugEvaluation;
	@InjectView(R.id.btnFrag4)
	private Button btnDrugActicle;
	@InjectView(R.id.topLL_drug)
	LinearLayout topLL;
	@InjectView(R.id.viewpager_drug)
	private ViewPager viewpager;
	@InjectView(R.id.viewBardrug)
	View viewBar;

	private Button oldView;
	/**
	 * Buttons are kept in page order (0 detail, 1 evaluation, 2 articles), and the same index
	 * picks the fragment in fragmentList.
	 */
	List btnViews;
	private List fragmentList;
	/**
	 * viewpager切换监听类
	 * */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Moves the pager to the given page without a smooth scroll.
		 */
		public MyOnPageChangeListener(int currIndex) {
			viewpager.setCurrentItem(currIndex, false);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewBar
					.getLayoutParams();
			// position is the left page of the pair on screen, and the bar width serves as the
			// slot width. Dragging right from tab 1 with width 120 and offset 0.5 gives 120 + 60 =
			// 180; dragging left, position is 0, and offset 0.25 gives 120 - 90 = 30.
			if (currIndex == position) {
				lp.leftMargin = (int) (currIndex * viewBar.getWidth() + viewBar
						.getWidth() * positionOffset);

			} else if (currIndex - 1 == position) {
				lp.leftMargin = (int) (currIndex * viewBar.getWidth() - (1 - positionOffset)
						* viewBar.getWidth());
			}

			// Any other position keeps the old margin.
			viewBar.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			// The old button is read through currIndex before currIndex is updated to the new
			// position.
			oldView = (Button) btnViews.get(currIndex);
			oldView.setTextColor(getResources().getColor(R.color.whiteE0));
			Button btnNow = (Button) btnViews.get(position);
			btnNow.setTextColor(getResources().getColor(R.color.white));
			currIndex = position;
		}

	}

	/**
	 * Starts at the first tab and is shared by the listeners and the bar's pre-draw placement.
	 */
	int currIndex = 0;

	private void initView() {
		btnViews = new ArrayList<>();
		btnViews.add(btnDrugDetail);
		btnViews.add(btnDrugEvaluation);
		btnViews.add(btnDrugActicle);
		btnDrugDetail.setOnClickListener(new BtnListener(0));
		btnDrugEvaluation.setOnClickListener(new BtnListener(1));
		btnDrugActicle.setOnClickListener(new BtnListener(2));
		
	}

	class BtnListener implements View.OnClickListener {
		private int index;

		public BtnListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewpager.setCurrentItem(index, false);

		}
	}

	private void initViewPager() {
		fragmentList = new ArrayList<>();
		DrugIntroFragment birthDrugDetailFrag = new DrugIntroFragment();
		DrugEvaluationFrag birthDrugEvaluationFrag = new DrugEvaluationFrag();
		DrugActicleFrag birthDrugActicleFrag = new DrugActicleFrag();
		fragmentList.add(birthDrugDetailFrag);
		fragmentList.add(birthDrugEvaluationFrag);
		fragmentList.add(birthDrugActicleFrag);
		viewpager.setAdapter(new PageFragmentAdapter(
				getSupportFragmentManager(), fragmentList));
		viewpager.setCurrentItem(currIndex, false);

		// A limit equal to the page count keeps all three fragments alive.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		// The listener is attached only after setCurrentItem, so the starting tab is highlighted
		// here.
		Button defaultBtnView = (Button) btnViews.get(currIndex);
		defaultBtnView.setTextColor(getResources().getColor(R.color.white));
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener(currIndex));
	}

	public void initViewBar() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Both names refer to the same LayoutParams object, seen through two types.
		final ViewGroup.LayoutParams para1 = viewBar.getLayoutParams();
		final LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) viewBar
				.getLayoutParams();
		topLL.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						// Runs before each draw once topLL is measured; a 1080-pixel row gives a
						// 360-pixel bar.
						int height = topLL.getMeasuredHeight();
						int width = topLL.getMeasuredWidth();
						if (para1.width == width / 3) {
							return true; // unchanged: setting them again would lay out and draw anew, without end
						}
						para1.width = width / 3;
						// Places the indicator under the current tab, using the new slot width
						// rather than the width from the previous layout pass.
						para2.leftMargin = currIndex * (width / 3);
						viewBar.setLayoutParams(para2);
						return true;
					}
				});
		// Applied before the row is measured, so the width only changes once the pre-draw listener
		// runs.
		viewBar.setLayoutParams(para1);
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI() {
		initView();
		initViewBar();
		initViewPager();

		setTitle(MedicineManager.getInstance().getSearchKey());

	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void refreshUI() {
	}

}
