/*
 * Ask home screen that swaps the fragment in R.id.id_content between a department list and a
 * department detail view. HealthManager.loadingMore acts as the switch: when true, updateFragment
 * shows the list; when false, it shows the detail. initView sets that flag from whether
 * HealthManager.keyword is empty. A pick in the list arrives through onArticleSelected, and the
 * search field only opens AskSearchActivity.
 */
package com.jaldenia.module.ask;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.module.ask.fragment.DepartmentDetailsFragment;
import com.jaldenia.module.ask.fragment.DepartmentFragment;
import com.jaldenia.utility.ActivityAnimator;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.ask_layout_homepage)
public class AskWhy extends BaseControl implements
		DepartmentFragment.OnArticleSelectedListener {
	@InjectView(R.id.respond1)
	private PullToRefreshListView respondList;
	@InjectView(R.id.expert)
	private PullToRefreshListView expertList;
	@InjectView(R.id.respondBtn)
	private Button respondBtn;
	@InjectView(R.id.expertBtn)
	private Button expertBtn;
	@InjectView(R.id.ask_bottom)
	private LinearLayout askLayoutBottom;
	@InjectView(R.id.bottomAskBtn)
	private LinearLayout bottomAskBtn;
	@InjectView(R.id.keshiLL)
	private LinearLayout keshiLL;
	@InjectView(R.id.keshiBtn)
	private TextView keshiBtn;
	@InjectView(R.id.ivArrow)
	private ImageView ivArrow;
	@InjectView(R.id.edit_text)
	private EditText edit_text;

	/**
	 * Both fragments target the same container; showFragment decides which one is displayed.
	 */
	@InjectFragment(R.id.id_content)
	private DepartmentFragment departmentFragment;
	@InjectFragment(R.id.id_content)
	private DepartmentDetailsFragment departmentDetailsFragment;
	DepartmentFragment.OnArticleSelectedListener mListener;

	@InjectView(R.id.title)
	private TextView title;
	private boolean flag = false;
	private List s_departmentDataList = new ArrayList();

	@Override
	protected void onInitEvent() {
	}

	/*
	 * 初始化根布局
	 */
	@Override
	protected void onInitUI() {
		title.setText("健康十万个为什么");
		edit_text.setHint("请输入关键字搜索问题");
		initView();
		setListener();
	}

	@Override
	public void refreshUI() {

	}

	@Override
	protected void onRequest() {
	}

	/**
	 * With a remembered keyword, paging and refresh state are reset and loadingMore is set to
	 * false, so updateFragment opens the detail view from page 1. Without one, loadingMore is set
	 * to true so the list is shown.
	 */
	private void initView() {
		if (!HealthManager.getInstance().keyword.equals("")) {
			keshiBtn.setText(HealthManager.getInstance().keyword);
			HealthManager.getInstance().loadingMore = false;
			HealthManager.getInstance().personLoading = true;
			HealthManager.getInstance().page = 1;
			HealthManager.getInstance().updated = false;
			HealthManager.getInstance().refreshing = true;
			HealthManager.getInstance().enabled = true;
		} else {
			HealthManager.getInstance().loadingMore = true;
		}
		updateFragment();
	}

	private void setListener() {
		keshiLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records a click statistic, then flips between the list and the detail view
				// through updateFragment.
				StatisticsManager.getInstance().sendClickStat(
						Statistical.STATISTICAL_APPEVENT.getCode(), 196609, "");
				updateFragment();
				HealthManager.getInstance().personLoading = false;
			}
		});
		// 跳转搜索框
		edit_text.setInputType(InputType.TYPE_NULL);
		edit_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsManager.getInstance().setClickInfo(131074, "");
				Intent intent = new Intent();
				intent.setClass(AskWhy.this, AskSearchActivity.class);
				startActivity(intent);
				ActivityAnimator.getInstance(AskWhy.this).fadeIn();
			}
		});
	}

	/**
	 * Toggles the shown fragment and the arrow icon, flipping loadingMore each time. In the detail
	 * branch, a categoryId of -1 means no department has been chosen yet.
	 */
	final void updateFragment() {
		if (HealthManager.getInstance().loadingMore) {
			showFragment(departmentFragment);
			HealthManager.getInstance().loadingMore = false;
			ivArrow.setBackgroundResource(R.drawable.img214_icon_arrow_1);
		} else {
			// 由科室列表跳转到科室详情
			if (HealthManager.getInstance().categoryId != -1) {
				showFragment(departmentDetailsFragment);
				HealthManager.getInstance().loadingMore = true;
				ivArrow.setBackgroundResource(R.drawable.img222_icon_arrow_1);
			} else {
				// 第一次跳转到科室详情
				HealthManager.getInstance().personLoading = true;
				// Seeds a fixed default department: its id, keyword and label are set, and
				// counters and pages are reset to their start values. loadingMore is set to true
				// so the next toggle returns to the list. UpdateDept is dispatched so the detail
				// view loads this department.
				HealthManager.getInstance().orderId = 0;
				HealthManager.getInstance().physicalProjectId = 0;
				HealthManager.getInstance().medicalCount = 0;
				HealthManager.getInstance().physicalProjectCount = 0;
				HealthManager.getInstance().categoryId = 30;
				HealthManager.getInstance().refreshing = true;
				HealthManager.getInstance().enabled = true;
				HealthManager.getInstance().updated = false;
				HealthManager.getInstance().questionPage = 1;
				HealthManager.getInstance().page = 1;
				HealthManager.getInstance().keyword = "呼吸内科";
				keshiBtn.setText("呼吸内科");
				HealthManager.getInstance().loadingMore = true;
				ivArrow.setBackgroundResource(R.drawable.img222_icon_arrow_1);
				showFragment(departmentDetailsFragment);
				DispatchEvent(new CodedEvent(EventCode.UpdateDept));
			}
		}
	}

	/**
	 * 科室列表跳转到科室详情
	 */
	@Override
	public void onArticleSelected(String str) {
		// Showing the list has already set loadingMore to false, so this call takes the detail
		// branch of updateFragment; the button then shows the chosen name.
		updateFragment();
		keshiBtn.setText(str);
	}

}
