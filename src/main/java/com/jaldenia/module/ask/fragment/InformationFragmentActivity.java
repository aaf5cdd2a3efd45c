/*
 * Doctor detail screen with a tab button row over a ViewPager of fragments. onInitUI sets the
 * title and requests the doctor's data. The reply raises DoctorDataUI, which runs initView,
 * initViewBar and initViewPager in that order; initViewPager reads btnViews, which initView
 * builds. HealthManager.isLoadingEnabled() decides between four tabs (with the question tab) and
 * three, and the button order must match the fragment order because one position indexes both. An
 * underline bar, viewBar, is one tab wide and slides with paging, driven by currIndex and
 * scrollState, which the listeners share.
 */
package com.jaldenia.module.ask.fragment;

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
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DoctorDataEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.ask_question_message2)
public class InformationFragmentActivity extends BaseControl{
    @InjectView(R.id.btnFrag1)
    Button btnProblemQuestion;
    @InjectView(R.id.btnFrag2)
    private Button btnDoctorOut;
    @InjectView(R.id.btnFrag3)
    private Button btnSelfMessage;
    @InjectView(R.id.btnFrag4)
    private Button btnConsultEvaluation;
    private List fragmentList;
    List btnViews;
    @InjectView(R.id.viewpager) private ViewPager viewpager;
    @InjectView(R.id.viewBar) View viewBar;//底层的Bar
    @InjectView(R.id.btnback) private LinearLayout btnback;
    @InjectView(R.id.title) private TextView title;
    private Button oldView;
    private DoctorDataEvent doctorDataListener;
    @InjectView(R.id.topLL)
    LinearLayout topLL;

    /**
     * Position of the selected page. onPageSelected updates it, and the bar offset code reads it.
     */
    int currIndex=0;
    int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Each button gets a BtnListener holding its page position. In the three-tab case positions
     * start at btnDoctorOut, matching the fragment list.
     */
    private void initView(){//初始化按钮
        btnViews = new ArrayList();
        //这里添加的顺序很重要
        if (HealthManager.getInstance().isLoadingEnabled()) {
            btnViews.add(btnProblemQuestion);
            btnViews.add(btnDoctorOut);
            btnViews.add(btnSelfMessage);
            btnViews.add(btnConsultEvaluation);
            btnProblemQuestion.setOnClickListener(new BtnListener(0));
            btnDoctorOut.setOnClickListener(new BtnListener(1));
            btnSelfMessage.setOnClickListener(new BtnListener(2));
            btnConsultEvaluation.setOnClickListener(new BtnListener(3));

        }else{
            btnViews.add(btnDoctorOut);
            btnViews.add(btnSelfMessage);
            btnViews.add(btnConsultEvaluation);
            btnDoctorOut.setOnClickListener(new BtnListener(0));
            btnSelfMessage.setOnClickListener(new BtnListener(1));
            btnConsultEvaluation.setOnClickListener(new BtnListener(2));
        }

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    private void initViewPager(){
        fragmentList= new ArrayList();
        //这里的fragment顺序很重要
        if (HealthManager.getInstance().isLoadingEnabled()) {
            SelfMessageFragment selfMessageFragment = new SelfMessageFragment();
            ConsultFragment consultFragment = new ConsultFragment();
            DoctorOutFragment doctorOutFragment = new DoctorOutFragment();
            JudgeFragment judgeFragment = new JudgeFragment();
            fragmentList.add(consultFragment);
            fragmentList.add(doctorOutFragment);
            fragmentList.add(selfMessageFragment);
            fragmentList.add(judgeFragment);
            currIndex=0;
        } else {
            SelfMessageFragment selfMessageFragment = new SelfMessageFragment();
            DoctorOutFragment doctorOutFragment = new DoctorOutFragment();
            JudgeFragment judgeFragment = new JudgeFragment();
            fragmentList.add(doctorOutFragment);
            fragmentList.add(selfMessageFragment);
            fragmentList.add(judgeFragment);
            currIndex=0;
        }
        // The offscreen limit equals the page count, so every fragment stays alive while the user
        // switches tabs.
        viewpager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.setCurrentItem(currIndex,false);
        viewpager.setOffscreenPageLimit(fragmentList.size());
        ((Button)btnViews.get(currIndex)).setTextColor(getResources().getColor(R.color.white));
        // The listener's constructor also moves the pager to currIndex.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener(currIndex));

    }


    /**
     * Builds the whole tab UI only after the doctor data has arrived.
     */
    @InjectEvent(EventCode.DoctorDataUI)
    public void DoctorData(CodedEvent event){
        initView();
        initViewBar();
        initViewPager();
    }

    /**
     * 按钮点击Listener
     */
    class BtnListener implements View.OnClickListener {
        private int index=0;
        public BtnListener(int id){
            index=id;
        }

        @Override
        public void onClick(View v) {
            viewpager.setCurrentItem(index,false);
        }
    }
    /**
     * viewpager伴随滑动的事件
     */
    class MyOnPageChangeListener implements  ViewPager.OnPageChangeListener{

        public MyOnPageChangeListener(int index){
            viewpager.setCurrentItem(index,false);
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Recorded so that the pre-draw listener in initViewBar resyncs the bar margin only
            // when the pager is idle.
            scrollState = arg0;
        }

        @Override
        public void onPageScrolled(int position, float x, int arg2) {
            // Moves the bar in step with a drag. With a 270px bar and currIndex 1, dragging toward
            // page 2 at offset 0.5 gives 270 + 135 = 405. Dragging back to page 0 at offset 0.25
            // gives 270 − 0.75 × 270 = 67.5, which truncates to 67.
            LinearLayout.LayoutParams barPar = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
            if (currIndex == position) {
                barPar.leftMargin = (int) (currIndex * viewBar.getWidth() + viewBar.getWidth() * x);
            }else if(currIndex - 1 == position){
                barPar.leftMargin = (int) (currIndex * viewBar.getWidth() -(1-x) * viewBar.getWidth());
            }
            viewBar.setLayoutParams(barPar);

        }

        @Override
        public void onPageSelected(int position) {
            oldView = (Button) btnViews.get(currIndex);
            oldView.setTextColor(getResources().getColor(R.color.whiteE0));
            ((Button) btnViews.get(position)).setTextColor(getResources().getColor(R.color.white));
            currIndex = position;
            // Statistic codes belong to fragments, not positions. In the three-tab layout each
            // position uses the code of the next position in the four-tab layout, so
            // DoctorOutFragment reports 196617 in both layouts. Any unmatched position sends -1.
            int code=-1;
            if(fragmentList.size()==4){
                switch (position) {
                    case 0:
                        code=196616;
                        break;
                    case 1:
                        code=196617;
                        break;
                    case 2:
                        code=196618;
                        break;
                    case 3:
                        code=196619;
                        break;
                }
            }else{
                switch (position) {
                    case 0:
                        code=196617;
                        break;
                    case 1:
                        code=196618;
                        break;
                    case 2:
                        code=196619;
                        break;
                }
            }

            StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),code,"");
        }
    }
    /**
     * Sizes the bar from topLL's measured width inside a pre-draw listener. The listener returns
     * true and is never removed, so it runs before every draw.
     */
    public void initViewBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获得底下bar的宽度
        final ViewGroup.LayoutParams params = viewBar.getLayoutParams();
        // getLayoutParams is read twice into the same object, cast two ways, so the width set
        // through params and the margin set through params2 change one instance.
        final LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
        topLL.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
            @Override
            public boolean onPreDraw() {
                int height = topLL.getMeasuredHeight();
                int width = topLL.getMeasuredWidth();
                if (HealthManager.getInstance().isLoadingEnabled()) {
                    btnProblemQuestion.setVisibility (View.VISIBLE);
                    // With four tabs the bar is a quarter of the row's width, for example 1080 / 4
                    // = 270.
                    params.width = width/4;
                }else{
                    btnProblemQuestion.setVisibility (View.GONE);
                    // With three tabs the question button is removed from layout, and the bar
                    // becomes a third of the width.
                    params.width = width/3;
                    // In the 3-tab layout, while the pager is idle, the margin is resynced to
                    // currIndex tabs so the bar sits under the selected tab.
                    if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                        params2.leftMargin = currIndex * viewBar.getWidth() ;
                        viewBar.setLayoutParams(params2);
                    }
                }


                return true;
            }
        });
        viewBar.setLayoutParams(params);
    }

    @Override
    protected void onInitEvent() {
        doctorDataListener = new DoctorDataEvent(this);
    }

    @Override
    protected void onInitUI() {
        // The reply to this request raises DoctorDataUI, which builds the tabs.
        title.setText(HealthManager.getInstance().getDoctorName());
        // The doctor id from getDoctorId fills {0}. The reply raises DoctorDataUI, which builds
        // the UI.
        String[] param = new String[]{HealthManager.getInstance().getDoctorId() + ""};
        DispatchEvent(new RequestEvent(EventCode.DoctorData, "/DataCenter/doctor/get/{0}", param, URLLoadingState.FULL_LOADING));
    }

    @Override
    protected void onRequest() {

    }

    @Override
    public void refreshUI() {

    }
}
