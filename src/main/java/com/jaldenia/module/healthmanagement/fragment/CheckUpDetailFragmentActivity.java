/*
 * Shows a checkup package detail screen with three tabs (package detail, report reading, physical)
 * in a ViewPager. An indicator bar slides under the tab buttons, and price labels and a buy button
 * sit alongside. onInitUI runs initView, initViewBar, initViewPager and initListener in that
 * order. currIndex is read from the store in initView and is then used for the bar position, the
 * first page and the highlighted button. Tab taps change the page. The page listener moves the bar
 * while scrolling, and on selection it recolours the buttons and updates currIndex. The
 * HealthPassPrice event fills the prices. onRestart rebuilds the whole setup.
 */
package com.jaldenia.module.healthmanagement.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PageFragmentAdapter;

import app.data.HealthDataStore;
import app.data.PushGudidManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.HealthBuyActivity;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检套餐详情界面
 */
@InjectView(R.layout.health_checkup_detail_layout)
public class CheckUpDetailFragmentActivity extends BaseControl {


    /**
     * Holds the three fragments in tab order; index i is page i.
     */
    protected List fragmentList;
    /**
     * Tab buttons in the same order as the pages, so page and button indexes match.
     */
    List btnViews;
    // 当前页卡编号
    protected int currIndex = 0;
    /**
     * The button most recently recoloured back to the inactive colour in onPageSelected.
     */
    protected Button oldView;
    @InjectView(R.id.viewpager_drug)
    protected ViewPager viewpager;
    @InjectView(R.id.viewBardrug)
    protected View viewBar;
    @InjectView(R.id.topLL_drug)
    protected LinearLayout topLL;
    @InjectView(R.id.llTab)
    protected LinearLayout llTab;
    @InjectView(R.id.btnFrag2)
    protected Button btnSetmealDetail;
    @InjectView(R.id.btnFrag3)
    protected Button btnReportread;
    @InjectView(R.id.btnFrag4)
    protected Button btnPhysical;
    @InjectView(R.id.btnBuy)
    protected Button btnBuy;
    @InjectView(R.id.view)
    protected View view;
    @InjectView(R.id.original_price)
    protected TextView original_price;
    @InjectView(R.id.true_price)
    protected TextView true_price;
    @InjectView(R.id.title)
    protected TextView title;

    /**
     * Handles the HealthPassPrice event by filling the two price labels from HealthDataStore.
     */
    @SuppressWarnings("deprecation")
    @InjectEvent(EventCode.HealthPassPrice)
    public void HealthPassPriceTo(CodedEvent ce) {
        // Adds strike-through while keeping the existing paint flags.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price gets a "¥" prefix; the true price is shown exactly as the store
        // returns it.
        original_price.setText("¥" + HealthDataStore.getInstance().getOriginalPrice());
        true_price.setText(HealthDataStore.getInstance().getTruePrice());
    }

    protected void initListener() {
        btnBuy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Proceeds only when isNeedLogin returns false for this activity.
                if (!ContextUtil.getInstance().isNeedLogin(CheckUpDetailFragmentActivity.this)) {
                    // Further taps do nothing until onStop enables the button again.
                    btnBuy.setEnabled(false);
                    // 关掉之前的HealthBuyActivity，然后再开启
                    AppManager.getAppManager().finishActivity(HealthBuyActivity.class);
                    PageNavigator.startPage(CheckUpDetailFragmentActivity.this, PageEnum.HealthBuy);
                }
            }
        });
    }

    protected void initView() {
        // Must be 0, 1 or 2, since it indexes btnViews and selects a page.
        currIndex = HealthDataStore.getInstance().getStartTab();

        btnViews = new ArrayList();
        btnViews.add(btnSetmealDetail);
        btnViews.add(btnReportread);
        btnViews.add(btnPhysical);

        // Each listener's index matches the button's position in btnViews.
        btnSetmealDetail.setOnClickListener(new BtnListener(0));
        btnReportread.setOnClickListener(new BtnListener(1));
        btnPhysical.setOnClickListener(new BtnListener(2));

    }

    /**
     * Widths are zero before layout, so the bar is placed from a one-shot pre-draw listener on the
     * tab row.
     */
    public void initViewBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final ViewGroup.LayoutParams params = viewBar.getLayoutParams();
        // Both variables refer to the bar's current layout params; the cast needs the bar's parent
        // to be a FrameLayout.
        final FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) viewBar.getLayoutParams();

        ViewTreeObserver viewTreeObserver = topLL.getViewTreeObserver();
        // The listener removes itself after the first pass, which places the margin from
        // currIndex.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                topLL.getViewTreeObserver().removeOnPreDrawListener(this);
                int topWidth = topLL.getMeasuredWidth();
                int barWidth = viewBar.getMeasuredWidth();
                int btnWidth = btnSetmealDetail.getMeasuredWidth();

                // Example: topWidth 1080, btnWidth 300, barWidth 100 give marginLeft 90 and
                // marginLeftBtn 100. Each tab step is then 100 + 2·100 = 300, so currIndex 2
                // yields a left margin of 90 + 100 + 600 = 790, centring the bar under the third
                // button.
                int marginLeft = (topWidth - (btnWidth * 3)) / 2;
                int marginLeftBtn = (btnWidth - barWidth) / 2;

                params.width = viewBar.getMeasuredWidth();
                int leftMargin = marginLeft + marginLeftBtn
                        + ((barWidth + marginLeftBtn * 2) * currIndex);
                // 只在位置变化时重新布局，否则每次绘制前都会再触发一次布局
                if (params2.leftMargin != leftMargin) {
                    params2.leftMargin = leftMargin;
                    viewBar.setLayoutParams(params2);
                }

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

        viewBar.setLayoutParams(params);
    }

    protected void initViewPager() {
        fragmentList = new ArrayList();

        // 创建各个对应的Fragment
        SetMealDetailFrag setMealFrag = new SetMealDetailFrag();
        ReportreadFrag reportreadFrag = new ReportreadFrag();
        PhysicalFrag physicalFrag = new PhysicalFrag();
        // 将创建号的Fragment加入到集合中
        fragmentList.add(setMealFrag);
        fragmentList.add(reportreadFrag);
        fragmentList.add(physicalFrag);

        PageFragmentAdapter pageFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(),
                fragmentList);
        viewpager.setAdapter(pageFragmentAdapter);

        // Jumps to the start tab without animation.
        viewpager.setCurrentItem(currIndex, false);
        // A limit of 3 covers both other pages on either side, so all three fragments stay alive.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        ((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(
                R.color.green8b));
        // The listener is attached after the first selection, so that initial jump does not
        // trigger onPageSelected.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener(currIndex));
    }

    /**
     * Jumps straight to its page. The pager then reports the change to onPageSelected, which
     * recolours the buttons and updates currIndex.
     */
    class BtnListener implements OnClickListener {
        protected int index = 0;

        public BtnListener(int i) {
            index = i;
        }


        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index, false);
        }
    }

    /**
     * 页卡切换监听
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Selects page i again before this listener is attached to the pager.
         */
        public MyOnPageChangeListener(int i) {
            viewpager.setCurrentItem(i, false);
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }


        /**
         * Moves the bar with the finger. When position equals currIndex, the swipe heads to the
         * next tab, and the bar shifts right by btnWidth·offset. When position is currIndex − 1,
         * the swipe heads back, and the bar sits btnWidth·(1 − offset) left of its base. Example
         * with the numbers above: currIndex 1 has a base of 490, and position 0 with offset 0.25
         * gives 490 − 225 = 265. Any other position leaves the margin unchanged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewBar.getLayoutParams();
            int topWidth = topLL.getMeasuredWidth();
            int barWidth = viewBar.getMeasuredWidth();
            int btnWidth = btnSetmealDetail.getMeasuredWidth();

            int marginLeft = (topWidth - (btnWidth * 3)) / 2;
            int marginLeftBtn = (btnWidth - barWidth) / 2;
            int w = barWidth + marginLeftBtn * 2;

            System.out.println("hello111--------" + positionOffset);
            if (currIndex == position) {
                params.leftMargin = (int) (marginLeft + marginLeftBtn + w
                        * currIndex + btnWidth * positionOffset);
            } else if (currIndex - 1 == position) {
                params.leftMargin = (int) (marginLeft + marginLeftBtn + w
                        * currIndex - btnWidth * (1 - positionOffset));
            }
            viewBar.setLayoutParams(params);
        }


        @Override
        public void onPageSelected(int index) {
            oldView = (Button) btnViews.get(currIndex);
            oldView.setTextColor(getResources().getColor(R.color.black72));
            ((Button) btnViews.get(index)).setTextColor(getResources().getColor(R.color.green8b));
            currIndex = index;
        }
    }


    @Override
    public void onBackPressed() {
        // When isLoaded is set and getActivityStack(MainActivity.class) returns false, this screen
        // closes and MainActivity is started. Otherwise normal back handling applies.
        if (PushGudidManager.getInstance().isLoaded) {
            if (AppManager.getAppManager().getActivityStack(
                    MainActivity.class)) {
                super.onBackPressed();
            } else {
                AppManager.getAppManager().finishActivity(this);
                PageNavigator.startActivityOf(this, MainActivity.class);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onInitUI() {
        initView();
        initViewBar();
        initViewPager();
        initListener();
        super.setTitle("体检套餐详情");
    }

    @Override
    protected void onRequest() {
    }

    /**
     * Rebuilds the tabs, the fragments, the adapter and the listeners, and re-reads the start tab
     * from the store. currIndex therefore resets to the stored value, not the last viewed tab.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
        initViewBar();
        initViewPager();
        initListener();
        super.setTitle("体检套餐详情");
    }

    @Override
    public void refreshUI() {

    }

    /**
     * Re-enables the buy button disabled by the click handler, so it works again when the user
     * returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        btnBuy.setEnabled(true);
    }

}
