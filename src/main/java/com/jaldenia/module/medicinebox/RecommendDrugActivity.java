/*
 * Lists drugs loaded by AddDrug requests under a title taken from the search key held in
 * MedicineManager. The list state lives in that singleton: addDrugPage selects the page,
 * addDrugEnd stops paging, and clearAddedDrugs drops the loaded items. An AddDrug request is sent
 * on start, again from page 1 on pull-down, and for the next page on pull-up.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@InjectView(R.layout.recommend_drug_layout)
public class RecommendDrugActivity extends BaseControl
{

	@InjectView(R.id.title)
	private TextView title;

	@InjectView(R.id.edit_text)
	private EditText edit_text;
	@InjectView(R.id.recommend_drug_list)
	PullToRefreshListView recommend_drug_list;

	@Override
	protected void onInitUI()
	{
		// The title is read once here, so a later change of the search key does not update it.
		title.setText(MedicineManager.getInstance().getSearchKey());
		edit_text.setHint("请输入药品名或疾病查找");
		initListView();
	}

	@Override
	protected void onInitEvent()
	{
	}

	@Override
	protected void onRequest()
	{
		// Clears previously added drugs before the first request. Unlike pull-down, it leaves
		// addDrugPage and addDrugEnd as MedicineManager already holds them.
		MedicineManager.getInstance().clearAddedDrugs();
		DispatchEvent(new RequestEvent(EventCode.AddDrug,
				URLLoadingState.FULL_LOADING));
	}

	@Override
	public void refreshUI()
	{
	}

	private void initListView()
	{
		// Ends any refreshing state left on the list, then sets header labels for pull-down and
		// footer labels for pull-up.
		recommend_drug_list.onRefreshComplete();
		recommend_drug_list.setScrollingWhileRefreshingEnabled(true);
		recommend_drug_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		recommend_drug_list.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.release_to_refresh));
		recommend_drug_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		recommend_drug_list.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		recommend_drug_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(RecommendDrugActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down resets the added drugs, addDrugPage to 1 and addDrugEnd, then requests
				// AddDrug again. QuickRefreshTask ends the refreshing state.
				MedicineManager.getInstance().clearAddedDrugs();
				MedicineManager.getInstance().addDrugPage = 1;
				MedicineManager.getInstance().addDrugEnd = false;
				DispatchEvent(new RequestEvent(EventCode.AddDrug, URLLoadingState.NO_SHOW));
				new QuickRefreshTask(recommend_drug_list).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				String label = DateUtils.formatDateTime(RecommendDrugActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// While addDrugEnd is set no request is sent; the footer shows a no-more-data
				// label and SlowRefreshTask ends the refresh. Otherwise addDrugPage is advanced
				// before the next AddDrug request.
				if (!MedicineManager.getInstance().addDrugEnd)
				{
					// For example, after page 1 has loaded, a pull-up requests page 2.
					MedicineManager.getInstance().addDrugPage++;
					DispatchEvent(new RequestEvent(EventCode.AddDrug, URLLoadingState.NO_SHOW));
				} else
				{
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(recommend_drug_list).execute();
				}
			}
		});
	}

}
