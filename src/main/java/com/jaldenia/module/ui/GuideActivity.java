/*
 * First-run guide screen that plays a frame animation and, when told to continue, records that the
 * guide was seen and moves on to the main screen. onInitUI locks portrait orientation and builds
 * the animation from the parallel images and frames arrays. When an EventCode.ShowBtn event
 * reaches showBtn, setGuided stores a false flag in the private "first_pref" preferences, then
 * goHome starts the main activity and finishes this one.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.FrameAnimation;

import java.util.List;

@InjectView(R.layout.guide)
public class GuideActivity extends BaseControl {

    /**
     * initView looks this view up again with findViewById before handing it to FrameAnimation.
     */
    @InjectView(R.id.Iv_guide)
    private ImageView Iv_guide;

    private View view;
    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List views;

    // 底部小点图片
    private ImageView[] dots;

    // 记录当前选中位置
    private int currentIndex;
    private ImageView image1;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Share given to each animation sequence; every entry of frames is this value divided by the
     * number of frames in its sequence.
     */
    private int animationTime = 3500;
    /**
     * frames[i] is the duration paired with images[i], so both arrays must keep 81 entries in the
     * same order. The groups are 14, 17, 25, 12 and 13 entries long, matching sequences 1 to 5 of
     * images, and each entry divides animationTime by its group size so every sequence spans about
     * 3500. Integer division truncates: for the 17-frame group 3500 / 17 = 205 and 17 × 205 =
     * 3485, so that sequence runs 15 short.
     */
    private int[] frames = {animationTime / 14, animationTime / 14,
            animationTime / 14, animationTime / 14, animationTime / 14,
            animationTime / 14, animationTime / 14, animationTime / 14,
            animationTime / 14, animationTime / 14, animationTime / 14,
            animationTime / 14, animationTime / 14, animationTime / 14,
            animationTime / 17, animationTime / 17, animationTime / 17,
            animationTime / 17, animationTime / 17, animationTime / 17,
            animationTime / 17, animationTime / 17, animationTime / 17,
            animationTime / 17, animationTime / 17, animationTime / 17,
            animationTime / 17, animationTime / 17, animationTime / 17,
            animationTime / 17, animationTime / 17, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 25, animationTime / 25, animationTime / 25,
            animationTime / 12, animationTime / 12, animationTime / 12,
            animationTime / 12, animationTime / 12, animationTime / 12,
            animationTime / 12, animationTime / 12, animationTime / 12,
            animationTime / 12, animationTime / 12, animationTime / 12,
            animationTime / 13, animationTime / 13, animationTime / 13,
            animationTime / 13, animationTime / 13, animationTime / 13,
            animationTime / 13, animationTime / 13, animationTime / 13,
            animationTime / 13, animationTime / 13, animationTime / 13,
            animationTime / 13};
    /**
     * Drawable ids in play order: five sequences, animation_1 to animation_5, each numbered from 0
     * and aligned index by index with frames.
     */
    private int[] images = {R.drawable.animation_1_0,
            R.drawable.animation_1_1, R.drawable.animation_1_2,
            R.drawable.animation_1_3, R.drawable.animation_1_4,
            R.drawable.animation_1_5, R.drawable.animation_1_6,
            R.drawable.animation_1_7, R.drawable.animation_1_8,
            R.drawable.animation_1_9, R.drawable.animation_1_10,
            R.drawable.animation_1_11, R.drawable.animation_1_12,
            R.drawable.animation_1_13, R.drawable.animation_2_0,
            R.drawable.animation_2_1, R.drawable.animation_2_2,
            R.drawable.animation_2_3, R.drawable.animation_2_4,
            R.drawable.animation_2_5, R.drawable.animation_2_6,
            R.drawable.animation_2_7, R.drawable.animation_2_8,
            R.drawable.animation_2_9, R.drawable.animation_2_10,
            R.drawable.animation_2_11, R.drawable.animation_2_12,
            R.drawable.animation_2_13, R.drawable.animation_2_14,
            R.drawable.animation_2_15, R.drawable.animation_2_16,
            R.drawable.animation_3_0, R.drawable.animation_3_1,
            R.drawable.animation_3_2, R.drawable.animation_3_3,
            R.drawable.animation_3_4, R.drawable.animation_3_5,
            R.drawable.animation_3_6, R.drawable.animation_3_7,
            R.drawable.animation_3_8, R.drawable.animation_3_9,
            R.drawable.animation_3_10, R.drawable.animation_3_11,
            R.drawable.animation_3_12, R.drawable.animation_3_13,
            R.drawable.animation_3_14, R.drawable.animation_3_15,
            R.drawable.animation_3_16, R.drawable.animation_3_17,
            R.drawable.animation_3_18, R.drawable.animation_3_19,
            R.drawable.animation_3_20, R.drawable.animation_3_21,
            R.drawable.animation_3_22, R.drawable.animation_3_23,
            R.drawable.animation_3_24, R.drawable.animation_4_0,
            R.drawable.animation_4_1, R.drawable.animation_4_2,
            R.drawable.animation_4_3, R.drawable.animation_4_4,
            R.drawable.animation_4_5, R.drawable.animation_4_6,
            R.drawable.animation_4_7, R.drawable.animation_4_8,
            R.drawable.animation_4_9, R.drawable.animation_4_10,
            R.drawable.animation_4_11, R.drawable.animation_5_0,
            R.drawable.animation_5_1, R.drawable.animation_5_2,
            R.drawable.animation_5_3, R.drawable.animation_5_4,
            R.drawable.animation_5_5, R.drawable.animation_5_6,
            R.drawable.animation_5_7, R.drawable.animation_5_8,
            R.drawable.animation_5_9, R.drawable.animation_5_10,
            R.drawable.animation_5_11, R.drawable.animation_5_12};

    @InjectEvent(EventCode.ShowBtn)
    public void showBtn(CodedEvent e) {
        // setGuided runs first so the flag is already committed by the time goHome finishes this
        // activity.
        setGuided();
        goHome();
    }

    private void goHome() {
        // 跳转
        PageNavigator.startMainActivity(this);
        // Finishing after starting the main activity removes the guide from the back stack, so
        // Back from the main screen does not return here.
        finish();
    }

    private void setGuided() {
        SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Any reader of this flag must use the same "first_pref" file and "isFirstInAPPBootPage"
        // key; commit writes synchronously, so the value is stored before showBtn goes on to
        // goHome.
        editor.putBoolean("isFirstInAPPBootPage", false); // 存入标识
        // 提交修改
        editor.commit();
    }

    @Override
    protected void onRequest() {
    }

    private void initView() {
        Iv_guide = (ImageView) findViewById(R.id.Iv_guide);
        // The FrameAnimation is built from the view and the two parallel arrays but not kept in a
        // field; only its construction happens here.
        @SuppressWarnings("unused")
        FrameAnimation animation = new FrameAnimation(Iv_guide, images, frames);
    }

    @Override
    protected void onInitUI() {
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
    }

    @Override
    protected void onInitEvent() {
    }

    @Override
    public void refreshUI() {
    }

}
