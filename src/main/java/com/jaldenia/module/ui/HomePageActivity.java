/*
 * Home tab fragment listing six service entries under a header view, plus a search box that acts
 * as a button. onInitUI builds one map per entry from the parallel mName, mNum and mIcon arrays,
 * binds them with a SimpleAdapter and installs the click handlers. Each row click sends a click
 * statistic with its own code through StatisticsManager and then opens a page through
 * PageNavigator; the health-management, regimen and search entries first ask AppManager to finish
 * their activity before opening it again.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.disease.DiseaseSearchActivity;
import com.jaldenia.module.healthmanagement.HealthMainAcitivity;
import com.jaldenia.module.regimen.fragment.RegimenFragmentActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectView(R.layout.fragment_layout1)
public class HomePageActivity extends BaseFragment {
    private EditText edit_text;
    private View headV;
    private ListView list = null;

    // 名称
    private String[] mName = {"健康十万个为什么", "疾病自查", "找好医生", "家庭药箱", "健康管理", "养生/资讯"};
    private String[] mNum = {"50万热问有详解，公立医院医生任你询", "对症状，知疾病", "不管是哪里的好医生，都可以帮您找到", "教您科学挑选一家人的常备药品",
            "覆盖全国的体检，专业的健康管理服务", "养生、营养、两性、中医......"};
    /**
     * Kept as strings because SimpleAdapter binds a string to an ImageView by parsing a numeric
     * value as a drawable resource id.
     */
    private String[] mIcon = {"2130837763", "2130837764", "2130837765", "2130837766",
            "2130837767", "2130837768"};

    /**
     * Rows for the adapter; each element is a map with keys name, num and icon, matching the from
     * array given to SimpleAdapter.
     */
    private List mData = new ArrayList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void onRequest() {
    }

    @Override
    protected void onInitUI(View view) {
        list = (ListView) view.findViewById(R.id.listview);
        View view_child = View.inflate(getActivity(), R.layout.list_head_view, null);
        headV = view_child.findViewById(R.id.headView);
        // Adding the header shifts row positions by one: the header is position 0 and the six
        // entries are positions 1 to 6, which is why the click switch starts at case 1.
        list.addHeaderView(view_child);
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        edit_text.setHint("请输入疾病名查找");
        // Not focusable and, further down, given InputType.TYPE_NULL, so tapping it opens no
        // keyboard and only fires the click listener that opens the disease search page.
        edit_text.setFocusable(false);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.btnback);
        back.setVisibility(View.GONE);
        //listview数据源
        mData.clear();
        // mData is cleared just before, so running onInitUI again rebuilds six rows instead of
        // appending another six; mName, mNum and mIcon are read with the same index, so all three
        // must keep the same length and order as mNum.
        for (int i = 0; i < mNum.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", mName[i]);
            map.put("num", mNum[i]);
            map.put("icon", mIcon[i]);
            mData.add(map);
        }
        // The from keys and to view ids pair by position: name goes to homepage_title, num to
        // homepage_content and icon to homepage_img.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), mData, R.layout.homepage_list_layout,
                new String[]{"name", "num", "icon"}, new int[]{R.id.homepage_title, R.id.homepage_content,
                R.id.homepage_img});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Example: tapping the second entry, 疾病自查, arrives as position 2 and opens
                // PageEnum.SelfSerach; position 0, the header, falls to default and does nothing.
                switch (position) {
                    case 1:
                        StatisticsManager.getInstance().sendClickStat(
                                Statistical.STATISTICAL_MODULE.getCode(),
                                65537, "");
                        PageNavigator.startPage(getActivity(), PageEnum.AskWhy);
                        break;
                    case 2:
                        StatisticsManager.getInstance().sendClickStat(
                                Statistical.STATISTICAL_MODULE.getCode(),
                                65538, "");
                        PageNavigator.startPage(getActivity(), PageEnum.SelfSerach);
                        break;
                    case 3:
                        StatisticsManager.getInstance().sendClickStat(
                                Statistical.STATISTICAL_MODULE.getCode(),
                                65539, "");
                        PageNavigator.startPage(getActivity(), PageEnum.MainFindDocActivity);
                        break;
                    case 4:
                        // The statistic and the medicine-chest page are sent only when ContextUtil
                        // reports that no login is needed; otherwise this branch does nothing
                        // further here.
                        if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                            StatisticsManager.getInstance().sendClickStat(
                                    Statistical.STATISTICAL_MODULE.getCode(),
                                    65540, "");
                            PageNavigator.startPage(getActivity(), PageEnum.MainDrugActivity);
                        }
                        break;
                    case 5:
                        StatisticsManager.getInstance().sendClickStat(
                                Statistical.STATISTICAL_MODULE.getCode(),
                                65541, "");
                        AppManager.getAppManager().finishActivity(HealthMainAcitivity.class);
                        PageNavigator.startPage(getActivity(), PageEnum.HealthMain);
                        break;
                    case 6:
                        StatisticsManager.getInstance().sendClickStat(
                                Statistical.STATISTICAL_MODULE.getCode(),
                                65542, "");
                        AppManager.getAppManager().finishActivity(RegimenFragmentActivity.class);
                        PageNavigator.startPage(getActivity(), PageEnum.RegimenFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        edit_text.setInputType(InputType.TYPE_NULL);
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_MODULE.getCode(),
                        131073,
                        "");
                // Like the list entries for health management and regimen, the search page's
                // activity is asked to finish before PageNavigator opens it again.
                AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
                PageNavigator.startPage(getActivity(), PageEnum.DiseaseSearchActivity);
            }
        });
    }

    @Override
    protected void onInitEvent() {
    }


}
