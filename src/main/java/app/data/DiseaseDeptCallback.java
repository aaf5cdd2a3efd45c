/*
 * Loads the disease departments, appends them to diseaseDepartments and re-sorts the whole list by
 * ascending Id with DeptIdComparator. ProgressUI then dispatches AllDiseaseDeptUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DiseaseDepartmentData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class DiseaseDeptCallback implements ResultCallback {
    final MedicineManager store;

    DiseaseDeptCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        // When parsing yields null, the list is left as it was, but ProgressUI still dispatches
        // the UI event.
        S_DiseaseDepartmentData[] depts = JsonUtils.toArray(responseData, S_DiseaseDepartmentData.class);
        if (depts != null) {
            // The list is not cleared first, so a repeated load adds the departments again before
            // sorting.
            store.diseaseDepartments.addAll(Arrays.asList(depts));
            Collections.sort(store.diseaseDepartments, new DeptIdComparator());
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent message2 = new IntValueEvent(EventCode.AllDiseaseDeptUI);
        store.DispatchEvent(message2);
    }
}
