/*
 * Shows the user's saved drugs for the current category and lets them open a drug's detail page or
 * go to the add-drug page. onInitUI sets isCommonUse from MedicineManager's search type, which
 * picks the click-statistics codes used later. onRequest either shows a first-start overlay or
 * loads at once. LoadDrugFromService sets a StorageManager key from the user uid and drug category
 * id and dispatches ReadDrugValue. ReadDrugValueF handles the ReadDrugValueUI reply by reading
 * MedicineManager.loadMyDrugs() and switching between the empty view LLNull and the list frame.
 * onRestart re-reads the same list when the screen returns. StorageManager.autoSave is cleared
 * after a non-empty load and set back to true in onDestoryUI.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.MedicineSearchAdapter;

import app.data.DiseaseController;
import app.data.MedicineManager;
import app.data.StatisticsManager;
import app.data.StorageManager;
import app.data.UserModel;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.drug_collect_layout)
public class DrugCollectActivity extends BaseControl {
    @InjectView(R.id.edit_text)
    private EditText edit_text;
    @InjectView(R.id.title)
    private TextView title;
    @InjectView(R.id.tvEva)
    private TextView tvEva;
    @InjectView(R.id.drug_collect_list)
    PullToRefreshListView drug_collect_list;
    @InjectView(R.id.btn_isfrist)
    private Button btn_isfrist;
    @InjectView(R.id.LLNull)
    private LinearLayout LLNull;
    @InjectView(R.id.collect_main)
    private LinearLayout collect_main;
    @InjectView(R.id.fl_medicine)
    private FrameLayout fl_medicine;
    @InjectView(R.id.fl_first_start)
    FrameLayout fl_first_start;
    @InjectView(R.id.bottomAskBtn)
    private LinearLayout bottomAskBtn;

    private MedicineSearchAdapter adapter;
    private String drugUrl = "";
    /**
     * True only for the "categorymedicine" search type; it selects 196641/196640 instead of
     * 196643/196642 as statistics codes.
     */
    boolean isCommonUse = false;
    private List s_medicineSearchDatas = new ArrayList();
    /**
     * Saved drug rows from MedicineManager.loadMyDrugs(), replaced on each load and on restart.
     */
    private List s_addDrugDataList = new ArrayList();

    @Override
    protected void onInitUI() {
        drugUrl = MedicineManager.getInstance().getSearchType();
        // Example: search type "categorymedicine" sets isCommonUse to true; any other value sets
        // it to false.
        if (drugUrl.equals("categorymedicine")) {
            isCommonUse = true;
        } else {
            isCommonUse = false;
        }
        title.setText(MedicineManager.getInstance().getTitle());
        tvEva.setText("添加药品");
        initListener();
        initListView();
        edit_text.setHint("请输入药品名或疾病名查找");
    }

    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onRequest() {
        // On a first add the overlay is shown and loading waits until btn_isfrist is tapped.
        if (ContextUtil.getInstance().isFirstAddDrug()) {
            fl_first_start.setVisibility(View.VISIBLE);
        } else {
            fl_first_start.setVisibility(View.GONE);
            LoadDrugFromService();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On restart the saved drugs are read again from MedicineManager; no request is dispatched
        // here.
        s_medicineSearchDatas.clear();
        s_medicineSearchDatas = MedicineManager.getInstance().loadMyDrugs();
        hideLoading(4);
        // A null list changes nothing. With an empty list the adapter keeps its old items, but
        // fl_medicine is hidden so only LLNull shows.
        if (s_medicineSearchDatas != null) {
            if (adapter != null) {
                if (s_medicineSearchDatas.size() != 0) {
                    LLNull.setVisibility(View.GONE);
                    fl_medicine.setVisibility(View.VISIBLE);
                    adapter.setItems(s_medicineSearchDatas);
                } else {
                    LLNull.setVisibility(View.VISIBLE);
                    fl_medicine.setVisibility(View.GONE);
                }
            } else {
                // No load has built an adapter yet, for example when the first-start overlay is
                // still pending, so one is created here.
                adapter = new MedicineSearchAdapter(this);
                if (s_medicineSearchDatas.size() != 0) {
                    LLNull.setVisibility(View.GONE);
                    fl_medicine.setVisibility(View.VISIBLE);
                    adapter.setItems(s_medicineSearchDatas);
                } else {
                    LLNull.setVisibility(View.VISIBLE);
                    fl_medicine.setVisibility(View.GONE);
                }
            }
            // The adapter is attached again and notified on every restart.
            drug_collect_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    final void LoadDrugFromService() {
        // loadCount is reset and the key is built as uid + "_MY_DISEASE_" + category id; uid 42
        // and category 7 give "42_MY_DISEASE_7".
        StorageManager.getInstance().loadCount = 0;
        StorageManager.getInstance().setKey(UserModel.getOrCreateInstance().getUserData().uid + "_MY_DISEASE_" + MedicineManager.getInstance().getDrugCategoryId());
        // The overlay shows only while autoSave is true. After a non-empty load clears it, later
        // loads skip the overlay until onDestoryUI sets it back.
        if (StorageManager.getInstance().autoSave) {
            showLoading();
        }
        DispatchEvent(new RequestEvent(EventCode.ReadDrugValue, URLLoadingState.NO_SHOW));
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // 设置Mode为禁用下拉上拉的效果。
        drug_collect_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // Hide the pull to refresh header view at the beginning
        drug_collect_list.onRefreshComplete();
        // set whether update view when list is pulling
        drug_collect_list.setScrollingWhileRefreshingEnabled(true);
        drug_collect_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        drug_collect_list.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        drug_collect_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        drug_collect_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        //set pull to refresh listener
        drug_collect_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(DrugCollectActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                new QuickRefreshTask(drug_collect_list).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(DrugCollectActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Pull-up sends no request: it labels the footer "无数据可加载！" and ends the refresh
                // through SlowRefreshTask.
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                new SlowRefreshTask(drug_collect_list).execute();
            }
        });

        drug_collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The statistics code depends on isCommonUse and is sent before the item is
                // checked for null.
                if (isCommonUse) {
                    //统计增加
                    StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196641, "");
                } else {
                    //统计增加
                    StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196643, "");
                }
                S_MedicineSearchData item = (S_MedicineSearchData) parent.getItemAtPosition(position);
                if (item != null) {
                    DiseaseController.getInstance().setDiseaseId(item.s_medicineSearch.Id);
                    MedicineManager.getInstance().setMedicineId(item.s_medicineSearch.Id);
                    // Here NormalName, not Name, becomes the search key for the detail page.
                    MedicineManager.getInstance().setSearchKey(item.s_medicineSearch.NormalName);
                    PageNavigator.startPage(DrugCollectActivity.this, PageEnum.DrugDetailAct);
                }
            }
        });
    }


    private void initListener() {
        edit_text.setInputType(InputType.TYPE_NULL);//	用来标注文本框使用何种输入法
        // A tap on the search field opens the search page; the field takes no typed input.
        edit_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageNavigator.startPage(DrugCollectActivity.this, PageEnum.DrugSearchMedicineBox);
            }
        });

        btn_isfrist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏第一次进入虚拟按钮
                ContextUtil.getInstance().setProperty("isFirstStartAdd", "false");
                fl_first_start.setVisibility(View.GONE);
                LoadDrugFromService();
            }
        });

        bottomAskBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isCommonUse) {
                    //统计增加
                    StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196640, "");
                } else {
                    //统计增加
                    StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196642, "");
                }
                // Opens the add-drug page after sending the statistics code for the current
                // category type.
                PageNavigator.startPage(DrugCollectActivity.this, PageEnum.AddDrugMedicineBox);
            }
        });
    }

    /**
     * Only switches to the empty view; the loading overlay is not hidden here.
     */
    @InjectEvent(EventCode.DrugListISNull)
    public void DrugListISNull(CodedEvent event) {
        LLNull.setVisibility(View.VISIBLE);
        fl_medicine.setVisibility(View.GONE);
    }

    /**
     * 获取响应后回调函数
     *
     * @param event
     */
    @InjectEvent(EventCode.ReadDrugValueUI)
    public void ReadDrugValueF(IntValueEvent event) {
        System.out.println("你好");
        s_medicineSearchDatas.clear();
        // The list is taken from MedicineManager after the ReadDrugValue request completes; it is
        // not read from the event.
        s_medicineSearchDatas = MedicineManager.getInstance().loadMyDrugs();
        if (s_medicineSearchDatas.size() == 0) {
            LLNull.setVisibility(View.VISIBLE);
            fl_medicine.setVisibility(View.GONE);
            hideLoading(4);
        } else {
            LLNull.setVisibility(View.GONE);
            fl_medicine.setVisibility(View.VISIBLE);
            // Each non-empty reply builds a fresh adapter, and onRestart reuses it.
            adapter = new MedicineSearchAdapter(this);
            adapter.setItems(s_medicineSearchDatas);
            drug_collect_list.setAdapter(adapter);
            hideLoading(event.getValue());
            // autoSave is cleared only after a non-empty load.
            StorageManager.getInstance().autoSave = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestoryUI() {
        super.onDestoryUI();
        // autoSave is restored so the next LoadDrugFromService shows the loading overlay again.
        StorageManager.getInstance().autoSave = true;
    }

    @Override
    public void refreshUI() {
    }
}
