/*
 * Feeds a ViewPager from a list of prebuilt page views and ends the guide from its last page.
 * instantiateItem adds the page's view to the pager and returns that same view as the page key,
 * which isViewFromObject matches by identity. destroyItem removes the view again. On the last
 * page, the iv_start_weibo image is wired to mark the guide as seen and then open the main
 * activity.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaldenia.utility.PageNavigator;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	private List views;
	private Activity activity;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	
	public ViewPagerAdapter(List views,Activity activity){
		this.views = views;
		this.activity = activity;
	}
	
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)views.get(position));
		
	}

	public void finishUpdate(View container) {
		
	}
	
	public int getCount() {
		if(views != null){
			return views.size();
		}else{
			return 0;
		}
	}


	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)views.get(position),0);
		// The listener is set again every time the last page is instantiated. findViewById
		// searches the whole pager container, not only the page just added.
		if (position==views.size()-1){
			ImageView mStartWeiboImageButton=(ImageView)container.findViewById(R.id.iv_start_weibo);
			mStartWeiboImageButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					setGuided();
					goHome();
				}
				
			});
		}
		
		return views.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		
		return view==object;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	public Parcelable saveState() {
		
		return null;
	}

	public void startUpdate(View container) {
		
	}
	
	final void goHome(){
		PageNavigator.startMainActivity(activity);
		activity.finish();
	}
	
	final void setGuided() {
		SharedPreferences preferences = activity.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes false under isFirstInAPPBootPage in first_pref. commit writes before returning,
		// so the flag is stored before goHome runs.
		editor.putBoolean("isFirstInAPPBootPage", false);
		editor.commit();
	}

}
