/*
 * Shows a search screen with two top tabs that swap one content container between a followed-list
 * fragment and a letter-index fragment, titled with the disease controller's selected name.
 * onInitUI sets the title and hint, wires the listeners, then shows the followed fragment by
 * default. onRequest, and onReload after the base reload, dispatch a full-loading followed search
 * request. The read-only text field does not take typing; tapping it opens the disease search page
 * instead.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.keshi_serach_activity)
public class KeShiLookingActivity extends BaseControl {

    
    /**
     * Both fragments are injected into the same container id, so showFragment decides which one
     * fills it at a time.
     */
    @InjectFragment(R.id.id_content)
    GuanzhuSearchFrag guanzhuSearchFrag;

    @InjectFragment(R.id.id_content)
    ZimuSearchFrag zimuSearchFrag;

    // 顶部关注和字母切换的按钮
    @InjectView(R.id.guanzhuduBtn)
    Button guanzhuBtn;

    // 顶部关注和字母切换的按钮
    @InjectView(R.id.zimupaiBtn)
    Button zimupaiBtn;

    @InjectView(R.id.edit_text)
    private EditText edit_text;
    
    @Override
    protected void onInitEvent() {

    }


    @Override
    protected void onInitUI() {
    	super.setTitle(DiseaseController.getInstance().getSelectedName());
    	
    	edit_text.setHint(R.string.disease_search);
    	
    	setListener();
    	
    	// 和面默认时关注
    	showFragment(guanzhuSearchFrag);
    }

    @Override
    public void onReload() {
        super.onReload();
        onRequest();
    }

    @Override
    protected void onRequest() {
    	
    	// The request carries only an event code and a loading state; FULL_LOADING shows the
    	// page-wide loading overlay.
    	DispatchEvent(new RequestEvent(EventCode.GuanzhuduSearch,
				URLLoadingState.FULL_LOADING));
    	
    }

    @Override
    public void refreshUI() {

    }
    
    @Override
	public void setTitle(String strTitle) {
		super.setTitle(strTitle);
	}
    
    
    

    private void setListener() {
    	// 顶部按钮关注
        guanzhuBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Marks the followed tab active with white text on the filled background and
				// returns the letter tab to green text on its outline background; the letter
				// listener below mirrors these four calls.
				guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
				guanzhuBtn.setBackgroundResource(R.drawable.img225_rounded_rectangle);
				
				zimupaiBtn.setTextColor(getResources().getColor(R.color.green8b));
				zimupaiBtn.setBackgroundResource(R.drawable.img448);
				
				showFragment(guanzhuSearchFrag);
				
			}
		});
        
        // TYPE_NULL keeps the soft keyboard from opening, so a tap only reaches the click
        // listener.
        edit_text.setInputType(InputType.TYPE_NULL);
        edit_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Closes any open search activity through the app manager before starting a fresh
				 // one from this screen.
				 AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
             	 PageNavigator.startPage(KeShiLookingActivity.this,  PageEnum.DiseaseSearchActivity);
			}
		});
        
        zimupaiBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				guanzhuBtn.setTextColor(getResources().getColor(R.color.green8b));
				guanzhuBtn.setBackgroundResource(R.drawable.img447);
				
				zimupaiBtn.setTextColor(getResources().getColor(R.color.white));
				zimupaiBtn.setBackgroundResource(R.drawable.img224_rounded_rectangle);
				
				// Resets the controller's shared letter paging to letter "A", page 1, so every
				// switch to the letter tab starts from the first letter and page.
				DiseaseController.getInstance().zimuLetter = "A";
				DiseaseController.getInstance().zimuPage = 1;
				showFragment(zimuSearchFrag);
				
			}
		});
    }
    
    
	

}
