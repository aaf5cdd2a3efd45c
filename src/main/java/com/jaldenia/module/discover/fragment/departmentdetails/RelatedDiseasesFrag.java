/*
 * Hosts two child fragments, DiscoverGuanzhuSearchFrag and DiscoverZimuSearchFrag, in the
 * id_content container, with two buttons that switch between them and restyle themselves to mark
 * the active one. The Guanzhu child is shown when the view is built. When the fragment becomes
 * visible or reloads while i is 1, it points DiseaseController at the department id from
 * HospitalDataCache and dispatches a GuanzhuduSearch request. i is only ever set to 1 here, in
 * onDestroyView.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import app.data.DiseaseController;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

/*
 *@note 疾病查询-->相关疾病查询
 * */
@InjectView(R.layout.discover_related_diseases)
public class RelatedDiseasesFrag extends BaseFragment {
    
    Button guanzhuBtn;
    Button zimupaiBtn;

    // 1: data not loaded yet
    public int i = 1;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private DiscoverGuanzhuSearchFrag discoverGuanzhuSearchFrag;
    private DiscoverZimuSearchFrag discoverZimuSearchFrag;   
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            //控制是否加载网络数据
            onVisible();
        }else{
            onInvisible();
        }
    }
    
    private void onInvisible() {
    }
    
    /**
     * 可见 控制这里的控件显示和显示数据
     */
    private void onVisible() {
        // No code in this class sets i to anything but 1, so every visibility change and every
        // reload sends the request again.
        if(i == 1){
            // The controller call comes before the dispatch, using the department id held in the
            // hospital cache.
            DiseaseController.getInstance().setCurrentId(HospitalDataCache.getInstance().getDepartmentId());
            DispatchEvent(new RequestEvent(EventCode.GuanzhuduSearch, URLLoadingState.FULL_LOADING));
        }
    }
    
    @Override
    protected void onInitUI(View contentView) {
        guanzhuBtn = (Button) contentView.findViewById(R.id.guanzhuduBtn);
        zimupaiBtn = (Button) contentView.findViewById(R.id.zimupaiBtn);

        // Puts the Guanzhu child in the container as soon as the view exists, before any button is
        // tapped.
        showFragment(true);

        initView();

        hideLoading(4);
    }

    private void initView() {
        // 关注度点击事件
        guanzhuBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped button gets white text and the rounded background, and the other
                // button gets green text and a plain background, so the styles always show which
                // child is in the container.
                guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                guanzhuBtn.setBackgroundResource(R.drawable.img225_rounded_rectangle);

                zimupaiBtn.setTextColor(getResources()
                        .getColor(R.color.green8b));
                zimupaiBtn.setBackgroundResource(R.drawable.img448);

                showFragment(true);
            }
        });

        // 字母排点击事件
        zimupaiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guanzhuBtn.setTextColor(getResources().getColor(
                        R.color.green8b));
                guanzhuBtn
                        .setBackgroundResource(R.drawable.img447);

                zimupaiBtn.setTextColor(getResources().getColor(R.color.white));
                zimupaiBtn.setBackgroundResource(R.drawable.img224_rounded_rectangle);

                showFragment(false);
            }
        });
    }
    
    /**
     * 
     * @param isVisible  是否显示关注度的Fragment
     */
    final void showFragment(boolean isVisible) {
        // Each call creates a new child instance and replaces whatever id_content holds, so
        // tapping the active button again rebuilds that child. The transaction is committed, not
        // run at once, so the swap happens after this method returns.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
       
        if (isVisible) {
            discoverGuanzhuSearchFrag = new DiscoverGuanzhuSearchFrag();
            fragmentTransaction.replace(R.id.id_content, discoverGuanzhuSearchFrag);
        } else {
            discoverZimuSearchFrag = new DiscoverZimuSearchFrag();
            fragmentTransaction.replace(R.id.id_content, discoverZimuSearchFrag);         
        }
        fragmentTransaction.commit();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Resets i when the view is torn down, which keeps the next onVisible check passing.
        i = 1;
    }
    
    @Override
    public void onReload() {
        // Reload runs the same path as becoming visible: set the controller's id, then dispatch
        // the request.
        super.onReload();
        
        onVisible();
    }
    
    @Override
    protected void onRequest() {

    }

    @Override
    protected void onInitEvent() {

    }

}
