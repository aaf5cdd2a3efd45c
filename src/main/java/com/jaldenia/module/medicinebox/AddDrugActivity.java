/*
 * Shows the recommended drug list for the current medicine category and pages through it with
 * pull-to-refresh. onInitUI fills the title and tip from MedicineManager's title and wires the
 * list and search field. onRequest resets the paging state kept in the MedicineManager singleton
 * (addDrugPage, diseaseCount, addDrugEnd) and dispatches an AddDrug request. The AddDrugUI reply
 * reaches AddDrug, which reads the page from MedicineManager and turns each drug into a list row:
 * page 1 replaces the rows and later pages append to them. Pull-down restarts at page 1, and
 * pull-up asks for the next page unless addDrugEnd is set. Tapping a row stores its Id and Name
 * and opens the drug detail page.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.MedicineSearchAdapter;

import app.data.DiseaseController;
import app.data.MedicineManager;
import app.data.StorageManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//药品添加
@InjectView(R.layout.add_drug_layout)
public class AddDrugActivity extends BaseControl {

    @InjectView(R.id.edit_text)
    private EditText edit_text;
    @InjectView(R.id.title)
    private TextView title;
    @InjectView(R.id.tvTip)
    private TextView tvTip;
    private MedicineSearchAdapter drugAdapter;
    /**
     * Category title read in onInitUI; it is also used to build the tip text.
     */
    private String name = "";
    /**
     * Replaced by MedicineManager.getAddedDrugs() on each AddDrugUI event, so it holds whatever
     * the manager returns for the latest reply.
     */
    private List<S_AddDrugData> s_addDrugDatas = new ArrayList<S_AddDrugData>();
    /**
     * Rows shown by the adapter, kept across pages; AddDrug clears it only while addDrugPage is 1.
     */
    private List s_medicineSearchDatas = new ArrayList();
    @InjectView(R.id.add_drug_list)
    PullToRefreshListView add_drug_list;

    @Override
    protected void onInitUI() {
        name = MedicineManager.getInstance().getTitle();
        title.setText(name);
        edit_text.setHint("请输入药品名或疾病名查找");
        tvTip.setText(name + "(家庭医生为您推荐)");
        initListView();
    }

    @Override
    protected void onInitEvent() {

    }

    @Override
    protected void onRequest() {
        // Paging state is reset before the first request so that AddDrug treats the reply as page
        // 1, clears old rows and calls setAdapter.
        MedicineManager.getInstance().addDrugPage = 1;//页码
        MedicineManager.getInstance().diseaseCount = 0;//疾病数量
        MedicineManager.getInstance().addDrugEnd=false;//没有更多数据的标识
        MedicineManager.getInstance().clearAddedDrugs();//清空list
        // The loading overlay is shown only when StorageManager.autoLoad is set.
        if (StorageManager.getInstance().autoLoad) {
            showLoading();
        }
        DispatchEvent(new RequestEvent(EventCode.AddDrug, URLLoadingState.NO_SHOW));
    }

    private void initListView() {
        // Hide the pull to refresh header view at the beginning
        add_drug_list.onRefreshComplete();
        // set whether update view when list is pulling
        add_drug_list.setScrollingWhileRefreshingEnabled(true);
        add_drug_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        add_drug_list.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        add_drug_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        add_drug_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        //set pull to refresh listener
        add_drug_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(AddDrugActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Going back to page 1 with addDrugEnd cleared makes AddDrug clear the accumulated
                // rows when the reply arrives.
                MedicineManager.getInstance().clearSearchDrugs();//清空list
                MedicineManager.getInstance().diseaseCount = 0;
                MedicineManager.getInstance().addDrugPage = 1;
                MedicineManager.getInstance().addDrugEnd=false;
                DispatchEvent(new RequestEvent(EventCode.AddDrug, URLLoadingState.NO_SHOW));
                 new QuickRefreshTask(add_drug_list).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(AddDrugActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // do work to load more list data then add it to adapter
                if (MedicineManager.getInstance().addDrugEnd == false) {
                    // A next page is requested only while addDrugEnd is false. diseaseCount is
                    // reset for every page.
                    MedicineManager.getInstance().diseaseCount = 0;
                    // Example: after pages 1 and 2, addDrugPage becomes 3, so AddDrug appends rows
                    // and only notifies the adapter.
                    MedicineManager.getInstance().addDrugPage++;
                    DispatchEvent(new RequestEvent(EventCode.AddDrug, URLLoadingState.NO_SHOW));
                } else {
                    // With addDrugEnd set, no request is sent and the refresh is ended by
                    // SlowRefreshTask. This footer label is not set back anywhere in this class.
                    refreshView.getLoadingLayoutProxy( false,true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(add_drug_list).execute();
                }
            }
        });

        add_drug_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // AppManager is asked to finish DrugDetailFragmentActivity before the detail page
                // is started again.
                AppManager.getAppManager().finishActivity(DrugDetailFragmentActivity.class);
                // Rows are the S_MedicineSearchData objects built in AddDrug; a null item is
                // ignored.
                S_MedicineSearchData item = (S_MedicineSearchData) parent.getItemAtPosition(position);
                if (item != null) {
                    // The same Id is stored as both disease id and medicine id, and the drug Name
                    // becomes the search key.
                    DiseaseController.getInstance().setDiseaseId(item.s_medicineSearch.Id);
                    MedicineManager.getInstance().setMedicineId(item.s_medicineSearch.Id);
                    MedicineManager.getInstance().setSearchKey(item.s_medicineSearch.Name);
                    PageNavigator.startPage(AddDrugActivity.this, PageEnum.DrugDetailAct);
                }
            }
        });


        // With TYPE_NULL the field takes no typed input; a tap opens the search page instead.
        edit_text.setInputType(InputType.TYPE_NULL);
        edit_text.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                PageNavigator.startPage(AddDrugActivity.this, PageEnum.DrugSearchMedicineBox);
            }
        });

    }

    @InjectEvent(EventCode.AddDrugUI)
    public void AddDrug(IntValueEvent event) {

        s_addDrugDatas = MedicineManager.getInstance().getAddedDrugs();
        // An empty reply only ends the refresh; mode, rows and the loading overlay are left as
        // they were.
        if (s_addDrugDatas.size() == 0) {
            add_drug_list.onRefreshComplete();
        } else {
            // Example: 8 rows gives BOTH; 5 rows on page 1 gives DISABLED; 5 rows on page 3 gives
            // BOTH. The else-if is reached only with at most 6 rows, so its size test always holds
            // there.
            if (s_addDrugDatas.size() > 6) {//当数据大于6时下拉和上拉刷新同时存在
                add_drug_list.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (s_addDrugDatas.size() < 7 && MedicineManager.getInstance().addDrugPage == 1) {//第一页数据不足7条时不能上拉也不能下拉
                add_drug_list.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                add_drug_list.setMode(PullToRefreshBase.Mode.BOTH);
            }

            if(MedicineManager.getInstance().addDrugPage==1){
                s_medicineSearchDatas.clear();
            }
            // Each drug's disease names are joined with a trailing space, e.g. two diseases give
            // "A B ", and a drug with none gets "无".
            for (int i = 0; i < s_addDrugDatas.size(); i++) {
                StringBuffer buffer = new StringBuffer();
                if (s_addDrugDatas.get(i).s_mediineToDiseases.size() == 0) {
                    buffer.append("无");
                } else {
                    for (int j = 0; j < s_addDrugDatas.get(i).s_mediineToDiseases.size(); j++) {
                        buffer.append(((S_MediineToDisease) s_addDrugDatas.get(i).s_mediineToDiseases.get(j)).DiseaseName + " ");
                    }
                }
                // JBKtag is written onto the drug's own s_medicineSearch object, which the new row
                // then refers to.
                s_addDrugDatas.get(i).s_medicineSearch.JBKtag = buffer.toString();

                S_MedicineSearchData medicineSearchData = new S_MedicineSearchData();
                medicineSearchData.s_medicineSearch = s_addDrugDatas.get(i).s_medicineSearch;
                medicineSearchData.isAdd = s_addDrugDatas.get(i).isAdd;
                s_medicineSearchDatas.add(medicineSearchData);
            }

            // The adapter is created once and reused for every page.
            if (drugAdapter == null) {
                drugAdapter = new MedicineSearchAdapter(this);
            }
            drugAdapter.setItems(s_medicineSearchDatas);
            // Page 1 attaches the adapter to the list; later pages only notify it of the appended
            // rows.
            if (MedicineManager.getInstance().addDrugPage > 1) {
                drugAdapter.notifyDataSetChanged();
            } else {
                add_drug_list.setAdapter(drugAdapter);
            }
            // The refresh indicator is ended 1000 ms after the rows are set.
            add_drug_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    add_drug_list.onRefreshComplete();
                }
            }, 1000);
            hideLoading(event.getValue());
        }
    }

    @Override
    public void refreshUI() {

    }
}
