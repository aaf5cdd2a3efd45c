/*
 * Handles taps on a disease row's action button in the common-disease list. If the row's item is
 * already added and the adapter allows deletion, it opens a confirmation dialog whose buttons are
 * ConfirmDeleteListener2 and CancelDeleteListener, both holding this listener. Otherwise it adds
 * the disease through MedicineManager, saves it, records its Id and Name in StorageManager and
 * restyles the button.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;

import app.data.MedicineManager;
import app.data.StorageManager;

import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_StorageValue;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.widget.CustomDialog;

/* 常用疾病选择处理器*/
class AddClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ConfirmDeleteListener2 can read the disease and the adapter's items.
	 */
	final S_CategoryDiseaseData data;
	final S_SaosonDiseaseData disease;
	final CommonDiseaseAdapter adapter;

	AddClickListener(CommonDiseaseAdapter adapter, S_CategoryDiseaseData data, S_SaosonDiseaseData disease) {
		this.adapter = adapter;
		this.data = data;
		this.disease = disease;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		Button clickButton = (Button) view;
		/* 删除疾病 */
		if (data.isAdd && adapter.canDelete) {
			CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context, R.layout.msg_top_layout);
			builder.setMessage("确认删除此疾病?");
			builder.setPositiveButton("确定", new ConfirmDeleteListener2(this));
			builder.setNegativeButton("取消", new CancelDeleteListener(this));
			builder.create().show();
		} else {
			// Checked before the add, so ShowAdd is dispatched only when the selected list was
			// empty, that is, for the first disease added.
			if (MedicineManager.getInstance().loadSelectedDiseases().size() == 0) {
				EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.ShowAdd));
			}
			// Everything below runs only when addMyDisease reports success; on false the button
			// keeps its current look.
			if (MedicineManager.getInstance().addMyDisease(disease)) {
				clickButton.setText("已添加");
				MedicineManager.getInstance().saveMyDiseases();
				
				// 加入到常用疾病存储
				S_StorageValue sStorageValue2 = new S_StorageValue();
				sStorageValue2.ID = disease.Id;
				sStorageValue2.name = disease.Name;
				StorageManager.getInstance().addStorageValue(sStorageValue2);
				
				clickButton.setTextColor(adapter.context.getResources().getColor(R.color.black72));
				clickButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
				MedicineManager.getInstance().setCategoryDiseaseAdded(disease.Id, true);
				
				// 常用疾病中添加后的样式
				MedicineManager.getInstance().setCommonDiseaseAdded(disease.Id, true);
			}
		}
	}
}
