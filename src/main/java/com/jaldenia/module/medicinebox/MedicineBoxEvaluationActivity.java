/*
 * onInitUI builds the five effect buttons as one array, where each index maps to a value 1 to 5,
 * and wires the submit button. commit() checks login, then the effect and the text. It builds a
 * sorted parameter map from MedicineManager's current medicine and the stored user, and posts it.
 * The MedicineEvaUI event reads the evaluation result back from MedicineManager. On success it
 * shows a toast and goes back.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 药品评价：选择疗效，填写所患疾病、购买价格和评价内容后提交。
 */
@InjectView(R.layout.medicinebox_evaluation_layout)
public class MedicineBoxEvaluationActivity extends BaseControl {

	@InjectView(R.id.tv_medicinename)
	private TextView tv_medicinename;
	@InjectView(R.id.btn_shiwang)
	private Button btn_shiwang;
	@InjectView(R.id.btn_yiban)
	private Button btn_yiban;
	@InjectView(R.id.btn_haixing)
	private Button btn_haixing;
	@InjectView(R.id.btn_feichang)
	private Button btn_feichang;
	@InjectView(R.id.btn_chaoji)
	private Button btn_chaoji;
	@InjectView(R.id.et_disease)
	private EditText et_disease;
	@InjectView(R.id.et_price)
	private EditText et_price;
	@InjectView(R.id.et_describe)
	private EditText et_describe;
	@InjectView(R.id.btnCommit)
	private Button btnCommit;

	/** 疗效：1 失望 2 一般 3 还行 4 非常好 5 超级好，0 未选 */
	private int effect = 0;
	/**
	 * Index i holds the button for effect i + 1.
	 */
	private Button[] effectButtons;

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		setTitle("药品评价");
		tv_medicinename.setText(MedicineManager.getInstance().getSearchKey());
		effectButtons = new Button[] { btn_shiwang, btn_yiban, btn_haixing, btn_feichang, btn_chaoji };
		for (int i = 0; i < effectButtons.length; i++) {
			// Each listener captures its own final copy, so button i reports i + 1 rather than the
			// loop's last value.
			final int value = i + 1;
			effectButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectEffect(value);
				}
			});
		}
		btnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}

	private void selectEffect(int value) {
		effect = value;
		for (int i = 0; i < effectButtons.length; i++) {
			// Only the button whose value matches is selected and turned green; all the others are
			// reset to black.
			effectButtons[i].setSelected(i + 1 == value);
			effectButtons[i].setTextColor(getResources().getColor(i + 1 == value ? R.color.green8b : R.color.black72));
		}
	}

	private void commit() {
		// Login is checked before any validation, so a user who needs to log in sees no validation
		// toasts.
		if (ContextUtil.getInstance().isNeedLogin(this)) {
			return;
		}
		String describe = et_describe.getText().toString().trim();
		if (effect == 0) {
			showToast("请选择疗效");
			return;
		}
		if (CommonUtil.isBlank(describe)) {
			showToast("请填写评价内容");
			return;
		}
		// The user data is used without a null check once the login check has passed.
		S_UserData user = AppConstants.store.getUserData();
		Map<String, String> params = new TreeMap<String, String>();
		params.put("ObjectId", MedicineManager.getInstance().getMedicineId() + "");
		params.put("ObjectType", "5");
		params.put("ObjectName", MedicineManager.getInstance().getSearchKey());
		params.put("UserId", user.uid + "");
		// A blank nickname falls back to the username.
		params.put("NickName", CommonUtil.isBlank(user.nickname) ? user.username : user.nickname);
		params.put("Effect", effect * 2 + ""); // 十分制：评论列表(CommentAdapter2)显示 Effect / 2 颗星
		// Score keeps the raw 1 to 5 value. Example: effect 4 sends Effect "8" and Score "4".
		params.put("Score", effect + "");
		// Disease and Cost are optional and are sent trimmed, even when empty.
		params.put("Disease", et_disease.getText().toString().trim());
		params.put("Cost", et_price.getText().toString().trim());
		params.put("Description", describe);
		DispatchEvent(new RequestEvent(EventCode.MedicineEva, "/datacenter/Comment/_PutComment", params,
				URLLoadingState.FULL_LOADING));
	}

	@InjectEvent(EventCode.MedicineEvaUI)
	public void MedicineEvaUI(CodedEvent event) {
		S_IsSuccess result = MedicineManager.getInstance().getEvaluationResult();
		// Either flag counts as success; a null result counts as failure.
		if (result != null && (result.Success || result.Bool)) {
			showToast("评价成功");
			onBackPressed();
		} else {
			// A missing result or a blank message falls back to the generic failure text.
			showToast(result == null || CommonUtil.isBlank(result.ErrorMessage) ? "评价失败，请稍后再试" : result.ErrorMessage);
		}
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void refreshUI() {
	}
}
