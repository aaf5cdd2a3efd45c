/*
 * Shows a pull-up-to-load list of followed diseases and opens a disease's detail page when one is
 * tapped. A pull-up advances the page counter in the shared DiseaseController and dispatches a
 * GuanzhuduSearch request. The matching GuanzhuduSearchUI event then calls refreshUI, which
 * redraws the adapter, ends the pull state and hides the loading view of the host activity's
 * relatedDiseasesFrag. The host must be a DeptDetailsFragmentActivity, because refreshUI casts
 * getActivity() to it.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.adapter.FollowedDiseaseAdapter;
import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@InjectView(R.layout.guanzhudu_fragment)
public class DiscoverGuanzhuSearchFrag extends BaseFragment {

	PullToRefreshListView guanzhuduListView;
	FollowedDiseaseAdapter guanZhuDuAdapter;
	private DeptDetailsFragmentActivity discoverDoctorSearchActivity;
	/**
	 * Tap guard that is cleared after the first item tap and set again in onPause, so quick repeat
	 * taps cannot start the detail page twice.
	 */
	boolean IS_CLICK_GUANZHU = true;

	@InjectEvent(EventCode.GuanzhuduSearchUI)
	public void loadData(CodedEvent event) {
		refreshUI();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI(View view) {
		guanZhuDuAdapter = new FollowedDiseaseAdapter(getActivity());
		guanzhuduListView = (PullToRefreshListView) view.findViewById(R.id.guanzhudu);
		guanzhuduListView.setAdapter(guanZhuDuAdapter);
		// Only pull-up is enabled, so this list pages forward and has no pull-down reload.
		guanzhuduListView.setMode(Mode.PULL_FROM_END);
		guanzhuduListView.onRefreshComplete();
		guanzhuduListView.setScrollingWhileRefreshingEnabled(true);
		// 下拉的状态提示
		guanzhuduListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		guanzhuduListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.refreshing));
		// 上拉的状态提示
		guanzhuduListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		guanzhuduListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loading));
		guanzhuduListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (IS_CLICK_GUANZHU) {
					S_SaosonDiseaseData disease = (S_SaosonDiseaseData) parent.getItemAtPosition(position);
					if (disease != null) {

						// Subtracts one for the header row that the pull-to-refresh list places
						// before the items, so the first disease stores 0. The index is written
						// into the HealthManager singleton before the adapter is redrawn.
						HealthManager.getInstance().physicalProjectId = position - 1;
						guanZhuDuAdapter.notifyDataSetChanged();
						DiseaseController.getInstance().setDiseaseId(disease.Id);
						DiseaseController.getInstance().setSymptomName(disease.Name);
						PageNavigator.startPage(getActivity(), PageEnum.DiseaseDetailBaseActivity);
					}
					// This is set even when the row held no disease, so after any tap the list
					// ignores taps until the fragment pauses.
					IS_CLICK_GUANZHU = false;
				}

			}

		});

		// 事件
		guanzhuduListView.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				CharSequence label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				if (!DiseaseController.getInstance().isGuanzhuNoMore()) {
					// Advances the shared counter first, for example from page 1 to 2, and then
					// dispatches the search request.
					DiseaseController.getInstance().guanzhuPage++;
					DispatchEvent(new RequestEvent(EventCode.GuanzhuduSearch, URLLoadingState.NO_SHOW));
				} else {
					// No request goes out on this path, so no GuanzhuduSearchUI event follows to
					// call onRefreshComplete. After the end-of-data label is set, the list is
					// handed to SlowRefreshTask instead.
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载");
					new SlowRefreshTask(guanzhuduListView).execute();

				}
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Re-arms the tap guard when the fragment pauses, for example while the detail page is
		// open, so taps work again on return.
		IS_CLICK_GUANZHU = true;
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void onShow() {

	}

	public void refreshUI() {
		// The cast throws ClassCastException if the fragment sits in any other activity. Reaching
		// relatedDiseasesFrag means that sibling fragment must already exist.
		discoverDoctorSearchActivity = (DeptDetailsFragmentActivity) getActivity();
		discoverDoctorSearchActivity.relatedDiseasesFrag.i = 2;
		discoverDoctorSearchActivity.relatedDiseasesFrag.hideLoading(View.INVISIBLE);

		// Redraws from the adapter's own data and ends the pull-up indicator so that the next pull
		// can start.
		guanZhuDuAdapter.notifyDataSetChanged();
		guanzhuduListView.onRefreshComplete();
	};

	private void onInvisible() {

	}

	private void onVisible() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}
}
