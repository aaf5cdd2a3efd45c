/*
 * Shows one department's details as four tabs: a row of buttons above a ViewPager that holds four
 * fragments in the same order. A button tap jumps straight to its page. The page-change listener
 * slides a bar under the buttons and moves the highlight colour between them. currIndex is shared
 * by the scroll handler and the selection handler. onInitUI calls initView before initViewPager,
 * because initViewPager reads btnViews to colour the first tab.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PageFragmentAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面有四个fragment
 */

@InjectView(R.layout.ask_question_message1)
public class DeptDetailsFragmentActivity extends BaseControl {
    //ViewPage TAB Botton
    @InjectView(R.id.btnback)
    private LinearLayout btnback;

    @InjectView(R.id.btnFrag1)
    private Button btnRecommendDoctor;

    @InjectView(R.id.btnFrag2)
    private Button btnRecommendHospital;

    @InjectView(R.id.btnFrag3)
    private Button btnDepartment;

    @InjectView(R.id.btnFrag4)
    private Button btnRelatedDiseases;

    /**
     * Holds the buttons in the same order as fragmentList, so a page index also picks its button.
     */
    List btnViews;
    /**
     * Index of the selected page; onPageScrolled uses it to place the bar and onPageSelected
     * updates it.
     */
    private int currIndex = 0;
    //当前包含的fragment
    private List fragmentList;
    @InjectView(R.id.viewBar)
    private View viewBar;

    @InjectView(R.id.title)
    private TextView title;

    @InjectView(R.id.viewpager)
    private ViewPager viewpager;

    private Button oldView;

    /**
     * Kept in a field, unlike the other three fragments, so it can be reached from outside this
     * class.
     */
    public RelatedDiseasesFrag relatedDiseasesFrag;


    @InjectView(R.id.topLL)
    LinearLayout topLL;

    private void initView() {
        // Clears the selected-item index in HealthManager each time this screen is set up.
        HealthManager.getInstance().physicalProjectId = -1;
        btnRecommendDoctor.setText("推荐医生");
        btnRecommendHospital.setText("推荐医院");
        btnDepartment.setText("科室介绍");
        btnRelatedDiseases.setText("相关疾病");
        title.setText(HospitalDataCache.getInstance().getDepartmentName());

        btnViews = new ArrayList();
        btnViews.add(btnRecommendDoctor);
        btnViews.add(btnRecommendHospital);
        btnViews.add(btnDepartment);
        btnViews.add(btnRelatedDiseases);

        // Each listener's index is the position of the matching fragment in fragmentList.
        btnRecommendDoctor.setOnClickListener(new BtnListener(0));
        btnRecommendHospital.setOnClickListener(new BtnListener(1));
        btnDepartment.setOnClickListener(new BtnListener(2));
        btnRelatedDiseases.setOnClickListener(new BtnListener(3));

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    class BtnListener implements View.OnClickListener {
        private int index;

        public BtnListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Jumps without smooth scrolling; the page-change listener still moves the colours and
            // currIndex.
            viewpager.setCurrentItem(index, false);
        }
    }

    ;

    private void initViewPager() {
        fragmentList = new ArrayList();
        RecommendDoctorFrag doctorFrag = new RecommendDoctorFrag();
        RecommendHospitalFrag hospitalFrag = new RecommendHospitalFrag();
        DepartmentIntroducedFrag departmentIntroducedFrag = new DepartmentIntroducedFrag();
        relatedDiseasesFrag = new RelatedDiseasesFrag();

        fragmentList.add(doctorFrag);
        fragmentList.add(hospitalFrag);
        fragmentList.add(departmentIntroducedFrag);
        fragmentList.add(relatedDiseasesFrag);

        viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.setCurrentItem(currIndex, false);
        // A limit equal to the page count (4) keeps every fragment alive once it has been created.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        ((Button) btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.white));
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void initViewBar() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The same params object is later changed inside the pre-draw listener, so its width
        // change lands on viewBar's own params.
        final ViewGroup.LayoutParams lp = viewBar.getLayoutParams();

        topLL.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int height = topLL.getMeasuredHeight();
                        int width = topLL.getMeasuredWidth();
                        // Makes the bar one quarter of the tab row's width, for example 270 for a
                        // 1080-wide row. This runs on every pre-draw pass, and returning true lets
                        // drawing go ahead.
                        lp.width = width / 4;

                        return true;
                    }
                });
        viewBar.setLayoutParams(lp);
    }


    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Casting to LinearLayout.LayoutParams needs viewBar to sit inside a LinearLayout.
            LinearLayout.LayoutParams animationLp = (LinearLayout.LayoutParams) viewBar.getLayoutParams();

            if (currIndex == position) {
                // When dragging forward from the current page, the bar moves right by the drag
                // fraction. With a width of 270, currIndex 1 and offset 0.5, the margin is 270 +
                // 135 = 405.
                animationLp.leftMargin = (int) (currIndex * viewBar.getWidth() + viewBar.getWidth() * positionOffset);
            } else if (currIndex - 1 == position) {
                // When dragging back toward the previous page, the bar moves left from the current
                // slot. With a width of 270, currIndex 2, position 1 and offset 0.25, the margin
                // is 540 - 202.5, which is truncated to 337. Scroll positions other than these two
                // leave the margin unchanged.
                animationLp.leftMargin = (int) (currIndex * viewBar.getWidth() - viewBar.getWidth() * (1 - positionOffset));
            }
            viewBar.setLayoutParams(animationLp);
        }

        @Override
        public void onPageSelected(int position) {

            // The old tab must be read before currIndex is overwritten below, or the highlight
            // would never be taken off it.
            oldView = (Button) btnViews.get(currIndex);
            oldView.setTextColor(getResources().getColor(R.color.whiteE0));

            ((Button) btnViews.get(position)).setTextColor(getResources().getColor(R.color.white));
            currIndex = position;
        }

    }

    ;


    @Override
    protected void onRequest() {

    }

    @Override
    protected void onInitEvent() {

    }

    @Override
    protected void onInitUI() {
        // initView fills btnViews and initViewPager reads it, so this order must be kept;
        // initViewBar only needs the injected views.
        initView();
        initViewBar();
        initViewPager();

    }

    @Override
    public void refreshUI() {

    }

}
