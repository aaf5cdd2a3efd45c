/*
 * Presents a two-level department picker for the hospital held in HospitalDataCache: a left list
 * of top-level departments and a right list of their sub-departments. onRequest asks for the top
 * level, and its HospitalDept1UI event fills the left list and selects the first row. That
 * selection requests the row's sub-departments through LoadDept2, and the HospitalDept2UI event
 * then rebuilds the right list. Picking a sub-department stores its name and id in the cache,
 * replaces the id_content1 container with an ExpertsVisitCaseFrag and dispatches ChageDeptName.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.HospitalDept1Event;
import com.jaldenia.event.HospitalDept2Event;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.ask_layout_dialog)
public class DepartmentFrag extends BaseFragment {
    /**
     * Both handlers are created in onInitEvent and unregistered together in removeListener.
     */
    private HospitalDept1Event hospitalDept1Listener;
    private HospitalDept2Event hospitalDept2Listener;
    private ListView lv_left;
    private ListView lv_right;
    private LinearLayout popLL_KS;
    AskDialogAdapter adapter;
    AskDialogAdapter adapterRight;
    /**
     * level1 and level2 hold only the display names; the matching records stay in s_hospitalDept1s
     * and s_hospitalDept2s at the same indexes, which is how a clicked row maps back to its id.
     */
    private List level1 = new ArrayList();
    List level2 = new ArrayList();
    private int ID = 18;
    private int temp = 0;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private List s_hospitalDept1s = new ArrayList();
    List s_hospitalDept2s;

    @Override
    protected void onInitUI(View baseView) {
        lv_left = (ListView) baseView.findViewById(R.id.lvDLeft);
        lv_right = (ListView) baseView.findViewById(R.id.lvDRight);
        popLL_KS = (LinearLayout) baseView.findViewById(R.id.popLL_KS);
    }

    @Override
    protected void onInitEvent() {
        hospitalDept1Listener = new HospitalDept1Event(this);
        hospitalDept2Listener = new HospitalDept2Event(this);
    }

    @Override
    protected void onRequest() {
        String[] ksParam = {"" + HospitalDataCache.getInstance().getHospitalId()};
        // The hospital id fills the {0} path segment.
        DispatchEvent(new RequestEvent(EventCode.HospitalDept1, "/DataCenter/hospital/_category/{0}", ksParam, URLLoadingState.FULL_LOADING));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    /**
     * Clears the cached sub-department list before asking for the entries under top-level
     * department Id, so the cached list starts empty for the new parent.
     */
    public void LoadDept2(int Id) {
        HospitalDataCache.getInstance().getDeptList2().clear();
        Map<String, String> HospitalDeptparams = new TreeMap<String, String>();
        // keyword carries the parent department id and id carries the hospital id, while listtype
        // selects the hospital-department search on the same endpoint the recommendation list
        // uses.
        HospitalDeptparams.put("keyword", "" + Id);
        HospitalDeptparams.put("id", "" + HospitalDataCache.getInstance().getHospitalId());
        HospitalDeptparams.put("listtype", "hdepartment");
        DispatchEvent(new RequestEvent(EventCode.HospitalDept2, "/DataCenter/hospital/_search", HospitalDeptparams, URLLoadingState.FULL_LOADING));
    }

    @InjectEvent(EventCode.HospitalDept1UI)
    public void loadData1(CodedEvent e) {
        s_hospitalDept1s = HospitalDataCache.getInstance().getDeptList1();
        for (int i = 0; i < s_hospitalDept1s.size(); i++) {
            level1.add(((S_SaosonDiseaseData) s_hospitalDept1s.get(i)).Name);
        }
        // medicalCount holds the selected left row. Row 0 is selected at once, loading its
        // sub-departments, when the top-level list holds at least one entry.
        HealthManager.getInstance().medicalCount = 0;
        adapter = new AskDialogAdapter(getActivity(), level1, true);
        lv_left.setAdapter(adapter);
        // The guard avoids get(0) on an empty list, which would throw; with no departments, the
        // right list is left unset.
        if (!s_hospitalDept1s.isEmpty())
            lvLeftLintener(adapter, HealthManager.getInstance().medicalCount);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // A left click first clears the right list, resets the selected right row to -1
                // and notifies the old adapter, so the previous sub-departments vanish while the
                // new request runs.
                HospitalDataCache.getInstance().showDepartment = false;
                level2.clear();
                HealthManager.getInstance().physicalProjectId = -1;
                if (adapterRight != null)
                    adapterRight.notifyDataSetChanged();
                lvLeftLintener(adapter, position);
            }
        });
        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Right-list positions index s_hospitalDept2s directly, because level2 was built
                // from it in the same order.
                S_SaosonDiseaseData diseaseData = (S_SaosonDiseaseData) s_hospitalDept2s.get(position);
                if (diseaseData != null) {
                    HealthManager.getInstance().physicalProjectId = position;
                    HospitalDataCache.getInstance().showDepartment = true;
                    adapterRight.notifyDataSetChanged();
                    // The cache is updated before ChageDeptName is dispatched, so handlers of that
                    // event read the new name and id.
                    HospitalDataCache.getInstance().loaded = true;
                    HospitalDataCache.getInstance().setDepartmentName(diseaseData.Name);
                    HospitalDataCache.getInstance().setDepartmentId(diseaseData.Id);
                    ExpertsVisitCaseFrag expertsVisitCaseFrag = new ExpertsVisitCaseFrag();
                    // The replacement goes through this fragment's FragmentManager into
                    // id_content1, and each pick creates a new ExpertsVisitCaseFrag.
                    fragmentManager = getFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.id_content1, expertsVisitCaseFrag);
                    fragmentTransaction.commit();
                    DispatchEvent(new CodedEvent(EventCode.ChageDeptName));
                }
            }
        });
    }

    @InjectEvent(EventCode.HospitalDept2UI)
    public void loadData2(CodedEvent e) {
        // level2 is emptied and refilled from the new cached list, and a new adapter replaces the
        // old one.
        if (level2 != null) {
            level2.clear();
        }
        s_hospitalDept2s = HospitalDataCache.getInstance().getDeptList2();
        for (int i = 0; i < s_hospitalDept2s.size(); i++) {
            level2.add(((S_SaosonDiseaseData) s_hospitalDept2s.get(i)).Name);
        }

        adapterRight = new AskDialogAdapter(getActivity(), level2, false);
        lv_right.setAdapter(adapterRight);
        adapterRight.notifyDataSetChanged();
    }

    /**
     * Selects top-level row position: stores its id as the sub-department id, requests its
     * children, records the row in medicalCount and redraws the left list. position must lie
     * inside s_hospitalDept1s.
     */
    public void lvLeftLintener(AskDialogAdapter _adapter, int position) {
        HospitalDataCache.getInstance().setSubDeptId(((S_SaosonDiseaseData) s_hospitalDept1s.get(position)).Id);
        LoadDept2(((S_SaosonDiseaseData) s_hospitalDept1s.get(position)).Id);
        HealthManager.getInstance().medicalCount = position;
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void removeListener() {
        super.removeListener();
        RemoveEvent(hospitalDept1Listener);
        RemoveEvent(hospitalDept2Listener);
    }
}
