/*
 * Hosts one child area, id_content1, that switches between a department picker (DepartmentFrag)
 * and the expert list (ExpertsVisitCaseFrag). The choice depends on the cache's showDepartment
 * flag. initView sets the flag true and calls updateFragment, which shows the picker and flips the
 * flag, and each tap on keshiLL calls updateFragment again to switch back and forth. The arrow
 * image follows the current child, and a ChageDeptName event puts the cached department name in
 * keshiBtn. onRequest and onInitEvent are empty, so loading is left to the child fragments.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;

//专家出诊
@InjectView(R.layout.discover_hospital_experts_visit)
public class ExpertsVisitFrag extends BaseFragment {

    private DepartmentFrag departmentFrag;//科室
    private ExpertsVisitCaseFrag expertsVisitCaseFrag;// 名医出诊信息
    private Button respondBtn; //应诊中
    private Button expertBtn; // 名医
    private TextView keshiBtn; //科室
    private ImageView ivArrow; // 箭头
    private LinearLayout keshiLL; // 科室
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void onInitUI(View view) {
        respondBtn = (Button) view.findViewById(R.id.respondBtn);
        expertBtn = (Button) view.findViewById(R.id.expertBtn);
        keshiBtn = (TextView) view.findViewById(R.id.keshiBtn);
        ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
        keshiLL = (LinearLayout) view.findViewById(R.id.keshiLL);
        initView();
        setListener();
    }

    private void initView() {
        // Setting the flag true first makes the opening updateFragment show the department picker.
        HospitalDataCache.getInstance().showDepartment = true;
        updateFragment();
    }

    private void setListener() {
        keshiLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFragment();
            }
        });
    }

    @Override
    protected void onRequest() {
    }

    /**
     * Each call makes a new child fragment and replaces whatever is in id_content1, so the other
     * child is dropped.
     */
    private void showFragment(boolean showDepartment) {
        fm = getChildFragmentManager();
        ft = fm.beginTransaction();
        if (showDepartment) {
            departmentFrag = new DepartmentFrag();
            ft.replace(R.id.id_content1, departmentFrag);
        } else {
            expertsVisitCaseFrag = new ExpertsVisitCaseFrag();
            ft.replace(R.id.id_content1, expertsVisitCaseFrag);
        }
        ft.commit();
    }

    final void updateFragment() {
        // The flag is read before it changes. True shows the picker and leaves the flag false, so
        // the next tap goes to the else branch.
        if (HospitalDataCache.getInstance().showDepartment) {
            showFragment(true);
            HospitalDataCache.getInstance().showDepartment = false;
            ivArrow.setBackgroundResource(R.drawable.img214_icon_arrow_1);
        } else {
            // With department id -1 nothing switches and the flag stays false, so the next tap tries
            // to show the expert list again.
            if (HospitalDataCache.getInstance().getDepartmentId() != -1) {
                showFragment(false);
                HospitalDataCache.getInstance().showDepartment = true;
                ivArrow.setBackgroundResource(R.drawable.img222_icon_arrow_1);
            }
        }
    }

    @InjectEvent(EventCode.ChageDeptName)
    public void ChangeMessage(CodedEvent e){
        keshiBtn.setText(HospitalDataCache.getInstance().getDepartmentName());
        // Uses the same arrow image as the expert-list state.
        ivArrow.setBackgroundResource(R.drawable.img222_icon_arrow_1);
    }

    @Override
    protected void onInitEvent() {

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void removeListener() {
        super.removeListener();
    }
}
