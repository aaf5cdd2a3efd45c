/*
 * Wires the disease introduction page into the fragment lifecycle, though its visibility, init,
 * show and request hooks do no work of their own.
 */
package com.jaldenia.module.discover.fragment.diseasesearch;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.TextView;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;

/*
 *@note 疾病查询页面：简介
 * */
@InjectView(R.layout.discover_department_introduced)
public class DiseaseIntroducedFrag extends BaseFragment {
    
    
    /**
     * Visibility changes are routed to onVisible and onInvisible, and both have empty bodies, so
     * showing or hiding this page triggers no load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            onVisible();
        }else{
            onInvisible();
        }
    }
    
    private void onInvisible() {
        
    }
    
    private void onVisible() {
        
    }

    private TextView dept_introduced;

    @Override
    protected void onInitUI(View contentView) {
       
    }
    
    
    /**
     * 删除所有事件的监听
     */
    @Override
    public void removeListener() {
        // Only the base class listeners are removed, since this fragment registers no handler of
        // its own.
        super.removeListener();
        
    }

    @Override
    protected void onRequest() {
        
    }

    @Override
    protected void onInitEvent() {
        
    }
    
    /**
     * onShow only passes through to the base class.
     */
    @Override
    public void onShow() {
        super.onShow();
        
    }
    

}
