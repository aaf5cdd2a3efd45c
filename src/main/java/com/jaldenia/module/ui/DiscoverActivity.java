/*
 * Tab fragment whose only behaviour is a button that opens the app download page through
 * PageNavigator; onInitUI wires that button and hides the layout's back button.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.LinearLayout;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.fragment_layout4)
public class DiscoverActivity extends BaseFragment {

    private LinearLayout btnApp = null;

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    protected void onRequest() {


    }

    @Override
    protected void onInitUI(View view) {
        btnApp = (LinearLayout) view.findViewById(R.id.btnApp);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.btnback);
        // Hidden because MainTab lists this fragment as one of the top-level tabs.
        back.setVisibility(View.GONE);
        btnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DiscoverActivity.this is required here because plain this refers to the
                // anonymous click listener.
                PageNavigator.startPage(DiscoverActivity.this.getActivity(), PageEnum.AppDownload);
            }
        });
    }

    @Override
    protected void onInitEvent() {
    }
}
