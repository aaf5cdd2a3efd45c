/*
 * Shows a two-column department picker: the left list holds top-level departments (ParentID 0) and
 * the right list holds the children of the chosen one. onRequest dispatches the category request,
 * and the DepartmentDataUI event that follows runs loadData, which builds the left list from
 * HealthManager's flat department list. lvLeftLintener then rebuilds the right list for a left
 * position. Both selections are stored in fields of the HealthManager singleton:
 * physicalProjectCount holds the left position, and orderId and physicalProjectId hold the right
 * one. Tapping a right row resets paging state and passes the department name to the host activity
 * through OnArticleSelectedListener, which onAttach requires the host to implement.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;

import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DepartmentData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DepartmentDataHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.module.ask.AskWhy;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.ask_layout_dialog)
public class DepartmentFragment extends BaseFragment {
    /**
     * Created in onInitEvent and unregistered in removeListener.
     */
    private DepartmentDataHandler departmentDataListener;
    private ListView lv_left;
    AskDialogAdapter adapter;
    AskDialogAdapter adapterRight;
    /**
     * Flat list of every department from HealthManager. level1 and level2 hold display names
     * parallel to s_departmentDatasLeft and s_departmentDatasRight, so one list position indexes
     * both the name and its data object.
     */
    private List s_departmentDatas;
    private List level1;
    private List level2;
    private List s_departmentDatasLeft;
    List s_departmentDatasRight;
    private LinearLayout popLL_KS;
    AskWhy askWhy = (AskWhy) getActivity();
    private ListView lv_right;
    /**
     * The host activity must implement this; onAttach casts the activity to it.
     */
    public interface OnArticleSelectedListener {
        public void onArticleSelected(String code);
    }
    OnArticleSelectedListener mListener;

    /**
     * adapterRight is only assigned in lvLeftLintener, so this handler relies on loadData having
     * run first.
     */
    @InjectEvent(EventCode.UpdateDept)
    public void UpdateTo(CodedEvent event) {
        adapterRight.notifyDataSetChanged();
    }

    @InjectEvent(EventCode.DepartmentDataUI)
    public void loadData(CodedEvent event) {
        // Fresh lists on each event, so a repeated DepartmentDataUI rebuilds the lists instead of
        // appending to old entries.
        level1 = new ArrayList();
        level2 =  new ArrayList();
        s_departmentDatasLeft= new ArrayList();
        s_departmentDatasRight= new ArrayList();
        s_departmentDatas = HealthManager.getInstance().getDepartmentList();
        for(int i=0;i<s_departmentDatas.size();i++){
            S_DepartmentData data = (S_DepartmentData) s_departmentDatas.get(i);
            if(data.ParentID == 0){
                level1.add(data.Name);
                s_departmentDatasLeft.add(data);
            }
        }
        adapter = new AskDialogAdapter(getActivity(),level1,true);
        lv_left.setAdapter(adapter);
        // Restores the left position saved in physicalProjectCount. For example, 2 rebuilds the
        // right list for the third top-level department, so the value must be a valid index into
        // s_departmentDatasLeft.
        lvLeftLintener(adapter,HealthManager.getInstance().physicalProjectCount);
        lv_left.setSelection(HealthManager.getInstance().physicalProjectCount);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvLeftLintener(adapter, position);
                // lvLeftLintener has just copied orderId into physicalProjectId, so after a manual
                // left tap physicalProjectId ends up as -1.
                HealthManager.getInstance().physicalProjectId=-1;
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int x, long id) {

                // x indexes s_departmentDatasRight, which stays parallel to the level2 names shown
                // by adapterRight.
                S_DepartmentData data = (S_DepartmentData) s_departmentDatasRight.get(x);

                // Paging goes back to page 1 and refresh flags are set before the keyword is
                // handed to the listener, so the host starts a new query for this department.
                HealthManager.getInstance().personLoading = true;
                HealthManager.getInstance().orderId = x;
                HealthManager.getInstance().physicalProjectId=HealthManager.getInstance().orderId;
                adapterRight.notifyDataSetChanged();
                HealthManager.getInstance().medicalCount = HealthManager.getInstance().physicalProjectCount;
                HealthManager.getInstance().physicalProjectCount = HealthManager.getInstance().medicalCount;
                HealthManager.getInstance().categoryId = data.CategoryId;
                HealthManager.getInstance().refreshing=true;
                HealthManager.getInstance().enabled=true;
                HealthManager.getInstance().loadingMore=false;
                HealthManager.getInstance().updated=false;
                HealthManager.getInstance().questionPage=1;
                HealthManager.getInstance().page = 1;
                HealthManager.getInstance().keyword = data.Name;
                mListener.onArticleSelected( HealthManager.getInstance().keyword);
            }
        });
    }
    /**
     * Clears the right-side lists, stores the position, then collects every entry whose ParentID
     * equals the chosen department's CategoryId. Example: a left item with CategoryId 5 picks up
     * all entries with ParentID 5, in the order they appear in HealthManager's list. If nothing
     * matches, the right list gets one row, "所有" plus the department's name, backed by the parent
     * entry itself.
     */
    public void lvLeftLintener(AskDialogAdapter leftAdapter,int position){
        if(level2!=null)
            level2.clear();
        if(s_departmentDatasRight!=null)
            s_departmentDatasRight.clear();
        HealthManager.getInstance().physicalProjectCount = position;
        HealthManager.getInstance().medicalCount = HealthManager.getInstance().physicalProjectCount;
        HealthManager.getInstance().physicalProjectId=HealthManager.getInstance().orderId;
        leftAdapter.notifyDataSetChanged();
        S_DepartmentData data = (S_DepartmentData) s_departmentDatasLeft.get(position);
        for(int i = 0; i < s_departmentDatas.size(); i++) {
            S_DepartmentData datai = (S_DepartmentData) s_departmentDatas.get(i);
            if(data.CategoryId == datai.ParentID) {
                level2.add(datai.Name);

                s_departmentDatasRight.add(datai);
            }
            HealthManager.getInstance().setDoctorList(s_departmentDatasRight);
        }
        // Fallback for a department with no children. categoryId is set here because the single
        // right row stands for the parent department.
        if(level2.size()==0) {
            HealthManager.getInstance().categoryId = data.CategoryId;
            level2.add("所有"+data.Name);
            s_departmentDatasRight.add(data);
        }
        // A new adapter is bound on each call, over the freshly filled level2 list.
        adapterRight = new AskDialogAdapter(getActivity(),level2,false);
        lv_right.setAdapter(adapterRight);
        adapterRight.notifyDataSetChanged();
    }

    @Override
    protected void onInitEvent() {
        departmentDataListener = new DepartmentDataHandler(this);
    }

    @Override
    protected void onInitUI(View view) {
        lv_left = (ListView) view.findViewById(R.id.lvDLeft);
        lv_right = (ListView) view.findViewById(R.id.lvDRight);
        popLL_KS = (LinearLayout) view.findViewById(R.id.popLL_KS);
    }

    @Override
    protected void onRequest() {
        // The URL has no placeholder, so no parameters are passed.
        DispatchEvent(new RequestEvent(EventCode.DepartmentData, "/ask/Category/", (String[]) null));
    }

    @Override
    public void removeListener() {
        super.removeListener();
        RemoveEvent(departmentDataListener);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
    /**
     * An activity that does not implement OnArticleSelectedListener fails here with a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnArticleSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }
}
