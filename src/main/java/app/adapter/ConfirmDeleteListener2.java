/*
 * Confirm button of the delete dialog from AddClickListener. When MedicineManager removes the
 * disease, it saves, clears both added flags and drops every row with that Id from the adapter. It
 * then dismisses the dialog and refreshes the list, and an emptied list dispatches HideAdd.
 */
package app.adapter;

import android.content.DialogInterface;

import app.data.MedicineManager;

import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;

import java.util.Iterator;

class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {
	final AddClickListener listener;

	ConfirmDeleteListener2(AddClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (MedicineManager.getInstance().removeMyDisease(listener.disease)) {
			MedicineManager.getInstance().saveMyDiseases();
			MedicineManager.getInstance().setCategoryDiseaseAdded(listener.disease.Id, false);
			MedicineManager.getInstance().setCommonDiseaseAdded(listener.disease.Id, false);

			// An Iterator allows removing during the loop; every row with a matching Id is
			// removed, not just the first.
			for (Iterator<S_CategoryDiseaseData> iterator = listener.adapter.items.iterator(); iterator.hasNext();) {
				S_CategoryDiseaseData cdd = iterator.next();
				int tmpDiseaseId = cdd.s_saosonDiseaseData.Id;
				if (tmpDiseaseId == listener.disease.Id)
					iterator.remove();
			}

			dialog.dismiss();
			listener.adapter.notifyDataSetChanged();

			if (listener.adapter.items.size() == 0) {
				EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.HideAdd));
			}
		}
	}
}
