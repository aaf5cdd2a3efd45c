/*
 * Handles the confirm button of the delete dialog opened by MedicineAddClickListener. It removes
 * that listener's drug from MedicineManager's saved list, saves the list, marks the search result
 * as not added, and drops matching rows from the parent adapter's items.
 */
package app.adapter;

import android.content.DialogInterface;

import app.data.MedicineManager;

import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;

import java.util.Iterator;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

	final MedicineAddClickListener parent;
	
	DeleteConfirmListener2(MedicineAddClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// 删除此药品
		if(MedicineManager.getInstance().deleteMyDrug(parent.search)){
			MedicineManager.getInstance().saveMyDrugs();
			MedicineManager.getInstance().setSearchDrugAdded(parent.search.Id, false);
			//通知列表
			for(Iterator itor = parent.adapter.items.iterator();itor.hasNext();)
			{
				S_MedicineSearchData model = (S_MedicineSearchData)itor.next();
				
				if(model.s_medicineSearch.Id==parent.search.Id)
				{	
					itor.remove();
					
				}
			}
			dialog.dismiss();
			parent.adapter.notifyDataSetChanged();
			// When no rows are left, a DrugListISNull coded event is dispatched through
			// EventManager.
			if (parent.adapter.items.size() == 0) {
				System.out.println("hello");
				EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.DrugListISNull));
			}
		}
	}
}
