/*
 * Shows the diseases the user has already added, read from MedicineManager's stored selection into
 * a pull-to-refresh list. The first onRequest loads the list once. After that, every onShow
 * reloads it, so changes made while another tab was showing appear when this tab returns.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;

import app.adapter.CommonDiseaseAdapter;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.add_disease_frag_layout)
public class AddDiseaseFrag extends BaseFragment{

    private PullToRefreshListView add_disease_list;
    public CommonDiseaseAdapter addDiseaseAdapter;
    private List s_categoryDiseaseDatas=new ArrayList();

    /**
     * Until the first load has happened, onShow leaves loading to onRequest.
     */
    private boolean isFirst=true;
    @Override
    protected void onInitUI(View view) {
        add_disease_list= (PullToRefreshListView) view.findViewById(R.id.add_disease_list);
        addDiseaseAdapter = new CommonDiseaseAdapter(getActivity());
    }

    @Override
    protected void onInitEvent() {

    }

    @Override
    protected void onRequest() {
        if(isFirst)
        {
            updateAdapter();
            isFirst=false;
        }
    }

    private void updateAdapter()
    {
        if(s_categoryDiseaseDatas.size()!=0)
        {
            s_categoryDiseaseDatas.clear();
        }
        // Each call replaces the list with a fresh read and rebinds the adapter to the list view.
        s_categoryDiseaseDatas = MedicineManager.getInstance().loadSelectedDiseases();
        addDiseaseAdapter.setItems(s_categoryDiseaseDatas, true);
        add_disease_list.setAdapter(addDiseaseAdapter);
    }

    @Override
    public void onShow() {
        super.onShow();
        if(!isFirst){
            updateAdapter();
        }
    }
}
