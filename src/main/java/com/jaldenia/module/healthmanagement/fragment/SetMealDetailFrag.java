/*
 * Shows a checkup package's details above a pull-to-refresh list of institutions, and lets the
 * user open an institution or the package's project list. onRequest dispatches
 * HealthCheckUpDetail, and its UI event fills the text fields, builds the adapter, stores the
 * institution count and both prices in HealthDataStore, and broadcasts HealthPassPrice. Pulling up
 * calls Load, which advances HealthDataStore.pageIndex and requests HalthPackageMedical. Its UI
 * event compares the returned list size with the stored count to tell whether more data came. Once
 * HealthDataStore.needsRefresh is true, pulling up no longer sends requests. The adapter exists
 * only after the detail event, so that event must arrive before any page event.
 */
package com.jaldenia.module.healthmanagement.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.OrganizationAdapter2;

import app.data.HealthDataStore;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.VO.S_HealthMedicalInfoContent;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.HealthPhysicalProjectActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.health_setmeal_detail_frag)
public class SetMealDetailFrag extends BaseFragment {

    private ListView lv_organization;
    private TextView title,person, intro, specials, items, medicalsize;
    private OrganizationAdapter2 adapter;
    private S_HealthMedicalInfoContent s_healthMedicalInfoContent;
    PullToRefreshScrollView scroll;
    private LinearLayout ll_physical_project;
    /**
     * Holds whatever getPackageDetails returns; each event replaces it rather than appending to
     * it.
     */
    private List s_healthMedicalList = new ArrayList();


    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onInitUI(View view) {
        lv_organization = (ListView) view.findViewById(R.id.lv_organization);
        scroll = (PullToRefreshScrollView) view.findViewById(R.id.scroll);
        lv_organization.setFocusable(false);
        title = (TextView) view.findViewById(R.id.title);
        person = (TextView) view.findViewById(R.id.person);
        intro = (TextView) view.findViewById(R.id.intro);
        specials = (TextView) view.findViewById(R.id.specials);
        items = (TextView) view.findViewById(R.id.items);
        medicalsize=(TextView) view.findViewById(R.id.medicalsize);
        ll_physical_project = (LinearLayout) view.findViewById(R.id.ll_physical_project);
        initListener();
        initListViewScroll();
    }

    /**
     * 加载下一页数据
     */
    final void Load() {
        // The page index lives in the shared store and is incremented before the request is
        // dispatched; this class never resets it.
        HealthDataStore.getInstance().pageIndex++;
        DispatchEvent(new RequestEvent(EventCode.HalthPackageMedical, URLLoadingState.NO_SHOW));
    }

    @Override
    protected void onRequest() {
        // The first detail request uses full-screen loading, while page requests from Load use
        // NO_SHOW instead.
        DispatchEvent(new RequestEvent(EventCode.HealthCheckUpDetail, URLLoadingState.FULL_LOADING));
    }

    /**
     * 设置上拉刷新，下拉刷新
     */
    private void initListViewScroll() {
        // 设置下拉的提示文字
        scroll.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                getString(R.string.refreshing));
        scroll.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.release_to_refresh));
        // 设置上拉的提示文字
        scroll.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        scroll.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                String pullDownLabel = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(pullDownLabel);
                // Pulling down sends no data request; it only updates the last-updated label and
                // hands the scroll view to QuickRefreshTask.
                new QuickRefreshTask(scroll).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                String pullUpLabel = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // The page handler sets needsRefresh to true when a fetch returns no more
                // institutions than were already counted. After that, each pull shows the no-data
                // label and goes to SlowRefreshTask instead of loading.
                if (!HealthDataStore.getInstance().needsRefresh) {
                    Load();
                } else {
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(scroll).execute();
                }
            }
        });
    }

    /**
     * 设置监听
     */
    private void initListener() {
        ll_physical_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any open HealthPhysicalProjectActivity is finished before navigation starts that
                // page again.
                AppManager.getAppManager().finishActivity(HealthPhysicalProjectActivity.class);
                PageNavigator.startPage(getActivity(), PageEnum.HealthPhysicalProject);
            }
        });
        //listView 数据点击进入详情
        lv_organization.setOnItemClickListener(new ItemClickListener());


    }

    /**
     * listview条目点击事件
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Items come from the adapter and are cast to S_HealthMedical. A fixed title and the
            // institution id are stored in HealthDataStore before navigating to the institution
            // detail page.
            S_HealthMedical data = (S_HealthMedical) parent.getItemAtPosition(position);
            if (data != null) {
                HealthDataStore.getInstance().setMedicalName("机构详情");
                HealthDataStore.getInstance().setInstitutionId(data.medical_id);
                PageNavigator.startPage(getActivity(), PageEnum.MainInstitutionsDetail);
            }
        }

    }

    @InjectEvent(EventCode.HalthPackageMedicalUI)
    public void HalthPackageMedicalTo(CodedEvent codedEvent) {
        s_healthMedicalList = HealthDataStore.getInstance().getPackageDetails();
        // The stored count is the institution total set by HealthCheckUpDetailTo. For example, if
        // the detail returned 10 institutions and a page fetch returns 10 again, nothing new came:
        // needsRefresh becomes true and the list is left unchanged.
        if (s_healthMedicalList.size() == HealthDataStore.getInstance().getMedicalId()) {
            HealthDataStore.getInstance().needsRefresh = true;
            scroll.onRefreshComplete();
        } else {
            // Pull-up stays enabled only while at least 10 institutions are listed: with 12 the
            // mode is PULL_FROM_END, and with 7 pulling is turned off.
            if (s_healthMedicalList.size() >= 10) {
                scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                scroll.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            adapter.setItems(s_healthMedicalList);
            adapter.notifyDataSetChanged();
            scroll.onRefreshComplete();
        }


    }

    @InjectEvent(EventCode.HealthCheckUpDetailUI)
    public void HealthCheckUpDetailTo(CodedEvent codedEvent) {
        s_healthMedicalList = HealthDataStore.getInstance().getPackageDetails();
        s_healthMedicalInfoContent = HealthDataStore.getInstance().getMedicalInfoContent();
        // A new adapter is built on every detail event, replacing any list set by earlier page
        // loads.
        adapter = new OrganizationAdapter2(getActivity());
        adapter.setItems(s_healthMedicalList);
        lv_organization.setAdapter(adapter);
        title.setText(s_healthMedicalInfoContent.title);
        person.setText(s_healthMedicalInfoContent.person);
        intro.setText(s_healthMedicalInfoContent.intro);
        specials.setText(s_healthMedicalInfoContent.specials);
        items.setText("体检项目(" + s_healthMedicalInfoContent.items + "项)");
        medicalsize.setText("共"+s_healthMedicalList.size()+"家");
        // Saves the current institution count so HalthPackageMedicalTo can compare page results
        // against it.
        HealthDataStore.getInstance().setMedicalId(s_healthMedicalList.size());
        //传递参数用
        HealthDataStore.getInstance().setTruePrice(s_healthMedicalInfoContent.true_price);
        HealthDataStore.getInstance().setOriginalPrice(s_healthMedicalInfoContent.original_price);
        // Broadcast only after both prices are stored, so HealthPassPrice listeners can read them
        // from the store.
        DispatchEvent(new CodedEvent(EventCode.HealthPassPrice));

    }

}
