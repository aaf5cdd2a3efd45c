/*
 * Runs the delete path started from a row's add button: the disease, the adapter and the context
 * all come from the DiseaseAddClickListener passed in, and the adapter's list is edited in place
 * before the view is refreshed.
 */
package app.adapter;

import android.content.DialogInterface;

import app.data.MedicineManager;

import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;

import java.util.Iterator;

/**
 * Positive button of the delete dialog. It removes and saves the disease and drops every row with
 * the same Id from the adapter's list.
 */
class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DiseaseAddClickListener parent;

    DeleteConfirmListener(DiseaseAddClickListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When removeMyDisease reports failure, nothing below runs, including the dismiss.
        if (MedicineManager.getInstance().removeMyDisease(parent.disease)) {
            MedicineManager.getInstance().saveMyDiseases();
            MedicineManager.getInstance().setCategoryDiseaseAdded(parent.disease.Id, false);
            MedicineManager.getInstance().setCommonDiseaseAdded(parent.disease.Id, false);

            // Removing through the iterator keeps the loop from throwing
            // ConcurrentModificationException.
            for (Iterator i = parent.adapter.diseases.iterator(); i.hasNext(); ) {
                S_CategoryDiseaseData temp = (S_CategoryDiseaseData) i.next();
                if (temp.s_saosonDiseaseData.Id == parent.disease.Id)
                    i.remove();
            }

            dialog.dismiss();
            parent.adapter.notifyDataSetChanged();

            // HideAdd is the counterpart of the ShowAdd event that the add path dispatches when
            // nothing is selected yet.
            if (parent.adapter.diseases.size() == 0) {
                EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.HideAdd));
            }
        }
    }
}
