/*
 * Shows a department's question list and its doctor list as two pull-to-refresh lists, switched by
 * two tab buttons, with a bottom button that opens the ask page. The load methods put paging and
 * filter parameters into a RequestEvent and dispatch it. The methods annotated for the
 * CategoryQuestionUI and DoctorBaseListUI events then rebuild or refresh the matching adapter. All
 * paging and tab state lives in the HealthManager singleton: page and noData drive the question
 * list, questionPage and departmentCached drive the doctor list, and updated records which tab is
 * active. Callers must set the page counter before they call a load method, because the request
 * reads it from there.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.DoctorAdapter;
import app.adapter.QuestionAdapter2;

import app.data.HealthManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_CategoryQuestionData;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.event.CategoryQuestionHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DoctorBaseListHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HealthManager.updated acts as the tab flag: the expert button sets it to true and the respond
 * button sets it back to false, and init, loadDataCQ and the click guards all branch on it.
 */
@InjectView(R.layout.ask_department_details)
public class DepartmentDetailsFragment extends BaseFragment
{
	@Override
	protected void onRequest()
	{
		String str="hello";
		System.out.println(str);
	}
	
	@Override
	protected void onInitEvent()
	{
		// The handlers are kept in fields so that removeListener can pass the same instances to
		// RemoveEvent.
		categoryQuestionListener = new CategoryQuestionHandler(this);
		doctorBaseListListener = new DoctorBaseListHandler(this);
	}
	
	@Override
	protected void onInitUI(View view)
	{
		respondBtn = (Button) view.findViewById(R.id.respondBtn);
		expertBtn = (Button) view.findViewById(R.id.expertBtn);
		respondList = (PullToRefreshListView) view.findViewById(R.id.respond1);
		expertList = (PullToRefreshListView) view.findViewById(R.id.expert);
		askLayoutBottom = (LinearLayout) view.findViewById(R.id.ask_bottom);
		bottomAskBtn = (LinearLayout) view.findViewById(R.id.bottomAskBtn);
		LLNull=(LinearLayout)view.findViewById(R.id.LLNull);
		
		// Both calls need the views found above: initullToRefresh null-checks the lists, but
		// initListener uses every view without a check.
		initullToRefresh();
		initListener();
		
		// The first load is only started from init when HealthManager already holds a question
		// list; otherwise the fragment waits for onShow.
		s_categoryQuestionDatas = HealthManager.getInstance().categoryQuestionList;
		if(s_categoryQuestionDatas != null)
			init();
	}
	
	@Override
	public void onHide()
	{
		super.onHide();
	}

	/**
	 * ListView 响应数据初始化
	 */
	final void LoadCategoryQuestion(int departmentId, URLLoadingState state)
	{/**departmentId:科室ID**/
		
		// The department id is stored and noData is cleared before the request, so a later pull-up
		// asks for further pages again.
		HealthManager.getInstance().departmentId = departmentId;
		HealthManager.getInstance().noData = false;
		HealthManager.getInstance().categoryCached = false;
		
		// A TreeMap keeps the parameters sorted by key.
		Map<String, String> params = new TreeMap<String, String>();
		
		// The page number is read from HealthManager, not passed in: pull-down sets it to 1 first
		// and pull-up increments it, so the second pull-up after a reset asks for page 3 with 20
		// items.
		params.put("Page", HealthManager.getInstance().page + "");
		params.put("listtype", "category");
		params.put("Size", "20");
		params.put("ID", departmentId + "");

		DispatchEvent(new RequestEvent(EventCode.CategoryQuestion, "/ask/question/_search", params, state));
	}

	private CategoryQuestionHandler categoryQuestionListener;
	@InjectEvent(EventCode.CategoryQuestionUI)
	public void loadDataCQ(CodedEvent event)
	{
		// On a first page while the respond tab is active, both adapters are detached and the tab
		// styling is reset to the respond tab. Page 2 or later keeps the current views.
		if (!HealthManager.getInstance().updated&&HealthManager.getInstance().page < 2)
		{
			expertList.setAdapter(null);
			respondList.setAdapter(null);
			
			expertBtn.setBackgroundResource(R.drawable.img448);
			respondBtn.setBackgroundResource(R.drawable.img225_rounded_rectangle);
			
			respondBtn.setTextColor(getResources().getColor(R.color.white));
			expertBtn.setTextColor(getResources().getColor(R.color.green8b));
			
			respondList.setVisibility(View.VISIBLE);
			expertList.setVisibility(View.GONE);
			askLayoutBottom.setVisibility(View.VISIBLE);
		}
		// A new adapter is built for page 1 or when none exists yet. For page 2 or later the
		// existing adapter is only notified, so the list keeps its scroll position instead of
		// being re-attached.
		if(categoryQuestionAdapter == null || HealthManager.getInstance().page < 2)
			categoryQuestionAdapter = new QuestionAdapter2(getActivity(),1);
		
		
		
		if(HealthManager.getInstance().page > 1)
			categoryQuestionAdapter.notifyDataSetChanged();
		else
			respondList.setAdapter(categoryQuestionAdapter);
		
		// Ends the pull indicator that started this load, whichever page it was.
		respondList.onRefreshComplete();
	}
	
	/**
	 * 专家列表
	 */
	final void LoadDoctorBase(int categoryId, URLLoadingState state)
	{/**categoryId:科室ID**/
		
		Map<String, String> params = new TreeMap<String, String>();
		
		// The doctor list pages with its own counter, questionPage, which is separate from the
		// question list's page.
		params.put("whyCid", categoryId+"");
		params.put("Size", "20");
		params.put("page", HealthManager.getInstance().questionPage + "");
		
		DispatchEvent(new RequestEvent(EventCode.DoctorBaseList, "/DataCenter/doctor/_list/", params, state));
	}

	private DoctorBaseListHandler doctorBaseListListener;
	@InjectEvent(EventCode.DoctorBaseListUI)
	public void loadDataDB(CodedEvent event)
	{
		// The doctor list comes from HealthManager. When it is empty, the LLNull layout replaces
		// the list, and the adapter and refresh state are left untouched.
		s_doctorDataList = HealthManager.getInstance().getQuestionList();
		if(s_doctorDataList.size()==0){
			LLNull.setVisibility(View.VISIBLE);
			
			expertList.setVisibility(View.GONE);
		}else{
			LLNull.setVisibility(View.GONE);
			expertList.setVisibility(View.VISIBLE);
			
		// Same rule as for the question adapter: questionPage 1 rebuilds the adapter and attaches
		// it, while a higher page only notifies it after setItems.
		if(doctorBaseAdapter == null || HealthManager.getInstance().questionPage < 2)
			doctorBaseAdapter = new DoctorAdapter(getActivity());
		
		doctorBaseAdapter.setItems(s_doctorDataList);
		
		if(HealthManager.getInstance().questionPage>1)
			doctorBaseAdapter.notifyDataSetChanged();
		else
			expertList.setAdapter(doctorBaseAdapter);
		
		expertList.onRefreshComplete();
		}
	}
	
	private void init()
	{
		// Acts only while personLoading is set and the question list is on page 1. It resets the
		// tab styling, then loads questions or doctors depending on the updated flag.
		if(HealthManager.getInstance().personLoading && HealthManager.getInstance().page == 1)
		{
			expertList.setAdapter(null);
			respondList.setAdapter(null);
			
			expertBtn.setBackgroundResource(R.drawable.img448);
			respondBtn.setBackgroundResource(R.drawable.img225_rounded_rectangle);
			
			respondBtn.setTextColor(getResources().getColor(R.color.white));
			expertBtn.setTextColor(getResources().getColor(R.color.green8b));
			
			respondList.setVisibility(View.VISIBLE);
			expertList.setVisibility(View.GONE);
			askLayoutBottom.setVisibility(View.VISIBLE);
			
			if(!HealthManager.getInstance().updated)
			{
				LoadCategoryQuestion(HealthManager.getInstance().categoryId, URLLoadingState.FULL_LOADING);
			}
			else
				LoadDoctorBase(HealthManager.getInstance().categoryId, URLLoadingState.FULL_LOADING);
		}
	}
	
	/**
	 * 上下拉刷新模式及提示文字设置
	 */
	private void initullToRefresh()
	{
		// The null checks matter because onShow calls this again, possibly before onInitUI has
		// found the views.
		if(respondList != null)
		{
			// Mode.BOTH enables pull-down and pull-up. getLoadingLayoutProxy(true, false) sets the
			// header labels and (false, true) sets the footer labels.
			respondList.setMode(PullToRefreshBase.Mode.BOTH);
			respondList.onRefreshComplete();
			respondList.setScrollingWhileRefreshingEnabled(true);
			respondList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
			respondList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
			respondList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
			respondList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		}

		if(expertList != null)
		{
			expertList.setMode(PullToRefreshBase.Mode.BOTH);
			expertList.onRefreshComplete();
			expertList.setScrollingWhileRefreshingEnabled(true);
			expertList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
			expertList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
			expertList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
			expertList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		}
	}
	
	private void initListener()
	{
		bottomAskBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends a click statistic with this button's own code; each list and button below
				// uses a different code.
				StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196613, "");
				
				// Continues only when isNeedLogin returns false. The doctor id 0 and empty name
				// reset the doctor choice, and AppManager is asked to finish any IWantAsk activity
				// before the page is opened again.
				if(!ContextUtil.getInstance().isNeedLogin(getActivity()))
				{
					HealthManager.getInstance().setDoctorId(0);
					HealthManager.getInstance().setDoctorName("");
					
					AppManager.getAppManager().finishActivity(IWantAsk.class);
					PageNavigator.startPage(getActivity(), PageEnum.IWantAsk);
				}
			}
		});
		
		respondBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Acts only when the expert tab is active, so tapping the already selected respond
				// tab does nothing.
				if(HealthManager.getInstance().updated)
				{
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196610, "");
					
					expertBtn.setBackgroundResource(R.drawable.img448);
					respondBtn.setBackgroundResource(R.drawable.img225_rounded_rectangle);
					
					respondBtn.setTextColor(getResources().getColor(R.color.white));
					expertBtn.setTextColor(getResources().getColor(R.color.green8b));
					
					respondList.setVisibility(View.VISIBLE);
					expertList.setVisibility(View.GONE);
					askLayoutBottom.setVisibility(View.VISIBLE);
					
					HealthManager.getInstance().updated = false;
					HealthManager.getInstance().refreshing = false;
					if(HealthManager.getInstance().refreshing)
					{
						HealthManager.getInstance().refreshing = false;
						HealthManager.getInstance().page = 1;
						LoadCategoryQuestion(HealthManager.getInstance().categoryId, URLLoadingState.FULL_LOADING);
					}
				}
			}
		});

		expertBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Acts only when the respond tab is active. It sets updated and refreshing to
				// true, so the following condition holds, questionPage goes back to 1 and the
				// doctor list reloads with full loading.
				if(!HealthManager.getInstance().updated)
				{
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196611, "");
					
					respondBtn.setBackgroundResource(R.drawable.img447);
					expertBtn.setBackgroundResource(R.drawable.img224_rounded_rectangle);
					
					expertBtn.setTextColor(getResources().getColor(R.color.white));
					respondBtn.setTextColor(getResources().getColor(R.color.green8b));
					
					respondList.setVisibility(View.GONE);
					expertList.setVisibility(View.VISIBLE);
					askLayoutBottom.setVisibility(View.VISIBLE);
					
					HealthManager.getInstance().updated = true;
					HealthManager.getInstance().refreshing = true;
					if(HealthManager.getInstance().refreshing || HealthManager.getInstance().enabled)
					{
						HealthManager.getInstance().refreshing = false;
						HealthManager.getInstance().enabled = false;
						HealthManager.getInstance().questionPage = 1;
						LoadDoctorBase(HealthManager.getInstance().categoryId, URLLoadingState.FULL_LOADING);
					}
					
					// The choice between LLNull and the list uses the doctor list held from the
					// last loadDataDB, not the result of the request just dispatched.
					if(s_doctorDataList.size()==0){
						LLNull.setVisibility(View.VISIBLE);
						
						expertList.setVisibility(View.GONE);
					}else{
						LLNull.setVisibility(View.GONE);
						expertList.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		respondList.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down resets to page 1 and reloads without the full loading indicator.
				// QuickRefreshTask receives the list view.
				HealthManager.getInstance().page = 1;
				LoadCategoryQuestion(HealthManager.getInstance().categoryId, URLLoadingState.NO_SHOW);
				new QuickRefreshTask(respondList).execute();
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				// Pull-up requests the next page only while noData is false. Otherwise the footer
				// label is changed to a no-more-data message and SlowRefreshTask is run on the
				// list.
				if(!HealthManager.getInstance().noData)
				{
					HealthManager.getInstance().page++;
					LoadCategoryQuestion(HealthManager.getInstance().categoryId, URLLoadingState.NO_SHOW);
				}
				else
				{
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(respondList).execute();
				}
			}
		});
		
		expertList.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				HealthManager.getInstance().questionPage = 1;
				LoadDoctorBase(HealthManager.getInstance().categoryId, URLLoadingState.NO_SHOW);
				new QuickRefreshTask(expertList).execute();
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				// The doctor list's pull-up is gated by departmentCached instead of noData.
				if(!HealthManager.getInstance().departmentCached)
				{
					HealthManager.getInstance().questionPage++;
					LoadDoctorBase(HealthManager.getInstance().categoryId, URLLoadingState.NO_SHOW);
				}
				else
				{
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载");
					new SlowRefreshTask(expertList).execute();
				}
			}
		});
		
		respondList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
			{
				// The flag lets a tap open only one dialogue: it is cleared after navigating and
				// set again in onPause, so repeated taps before the fragment pauses are ignored.
				if(RESPOND_CANCLICK)
				{
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196612, "");
					
					// When HealthManager still holds a doctor question, any open
					// AskDialogueActivity is finished before the new one starts.
					if(HealthManager.getInstance().getDoctorQuestion() != null)
					{
						AppManager.getAppManager().finishActivity(AskDialogueActivity.class);
					}
					// 列表首项为下拉刷新头部，position 需减一
					S_CategoryQuestionData pos = HealthManager.getInstance().categoryQuestionList.get(position-1);
					Intent intent = new Intent(getActivity(),AskDialogueActivity.class);
					Bundle bundle=new Bundle();
					// The tapped question's id and doctor id are passed with Source set to "ask".
					bundle.putInt("ID",pos.QuestionId);
					bundle.putString("Source", "ask");
					bundle.putInt("doctorId",pos.DoctorId);
					intent.putExtras(bundle);
					startActivity(intent);
					ActivityAnimator.getInstance(getActivity()).slideInFromRight();
					RESPOND_CANCLICK = false;
				}
			}
		});
		
		expertList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
			{
				if(EXPERT_CANCLICK)
				{
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196614, "");
					
					AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);
					// The same header offset applies here. The tapped doctor's id, IsAnswer value
					// and name are stored in HealthManager before the information page is opened.
					S_DoctorData pos = (S_DoctorData) HealthManager.getInstance().getQuestionList().get(position-1);
					HealthManager.getInstance().setDoctorId(pos.Id);
					HealthManager.getInstance().setLoadingEnabled(pos.IsAnswer);
					HealthManager.getInstance().setDoctorName(pos.Name);
					
					PageNavigator.startPage(getActivity(), PageEnum.InformationFragment);
					EXPERT_CANCLICK = false;
				}
			}
		});
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Re-enables list taps once the fragment pauses, for example after a dialogue or
		// information page has covered it.
		RESPOND_CANCLICK = true;
		EXPERT_CANCLICK = true;
	}
	@Override
	public void onShow()
	{
		super.onShow();
		initullToRefresh();
		// Every time the fragment is shown, the question list restarts from page 1 with the full
		// loading indicator.
		HealthManager.getInstance().page = 1;
		LoadCategoryQuestion(HealthManager.getInstance().categoryId, URLLoadingState.FULL_LOADING);
	}
	  
	 /**
	  * Removes the two handlers created in onInitEvent. A handler added there must also be
	  * removed here.
	  */
	 @Override
	 public void removeListener()
	 {
	     super.removeListener();
	     RemoveEvent(categoryQuestionListener);
	     RemoveEvent(doctorBaseListListener);
	 }
	      
	Button respondBtn, expertBtn;
	/**
	 * 科室响应列表，专家答复列表
	 */
	PullToRefreshListView respondList, expertList;
	/**
	 * Tap guards for the two lists; see the item click listeners and onPause.
	 */
	boolean EXPERT_CANCLICK = true;//集合点击标记量
	boolean RESPOND_CANCLICK = true;
	/**
	 * 响应，专家底部切换布局LinearLayout
	 */
	LinearLayout askLayoutBottom;
	/**
	 * 底部Button我要提问
	 */
	private LinearLayout bottomAskBtn;
	 /**
	 * 科室Fragment的Data
	 */
	private List s_categoryQuestionDatas;
	/**
	 * 专家数据代码
	 */
	public List<S_DoctorData> s_doctorDataList = new ArrayList<S_DoctorData>();
	/**
	 * 自定义的ListView的布局
	 */
	private QuestionAdapter2 categoryQuestionAdapter;
	/**
	 * 自定义专家列表布局
	 */
	private DoctorAdapter doctorBaseAdapter;
	/**
	 * Shown in place of the expert list when the doctor list is empty.
	 */
	LinearLayout LLNull;
}
