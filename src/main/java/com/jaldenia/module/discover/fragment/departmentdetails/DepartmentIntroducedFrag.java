/*
 * Shows a department's introduction, taken from HospitalDataCache as HTML and rendered with
 * Html.fromHtml. It does this only when AnalyticsHelper.isEnabled returns true for the app
 * context; otherwise the text is set to empty.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.utility.AnalyticsHelper;
import com.jaldenia.utility.ContextUtil;

@InjectView(R.layout.discover_department_introduced)
public class DepartmentIntroducedFrag extends BaseFragment {
    private TextView dept_introduced;
    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onInitUI(View view) {
        dept_introduced = (TextView) view.findViewById(R.id.dept_introduced);
        // The text is set once, when the UI is built; onShow does not reload it.
        if (AnalyticsHelper.isEnabled(ContextUtil.getInstance().getContext()))

            dept_introduced.setText(Html.fromHtml(HospitalDataCache.getInstance().getDepartmentIntro()));
        else dept_introduced.setText("");

    }


    @Override
    protected void onRequest() {

    }

    @Override
    public void removeListener() {
        super.removeListener();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
