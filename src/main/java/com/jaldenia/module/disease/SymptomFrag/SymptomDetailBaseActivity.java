/*
 * Hosts the symptom detail tabs, where six buttons switch one content area among three injected
 * fragments. A click stores the button id in DiseaseController, restyles the buttons and picks the
 * fragment. The four text tabs share SymptombingyinFrag, which redraws for that id, while the
 * analysis and article tabs each have their own fragment. Both onInitUI and onStart select the
 * overview tab and pass mIntentID to all three fragments. The bottom bar opens the ask page after
 * a login check, and the search box opens the search page.
 */
package com.jaldenia.module.disease.SymptomFrag;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.module.disease.DiseaseSearchActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/*  症状我问文章界面-----基础界面*/
@InjectView(R.layout.symptom_detail_fragement)
public class SymptomDetailBaseActivity extends BaseControl {

	private DiseaseDetailBundle s_diseaseDetailGaishuData;

	@InjectView(R.id.SymptomgaishuBtn)
	private Button gaishuBtn;

	@InjectView(R.id.SymptombingyinBtn)
	private Button bingyinBtn;

	@InjectView(R.id.SymptomzhengzhuangBtn)
	private Button zhenduanBtn;

	@InjectView(R.id.SymptomzhiliaoBtn)
	private Button zhiliaoBtn;

	@InjectView(R.id.SymptomfeixiBtn)
	private Button feixiBtn;

	@InjectView(R.id.bottomAskBtn)
	private LinearLayout bottomAskBtn;

	@InjectView(R.id.edit_text)
	private ClearEditText edit_text;

	/**
	 * Raw list of the six tab buttons in insertion order; setBGandColor and the listeners cast
	 * each element back to Button.
	 */
	private List buttonList = new ArrayList();

	@InjectView(R.id.SymptomwenzhangBtn)
	private Button wenzhangBtn;

	@InjectFragment(R.id.id_content)
	private SymptombingyinFrag symptombingyinFrag;
	@InjectFragment(R.id.id_content)
	private SymptomAnalysisFrag symptomAnalysisFrag;
	@InjectFragment(R.id.id_content)
	private SymptowenzhangFrag symptowenzhangFrag;

	@Override
	protected void onRequest() {
	}

	private void initView() {

		buttonList.add(gaishuBtn);
		buttonList.add(bingyinBtn);
		buttonList.add(zhenduanBtn);
		buttonList.add(feixiBtn);
		buttonList.add(wenzhangBtn);
		buttonList.add(zhiliaoBtn);

		// All buttons share the same behaviour; which tab was hit comes only from v.getId().
		for (int i = 0; i < buttonList.size(); i++) {
			((Button) buttonList.get(i)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id is written to the controller and read back, so the controller holds
					// the value that SymptombingyinFrag.loadData later uses.
					DiseaseController.getInstance().setSymptomGaishuBtnId(v.getId());
					setBGandColor(DiseaseController.getInstance().getSymptomGaishuBtnId());
					setDefaultFragment(DiseaseController.getInstance().getSymptomGaishuBtnId());
				}
			});
		}
		bottomAskBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When isNeedLogin returns true, nothing is opened.
				if (ContextUtil.getInstance().isNeedLogin(SymptomDetailBaseActivity.this)) {
					return;
				}

				// Any open IWantAsk activity is asked to finish before a new one starts.
				AppManager.getAppManager().finishActivity(IWantAsk.class);
				PageNavigator.startPage(SymptomDetailBaseActivity.this, PageEnum.IWantAsk);

			}
		});
		// TYPE_NULL keeps the soft keyboard from editing the field, so a tap only opens the search
		// page.
		edit_text.setInputType(InputType.TYPE_NULL);
		edit_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
				PageNavigator.startPage(SymptomDetailBaseActivity.this, PageEnum.DiseaseSearchActivity);

			}
		});

	}

	/* 设置按钮背景色 */
	final void setBGandColor(int viewId) {
		// The matching button gets white text and the img298 background and is disabled so it
		// cannot be pressed again; every other button is reset and enabled. If viewId matches none
		// of them, all six end up enabled.
		for (int i = 0; i < buttonList.size(); i++) {
			if (((Button) buttonList.get(i)).getId() == viewId) {
				((Button) buttonList.get(i)).setTextColor(getResources().getColor(R.color.white));
				((Button) buttonList.get(i)).setBackgroundResource(R.drawable.img298_shadow);
				((Button) buttonList.get(i)).setEnabled(false);
			} else {
				((Button) buttonList.get(i)).setTextColor(getResources().getColor(R.color.disease_title));
				((Button) buttonList.get(i)).setBackgroundResource(R.drawable.img299_shadow);
				((Button) buttonList.get(i)).setEnabled(true);
			}
		}

	}

	/* 设置默认显示内容 */
	final void setDefaultFragment(int id) {

		// Stored here as well, so the selections made from onStart and onInitUI are recorded too.
		DiseaseController.getInstance().setSymptomGaishuBtnId(id);

		// These four ids share one fragment, and uprefreshUI picks which field to show; an id
		// outside all three branches leaves the content unchanged.
		if (id == R.id.SymptomgaishuBtn || id == R.id.SymptombingyinBtn || id == R.id.SymptomzhengzhuangBtn || id == R.id.SymptomzhiliaoBtn) {
			showFragment(symptombingyinFrag);
			symptombingyinFrag.uprefreshUI(id);
		} else if (id == R.id.SymptomfeixiBtn) {
			showFragment(symptomAnalysisFrag);
		} else if (id == R.id.SymptomwenzhangBtn) {
			showFragment(symptowenzhangFrag);
		}

	}

	private final int SYMPTOM = 0x000000;
	private final int ANALYSIS = R.id.SymptomfeixiBtn;
	private final int ARTICLE = R.id.SymptomwenzhangBtn;

	@Override
	protected void onStart() {
		super.onStart();

		// Resetting in onStart means returning to this activity always shows the overview tab
		// again.
		setBGandColor(R.id.SymptomgaishuBtn);
		setDefaultFragment(R.id.SymptomgaishuBtn);

		symptombingyinFrag.SetmIntentID(mIntentID);
		symptowenzhangFrag.SetmIntentID(mIntentID);
		symptomAnalysisFrag.SetmIntentID(mIntentID);
	}

	@Override
	protected void onInitUI() {

		// initView must run first, because setBGandColor walks buttonList and would style nothing
		// while the list is empty.
		initView();

		setBGandColor(R.id.SymptomgaishuBtn);
		setDefaultFragment(R.id.SymptomgaishuBtn);

		edit_text.setHint(R.string.disease_search);

		symptombingyinFrag.SetmIntentID(mIntentID);
		symptowenzhangFrag.SetmIntentID(mIntentID);
		symptomAnalysisFrag.SetmIntentID(mIntentID);
		// The title is the keyword stored by whatever opened this page, such as an item click in
		// SymptomAnalysisFrag.
		this.setTitle(DiseaseController.getInstance().getListKeyword());

	}

	@Override
	public void onReload() {
		super.onReload();
	}

	@Override
	public void refreshUI() {

	}

	@Override
	protected void onInitEvent() {

	}
}
