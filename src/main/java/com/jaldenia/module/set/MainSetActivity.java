/*
 * Builds the personal "me" home page as a support fragment. onCreateView inflates the layout,
 * hides its back control, finds the entry views and gives each a click listener that opens a page
 * through PageNavigator.startPage with a PageEnum value. My questions, profile and bindings first
 * ask ContextUtil.isNeedLogin and open their page only when it returns false. About us, phone ask
 * and feedback open their page at once. The order and version-upgrade entries start no page.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

public class MainSetActivity extends Fragment {
	private LinearLayout btnMyAsk;
	private LinearLayout btnPhoneAsk;
	private LinearLayout btnProfile;
	private RelativeLayout btnMyBound;
	private LinearLayout feedback;
	private LinearLayout aboutme_ll;
	private LinearLayout myorder_ll;
	private LinearLayout updateversion;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view=inflater.inflate(R.layout.myself_homepage, container,false);
		LinearLayout backLl=(LinearLayout) view.findViewById(R.id.btnback);
		backLl.setVisibility(View.GONE);
		btnMyAsk = (LinearLayout) view.findViewById(R.id.btnMyAsk);
		btnPhoneAsk = (LinearLayout) view.findViewById(R.id.phone_ask);
		aboutme_ll=(LinearLayout) view.findViewById(R.id.aboutme_ll);//关于我们
		myorder_ll=(LinearLayout) view.findViewById(R.id.myorder_ll);//我的订单
		btnProfile = (LinearLayout) view.findViewById(R.id.myprofile);//个人资料
		btnMyBound = (RelativeLayout) view.findViewById(R.id.mybound);//我的绑定
		feedback=(LinearLayout) view.findViewById(R.id.feedback);//意见反馈
		updateversion=(LinearLayout) view.findViewById(R.id.updateversion);//升级版本
		btnMyAsk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hosting activity is passed to isNeedLogin, and the page is opened only when
				// that check returns false.
				boolean isNeedLogin = ContextUtil.getInstance().isNeedLogin(MainSetActivity.this.getActivity());
				if (!isNeedLogin) {
					PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.MainQuestion);
				}
			}
		});
		aboutme_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.AboutMeActivity);
			}
		});
		myorder_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNeedLogin = ContextUtil.getInstance().isNeedLogin(MainSetActivity.this.getActivity());
				if (isNeedLogin) {
				}
			}
		});
		btnPhoneAsk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone ask opens the AskWhy page with no login check.
				PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.AskWhy);
			}
		});
		btnProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNeedLogin = ContextUtil.getInstance().isNeedLogin(MainSetActivity.this.getActivity());
				if (!isNeedLogin) {
					PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.MyProfile);
				}
				

			}
		});
		btnMyBound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNeedLogin = ContextUtil.getInstance().isNeedLogin(MainSetActivity.this.getActivity());
				if (!isNeedLogin) {
					PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.MyBound);
				}
				

			}
		});
		feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(MainSetActivity.this.getActivity(), PageEnum.MyFeedBack);
				
			}
		});
		updateversion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		// The listeners above keep working after this returns, because each one is attached to a
		// view inside the returned layout.
		return view;
	}

	
}
