/*
 * Shows one disease's detail as tabbed sections, with the selected tab's button id kept in
 * DiseaseController so the choice survives across screens. onInitUI hides every panel, registers
 * the tab buttons, restores the stored tab's styling and wires click and pull-to-refresh
 * listeners. Data arrives through two annotated event handlers. The DiseaseDetailUI handler takes
 * the detail record from the controller's map by disease id, and the DiseasezhengzhuanUI handler
 * takes the first page of the symptom list and builds the grid adapter. Each button click and each
 * event ends in refreshUI, which makes exactly one panel visible for the stored id and fills it
 * from the detail record. Pulling up on the symptom grid fetches the next page through the
 * controller's symptomCount counter.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.SaosonDiseaseAdapter;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseDetailData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DiseaseDetailHandler;
import com.jaldenia.event.DiseaseZhengzhuanHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.self_sick_bingyin)
public class DiseaseDetailActivity extends BaseControl {


	@InjectView(R.id.edit_text)
	private EditText edit_text;
	@InjectView(R.id.gaishuBtn)
	private Button gaishuBtn;
	@InjectView(R.id.bingyinBtn)
	private Button bingyinBtn;
	@InjectView(R.id.zhengzhuangBtn)
	private Button zhengzhuangBtn;
	@InjectView(R.id.zhenduanBtn)
	private Button zhenduanBtn;
	@InjectView(R.id.fangzhiBtn)
	private Button fangzhiBtn;
	@InjectView(R.id.yinshiBtn)
	private Button yinshiBtn;
	@InjectView(R.id.baojianBtn)
	private Button baojianBtn;
	@InjectView(R.id.disease_name)
	private TextView disease_name;
	@InjectView(R.id.disease_namecount)
	private TextView disease_namecount;
	@InjectView(R.id.disease_zhengzhuan_name)
	private TextView disease_zhengzhuan_name;

	@InjectView(R.id.zhenduan_count)
	private TextView zhenduan_count;
	@InjectView(R.id.zhanduan_title)
	private TextView zhanduan_title;

	@InjectView(R.id.disease_zhengzhuan)
	private TextView disease_zhengzhuan;
	@InjectView(R.id.disease_buwei)
	private TextView disease_buwei;
	@InjectView(R.id.disease_renqun)
	private TextView disease_renqun;
	@InjectView(R.id.disease_zhengzhuanname)
	private TextView disease_zhengzhuanname;
	@InjectView(R.id.disease_keshi)
	private TextView disease_keshi;

	@InjectView(R.id.bottomAskBtn)
	private LinearLayout bottomAskBtn;

	@InjectView(R.id.ll_zhenzhuan)
	private LinearLayout ll_zhenzhuan;

	/**
	 * Set only by loadData; most branches of refreshUI dereference it, so those tabs need the
	 * DiseaseDetailUI event to have arrived first.
	 */
	private S_DiseaseDetailData s_diseaseDetailData;

	@InjectView(R.id.zhengzhuan_gridview)
	PullToRefreshGridView zhengzhuan_gridview;
	@InjectView(R.id.disease_gaishu)
	private ScrollView disease_gaishu;
	@InjectView(R.id.disease_zhenduan)
	private ScrollView disease_zhenduan;
	@InjectView(R.id.ll_ganmaozixun)
	private LinearLayout ll_ganmaozixun;
	@InjectView(R.id.diseae_listview)
	private PullToRefreshListView diseae_listview;

	@InjectView(R.id.disease_zixun)
	private TextView disease_zixun;

	@InjectView(R.id.disease_zhenzhuan_scrollview)
	private TextView disease_zhenzhuan_scrollview;

	@InjectView(R.id.zixunBtn)
	private Button zixunBtn;

	@InjectView(R.id.yongyaoBtn)
	private Button yongyaoBtn;

	@InjectView(R.id.wendaBtn)
	private Button wendaBtn;

	private DiseaseDetailHandler diseaseDetailListener;

	private DiseaseZhengzhuanHandler diseasezhenzhuanListener;

	/**
	 * Null until loadzhenzhuanData runs, so initView may attach a null adapter, and the pull-up
	 * handler checks for null.
	 */
	SaosonDiseaseAdapter zhengZhuanAdapter;
	private List zhenzhuanlist;

	/**
	 * Tab buttons in registration order; setBGandColor and buttonclick iterate it, so addButton
	 * must fill it before either runs.
	 */
	private List buttonList = new ArrayList();

	/**
	 * Appends without checking, so it must be called only once or each button would be listed and
	 * wired twice.
	 */
	private void addButton() {
		buttonList.add(gaishuBtn);
		buttonList.add(bingyinBtn);
		buttonList.add(zhengzhuangBtn);
		buttonList.add(zhenduanBtn);
		buttonList.add(fangzhiBtn);
		buttonList.add(yinshiBtn);
		buttonList.add(baojianBtn);
		buttonList.add(zixunBtn);
		buttonList.add(yongyaoBtn);
		buttonList.add(wendaBtn);

	}

	/**
	 * Each tab stores its own view id as the selected tab, restyles all tabs, and redraws; the id
	 * therefore doubles as the key refreshUI branches on.
	 */
	private void buttonclick() {
		for (int i = 0; i < buttonList.size(); i++) {
			((Button) buttonList.get(i)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DiseaseController.getInstance().setGaishuBtnId(v.getId());
					setBGandColor(DiseaseController.getInstance().getGaishuBtnId());
					refreshUI();
				}
			});

		}
		bottomAskBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ContextUtil.getInstance().isNeedLogin(DiseaseDetailActivity.this)){
					
				}
			}
		});
		
		edit_text.setInputType(0);
		edit_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes any open DiseaseSearchActivity before starting a fresh one, so only one
				// search page is left on the stack.
				AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
				PageNavigator.startPage(DiseaseDetailActivity.this, PageEnum.DiseaseSearchActivity);
			}
		});

	}

	/**
	 * Hides every content panel; refreshUI later makes exactly one visible according to the stored
	 * tab id.
	 */
	private void initView() {
		ll_ganmaozixun.setVisibility(View.GONE);
		disease_gaishu.setVisibility(View.GONE);
		disease_zhenduan.setVisibility(View.GONE);
		diseae_listview.setVisibility(View.GONE);
		ll_zhenzhuan.setVisibility(View.GONE);

		// Mode BOTH enables both pull directions; getLoadingLayoutProxy(true, false) labels the
		// header (pull down) and (false, true) labels the footer (pull up).
		zhengzhuan_gridview.setMode(PullToRefreshBase.Mode.BOTH);
		zhengzhuan_gridview.onRefreshComplete();
		zhengzhuan_gridview.setScrollingWhileRefreshingEnabled(false);
		zhengzhuan_gridview.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		zhengzhuan_gridview.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		zhengzhuan_gridview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		zhengzhuan_gridview.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		zhengzhuan_gridview.setAdapter(zhengZhuanAdapter);
		zhengzhuan_gridview.setOnItemClickListener(new ItemClickListener());
	}

	private void linearLayoutClick() {
		// 下拉刷新监听
		zhengzhuan_gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				new QuickRefreshTask(zhengzhuan_gridview).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉时加载下一页数据
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// 更新数据
				DiseaseController.getInstance().symptomCount++;

				// The counter is incremented before the fetch, so the next page is requested; for
				// example, symptomCount 0 becomes 1 and page 1 is fetched and appended.
				List highDiseasePages = DiseaseController.getInstance().getHighDiseasePages(DiseaseController.getInstance().symptomCount);
				DiseaseController.getInstance().addHighDiseases(highDiseasePages);

				// 没有更多数据时给出提示
				if (highDiseasePages.size() == 0) {
					// An empty page changes only the footer label and uses the slow task; a
					// non-empty page uses the quick task.
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(zhengzhuan_gridview).execute();
				} else {
					new QuickRefreshTask(zhengzhuan_gridview).execute();
				}
				if (zhengZhuanAdapter != null) {
					zhengZhuanAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Matches by view id: the button whose id equals index gets white text and the img298
	 * background, and all others get the disease_title colour and img299. An id not in the list
	 * leaves every button unselected.
	 */
	final void setBGandColor(int index) {
		for (int i = 0; i < buttonList.size(); i++) {
			if (((Button) buttonList.get(i)).getId() == index) {
				((Button) buttonList.get(i)).setTextColor(this.getResources().getColor(R.color.white));
				((Button) buttonList.get(i)).setBackgroundResource(R.drawable.img298_shadow);
			} else {
				((Button) buttonList.get(i)).setTextColor(this.getResources().getColor(R.color.disease_title));
				((Button) buttonList.get(i)).setBackgroundResource(R.drawable.img299_shadow);
			}
		}
	}

	@Override
	protected void onInitEvent() {
	}

	@InjectEvent(EventCode.DiseaseDetailUI)
	public void loadData(CodedEvent e) {
		// The detail arrives in the controller's map under the disease's id.
		s_diseaseDetailData = DiseaseController.getInstance().getDiseaseDetailMap()
				.get(DiseaseController.getInstance().getDiseaseId()).detail;
		refreshUI();
	}

	@InjectEvent(EventCode.DiseasezhengzhuanUI)
	public void loadzhenzhuanData(CodedEvent e) {
		// Page 0 of the symptom list; refreshUI shows only its first entry's Name in the overview
		// panel.
		zhenzhuanlist = DiseaseController.getInstance().getDiseaseListPages(0);
		// A new adapter is built on each event; the grid null check guards an event that arrives
		// before the views are injected.
		zhengZhuanAdapter = new SaosonDiseaseAdapter(this);
		if (zhengzhuan_gridview != null) {
			zhengzhuan_gridview.setAdapter(zhengZhuanAdapter);
		}
		refreshUI();
	}

	@Override
	protected void onInitUI() {
		edit_text.setHint("请输入疾病查找");
		edit_text.setInputType(0);
		
		// Order matters: initView hides the panels, addButton fills buttonList, and only then can
		// setBGandColor restore the stored tab and buttonclick attach listeners.
		setTitle(DiseaseController.getInstance().getSymptomName());
		initView();
		addButton();
		setBGandColor(DiseaseController.getInstance().getGaishuBtnId());
		buttonclick();
		linearLayoutClick();
		

	}

	@Override
	public void onReload() {
		super.onReload();
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void refreshUI() {

		// Each branch shows exactly one panel and hides the other four; for zixunBtn, yongyaoBtn
		// or wendaBtn no branch matches, so the panels keep the visibility they already had.
		if (DiseaseController.getInstance().getGaishuBtnId() == R.id.gaishuBtn) {
			disease_gaishu.setVisibility(View.VISIBLE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.GONE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);

			// Falls back to an empty name when the symptom list has not arrived or is empty.
			disease_zhengzhuan.setText("出现症状：" + (zhenzhuanlist != null && zhenzhuanlist.size() > 0 ? ((S_SaosonDiseaseData) zhenzhuanlist.get(0)).Name : ""));
			// equals is called on Position, Crowd and DepartmentName, so the detail record must
			// carry non-null values for them.
			disease_buwei.setText("发病部位：" + (s_diseaseDetailData.Position.equals("") ? "" : s_diseaseDetailData.Position));
			disease_renqun.setText("常见人群：" + (s_diseaseDetailData.Crowd.equals("") ? "" : s_diseaseDetailData.Crowd));
			disease_keshi.setText("挂号科室：" + (s_diseaseDetailData.DepartmentName.equals("") ? "" : s_diseaseDetailData.DepartmentName));
			disease_name.setText("什么是" + s_diseaseDetailData.Name);
			// Html.fromHtml renders the server's HTML markup in Introduction as styled text.
			disease_namecount.setText(Html.fromHtml(s_diseaseDetailData.Introduction));

		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.bingyinBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "的病因");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Cause));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.zhenduanBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "诊断标准");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Diagnosis));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.fangzhiBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "的防治方法");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Treatment));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.yinshiBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "食疗");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Diet));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.bingyinBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "保健常识");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Health));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.baojianBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.VISIBLE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.GONE);
			zhanduan_title.setText(s_diseaseDetailData.Name + "保健常识");
			zhenduan_count.setText(Html.fromHtml(s_diseaseDetailData.Health));
		} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.zhengzhuangBtn) {
			disease_gaishu.setVisibility(View.GONE);
			ll_ganmaozixun.setVisibility(View.GONE);
			disease_zhenduan.setVisibility(View.GONE);
			diseae_listview.setVisibility(View.GONE);
			ll_zhenzhuan.setVisibility(View.VISIBLE);



		}

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		}
	}
}
