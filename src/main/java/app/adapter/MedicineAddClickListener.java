/*
 * Handles taps on a medicine row's add button. A drug that is not yet added is added to
 * MedicineManager's saved list, and the button switches to its added look. An added drug opens a
 * confirm dialog whose buttons are DeleteConfirmListener2 and DeleteCancelListener. Those
 * listeners read the adapter and search record kept here.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;

import app.data.MedicineManager;

import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.widget.CustomDialog;

class MedicineAddClickListener implements View.OnClickListener {
	
	final MedicineSearchAdapter adapter;
	
	final S_MedicineSearchData data;
	final S_MedicineSearch search;
	
	MedicineAddClickListener(MedicineSearchAdapter adapter, S_MedicineSearchData data, S_MedicineSearch search) {
		this.adapter = adapter;
		this.data = data;
		this.search = search;
	}
	
	@Override
	public void onClick(View v) {
		
		Button addButton = (Button) v;
		
		// The branch follows data.isAdd, or the button already showing the added text.
		if(data.isAdd || "已添加".equals(String.valueOf(addButton.getText()))){
			//弹出删除确认
			CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context, R.layout.msg_top_layout);
			builder.setMessage("确认删除此药品?");
			builder.setPositiveButton("确定", new DeleteConfirmListener2(this));
			builder.setNegativeButton("取消", new DeleteCancelListener(this));
			builder.create().show();
		}
		else {
			// Only a true result from addMyDrug leads to saving, restyling the button and marking
			// the search result as added. Otherwise the button stays unchanged.
			if(MedicineManager.getInstance().addMyDrug(data.s_medicineSearch)){
				MedicineManager.getInstance().saveMyDrugs();
				// The button is restyled directly without notifying the adapter. Later binds
				// re-derive the label from loadMyDrugs.
				addButton.setText("已添加"); 
				addButton.setTextColor(adapter.context.getResources().getColor(R.color.black72));
				addButton.setBackgroundResource(R.drawable.img421_btn_added_bg);
				//通知列表
				MedicineManager.getInstance().setSearchDrugAdded(data.s_medicineSearch.Id, true);
			}
		}
		
		
	}

}
