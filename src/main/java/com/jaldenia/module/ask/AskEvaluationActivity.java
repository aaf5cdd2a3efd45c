/*
 * Collects a review of a doctor and submits it. addStars builds two five-star rows whose taps set
 * effect and service, and a dialog picks the cost bracket. Submit checks the ratings and the
 * description before dispatching an Evaluation request with the form fields and the user's uid.
 * The EvaluationUI event calls refreshUI, which reads the result from HealthManager. On success it
 * closes the page; otherwise it shows the server's message.
 */
package com.jaldenia.module.ask;

import air.com.jaldenia.JaldeNia.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EvaluationHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;

import java.util.Map;
import java.util.TreeMap;

/**
 * Review of the doctor HealthManager holds (id in getDoctorId, name in getDoctorName), as listed
 * by JudgeFragment: effect and service stars, cost, the patient's disease and a description.
 */
@InjectView(R.layout.ask_layout_evaluation)
public class AskEvaluationActivity extends BaseControl {
	@InjectView(R.id.ll_effect)
	private LinearLayout ll_effect;
	@InjectView(R.id.ll_service)
	private LinearLayout ll_service;
	@InjectView(R.id.et_name)
	private EditText et_name;
	@InjectView(R.id.et_disease)
	private EditText et_disease;
	@InjectView(R.id.ll_cost)
	private LinearLayout ll_cost;
	@InjectView(R.id.tv_price)
	private TextView tv_price;
	@InjectView(R.id.et_describe)
	private EditText et_describe;
	@InjectView(R.id.btn_submit)
	private Button btn_submit;

	/**
	 * These are the cost brackets the dialog offers. The chosen text itself is sent, so the server
	 * receives "500-1000元", for example, and an unchosen cost is sent as an empty string.
	 */
	private static final String[] COSTS = { "500元以下", "500-1000元", "1000-5000元", "5000元以上" };
	private EvaluationHandler evaluationListener;
	/**
	 * addStars fills each array, and the star click handler also uses the array to tell which row
	 * was tapped.
	 */
	private ImageView[] effectStars = new ImageView[5];
	private ImageView[] serviceStars = new ImageView[5];
	/** Stars given, 0 until the user taps one. */
	private int effect = 0;
	private int service = 0;
	private String cost = "";

	@Override
	protected void onInitEvent() {
		evaluationListener = new EvaluationHandler(this);
	}

	@Override
	protected void onInitUI() {
		addStars(ll_effect, effectStars);
		addStars(ll_service, serviceStars);
		S_UserData user = AppConstants.store.getUserData();
		// The name field starts as the user's nickname and can be edited before submitting.
		if (user != null && user.nickname != null) {
			et_name.setText(user.nickname);
		}
		ll_cost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(AskEvaluationActivity.this).setTitle("花费")
						.setItems(COSTS, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the index of the tapped item, so it matches the order
								// of COSTS.
								cost = COSTS[which];
								tv_price.setText(cost);
							}
						}).show();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String describe = et_describe.getText().toString().trim();
				// Both ratings are required and are checked before the description, so a missing
				// rating is reported first.
				if (effect == 0 || service == 0) {
					showToast("请为疗效和服务态度打分");
				} else if (describe.length() == 0) {
					showToast("请填写评价内容");
				} else {
					// TreeMap keeps the parameters sorted by key name.
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					// The same doctor id and source as JudgeFragment's comment search.
					map.put("ids", HealthManager.getInstance().getDoctorId() + "");
					map.put("source", "3");
					map.put("NickName", et_name.getText().toString().trim());
					map.put("Symptom", et_disease.getText().toString().trim());
					map.put("Cost", cost);
					map.put("Effect", effect + "");
					map.put("Service", service + "");
					map.put("Description", describe);
					DispatchEvent(new RequestEvent(EventCode.Evaluation, "/datacenter/Comment/_PutComment", map));
				}
			}
		});
	}

	/**
	 * Fills a row with five stars; tapping the n-th star gives n stars.
	 */
	private void addStars(LinearLayout row, final ImageView[] stars) {
		// 28 dp converted to pixels: on a screen with density 2, each star is 56 px with a 14 px
		// right margin.
		int size = (int) (28 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < stars.length; i++) {
			// A separate final score per iteration gives each listener its own star number.
			final int score = i + 1;
			stars[i] = new ImageView(this);
			stars[i].setBackgroundResource(R.drawable.img426star);
			stars[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Comparing references tells the rows apart, because the array passed for the
					// effect row is the effectStars field itself.
					if (stars == effectStars) {
						effect = score;
					} else {
						service = score;
					}
					for (int j = 0; j < stars.length; j++) {
						// Stars below score are lit: tapping the third star (score 3) lights
						// indexes 0 to 2 and dims 3 and 4.
						stars[j].setBackgroundResource(j < score ? R.drawable.img424_star : R.drawable.img426star);
					}
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = size / 4;
			row.addView(stars[i], params);
		}
	}

	@Override
	protected void onRequest() {
		// The title uses the doctor name that HealthManager holds when the page opens.
		setTitle("评价" + HealthManager.getInstance().getDoctorName());
	}

	@InjectEvent(EventCode.EvaluationUI)
	public void evaluated(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_IsSuccess result = HealthManager.getInstance().getSuccessResult();
		// getSuccessResult is read as the answer to this request. On success the page closes;
		// otherwise ErrorMessage is shown and the form stays filled.
		if (result.Success) {
			showToast("评价成功");
			onBackPressed();
		} else {
			showToast(result.ErrorMessage);
		}
	}
}
