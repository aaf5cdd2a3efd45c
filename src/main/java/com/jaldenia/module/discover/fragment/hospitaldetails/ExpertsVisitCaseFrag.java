/*
 * Shows one hospital department's introduction above a paged pull-to-refresh list of its doctors,
 * reading all data from the shared HospitalDataCache singleton. init dispatches two RequestEvents:
 * a doctor search paged by the cache's guidePageIndex, and a department-intro request. The
 * ExpertsVisitUI and HospitalImportantDeptIntroduceUI events drive ExpertsVisit and
 * HospitalImportDept, which fill the list and the text. Long intro text collapses to four lines
 * behind a tap target that toggles full length. Tapping a doctor stores them in HealthManager and
 * opens the information page, and listeners made in onInitEvent are removed in removeListener.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DoctorListAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DocRecListData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.ExpertsVisitEvent;
import com.jaldenia.event.HospitalDeptIntroduceEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// 名医出诊
@InjectView(R.layout.discover_hospital_experts_case)
public class ExpertsVisitCaseFrag extends BaseFragment {
    TextView dept_abstract; //科室简介
    TextView tv_experts_all;
    ImageView ivArrow2;
    /**
     * True while the introduction is fully expanded; the tap handler flips it on each click.
     */
    boolean IsMax = false;

    PullToRefreshListView visit_doctor; // 专家列表

    private LinearLayout hospital_experts;
    private S_SaosonDiseaseData s_hospitalImportantDept; //科室简介
    private ExpertsVisitEvent expertsVisitListener; //科室名医出诊
    private HospitalDeptIntroduceEvent hospitalImportantDeptListener; //重点科室详情
    private DoctorListAdapter expertsVisitAdapter;
    /**
     * Raw list of the doctors shown. ExpertsVisit replaces it with a new copy on each answer and
     * hands it to the adapter.
     */
    private List s_docRecListDataList = new ArrayList(); //推荐医生
    private LinearLayout LLNull; //暂无数据

    @Override
    protected void onInitUI(View view) {
        dept_abstract = (TextView) view.findViewById(R.id.dept_abstract);
        tv_experts_all = (TextView) view.findViewById(R.id.tv_experts_all);
        ivArrow2 = (ImageView) view.findViewById(R.id.ivArrow2);
        hospital_experts = (LinearLayout) view.findViewById(R.id.hospital_experts);
        LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
        visit_doctor = (PullToRefreshListView) view.findViewById(R.id.visit_doctor);
        initListView();
        initListener();
    }

    @Override
    protected void onRequest() {
        init();
    }


    @Override
    public void onShow() {
        super.onShow();
        init();
    }

    /**
     * Runs from both onRequest and onShow. Each time the tab is shown, the doctor list goes back
     * to page 1 and both requests are sent again. Nothing loads until the cache is ready and the
     * department id is nonzero.
     */
    private void init() {
        if (HospitalDataCache.getInstance().loaded && HospitalDataCache.getInstance().getDepartmentId() != 0) {
            HospitalDataCache.getInstance().guidePageIndex = 1;
            LoadDeptExpertsVisit(URLLoadingState.FULL_LOADING);
            LoadHospitalImportantDept(); // 重点科室详细信息加载
        }
    }

    @InjectEvent(EventCode.ExpertsVisitUI)
    public void ExpertsVisit(CodedEvent e) {
        if (HospitalDataCache.getInstance().guidePageIndex == 1)
            s_docRecListDataList.clear();
        // The field takes a copy of the cache's guide list, so the clear above never empties the
        // cache itself (onRequest and onShow both load, and each answer raises this event).
        s_docRecListDataList = new ArrayList(HospitalDataCache.getInstance().getGuideList());
        if (s_docRecListDataList.size() == 0) {
            LLNull.setVisibility(View.VISIBLE);
            visit_doctor.setVisibility(View.GONE);
        } else {
            LLNull.setVisibility(View.GONE);
            visit_doctor.setVisibility(View.VISIBLE);
            // Paging is offered only when more than three doctors are listed. With 3 the list is
            // DISABLED, and with 4 it allows PULL_FROM_END. Neither mode here turns on pull-down.
            if (s_docRecListDataList.size() > 3) {
                visit_doctor.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                visit_doctor.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // A first answer or page 1 gets a new adapter, and later pages keep the one already
            // built.
            if (expertsVisitAdapter == null || HospitalDataCache.getInstance().guidePageIndex <= 1) {
                expertsVisitAdapter = new DoctorListAdapter(getActivity());
            }
            expertsVisitAdapter.setRecommendedDoctors(s_docRecListDataList);
            // Later pages notify the adapter already attached. Only page 1 sets the adapter on
            // the list.
            if (HospitalDataCache.getInstance().guidePageIndex > 1) {
                expertsVisitAdapter.notifyDataSetChanged();
            } else {
                visit_doctor.setAdapter(expertsVisitAdapter);
            }
            // Runs on every non-empty answer, which ends a pull-up that the list started.
            visit_doctor.onRefreshComplete();
        }
    }

    // 重点科室详细信息
    @InjectEvent(EventCode.HospitalImportantDeptIntroduceUI)
    public void HospitalImportDept(CodedEvent e) {
        // Introduce is HTML. It is turned into plain text and trimmed before display.
        s_hospitalImportantDept = HospitalDataCache.getInstance().getImportantDeptData();
        if (!CommonUtil.isBlank(s_hospitalImportantDept.Introduce)) {
            dept_abstract.setText(Html.fromHtml(s_hospitalImportantDept.Introduce).toString().trim());
            // Four lines or fewer need no expand control. Longer text is cut to four lines and the
            // hospital_experts toggle is shown; initListener wires up that toggle.
            if (dept_abstract.getLineCount() <= 4) {
                hospital_experts.setVisibility(View.GONE);
            } else {
                dept_abstract.setMaxLines(4);
                hospital_experts.setVisibility(View.VISIBLE);
            }
        } else {
            hospital_experts.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        hospital_experts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 10000 lines acts as no limit. The label and arrow image change with IsMax, so
                // the next tap undoes this one.
                if (!IsMax) {
                    dept_abstract.setMaxLines(10000);
                    tv_experts_all.setText("收起");
                    ivArrow2.setBackgroundResource(R.drawable.img214_icon_arrow_1);
                    IsMax = true;
                } else {
                    dept_abstract.setMaxLines(4);
                    tv_experts_all.setText("展开全部");
                    ivArrow2.setBackgroundResource(R.drawable.img222_icon_arrow_1);
                    IsMax = false;
                }

            }
        });
    }

    private void initListView() {
        //刷新时收起操做
        visit_doctor.onRefreshComplete();
        //是否可禁用“正在刷新”
        visit_doctor.setScrollingWhileRefreshingEnabled(!visit_doctor.isScrollingWhileRefreshingEnabled());
        //定义下拉刷新的标签文字
        visit_doctor.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        visit_doctor.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.refreshing));
        //定义上拉刷新的标签文字
        visit_doctor.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        visit_doctor.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loading));
        //下拉刷新的监听
        visit_doctor.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Pull-down restarts at page 1, so ExpertsVisit clears the list and attaches a new
                // adapter.
                HospitalDataCache.getInstance().guidePageIndex = 1;
                LoadDeptExpertsVisit(URLLoadingState.NO_SHOW);
                new QuickRefreshTask(visit_doctor).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Until guideEnded is set, each pull-up asks for the next page. After that only
                // the footer label changes and no request is sent.
                if (!HospitalDataCache.getInstance().guideEnded) {
                    HospitalDataCache.getInstance().guidePageIndex += 1;
                    LoadDeptExpertsVisit(URLLoadingState.NO_SHOW);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(visit_doctor).execute();
                }
            }
        });
        visit_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // 关闭页面
                AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);
                // The position is reduced by one, so the row at position 1 reads index 0. It reads
                // the cache's guide list, not the fragment's copy.
                S_DocRecListData doctor = (S_DocRecListData) HospitalDataCache.getInstance().getGuideList().get(position - 1);
                // The doctor's id and name are stored in HealthManager for the page started below.
                HealthManager.getInstance().setDoctorId(doctor.Id);
                HealthManager.getInstance().setDoctorName(doctor.Name);
                //基本信息
                PageNavigator.startPage(getActivity(), PageEnum.InformationFragment);
            }
        });
    }

    /**
     * The department id goes in "keyword" and the hospital id in "id". The page comes from
     * expertPage, 10 doctors per page.
     */
    final void LoadDeptExpertsVisit(URLLoadingState isShowLoading) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("keyword", HospitalDataCache.getInstance().getDepartmentId() + "");
        // The page number sent is the cache's guidePageIndex, which init and pull-down set to 1
        // and pull-up raises by one.
        params.put("Page", HospitalDataCache.getInstance().guidePageIndex + "");
        params.put("id", HospitalDataCache.getInstance().getHospitalId() + "");
        params.put("listtype", "doctor");
        params.put("Size", "10");
        DispatchEvent(new RequestEvent(EventCode.ExpertsVisit,
                "/DataCenter/doctor/_search", params, isShowLoading));

    }

    // 重点科室详细信息加载
    private void LoadHospitalImportantDept() {
        // The one array entry, the department id, matches the single {0} slot in the path. This
        // load always uses the full loader, including on each onShow.
        String[] params = new String[]{HospitalDataCache.getInstance().getDepartmentId() + ""};
        DispatchEvent(new RequestEvent(
                EventCode.HospitalImportantDeptIntroduce,
                "/DataCenter/hospital/_departmentintro/{0}", params,
                URLLoadingState.FULL_LOADING)); //重点科室详情
    }

    @Override
    protected void onInitEvent() {
        // Both handlers take this fragment, and removeListener releases both after the base class
        // cleanup.
        expertsVisitListener = new ExpertsVisitEvent(this);
        hospitalImportantDeptListener = new HospitalDeptIntroduceEvent(this);
    }

    @Override
    public void removeListener() {
        super.removeListener();
        RemoveEvent(expertsVisitListener);
        RemoveEvent(hospitalImportantDeptListener);
    }
}
