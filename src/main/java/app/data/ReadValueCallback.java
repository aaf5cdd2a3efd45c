/*
 * Handles the reply to a ReadValue request by replacing MedicineManager's disease list. Data is
 * parsed as an S_StorageValue array, and each entry becomes an S_SaosonDiseaseData with its ID and
 * name. ProgressUI then dispatches ReadValueUI, and errors are only logged.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_StorageValue;
import com.jaldenia.VO.S_StorageValueData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ReadValueCallback implements ResultCallback {
    final StorageManager page;

    ReadValueCallback(StorageManager page) {
        this.page = page;
    }

    @Override
    public void ProgressData(JSONObject result, JSONArray array) {
        S_StorageValueData value = JsonUtils.toObject(result, S_StorageValueData.class);
        S_StorageValue[] values = JsonUtils.parseArray(value.Data, S_StorageValue.class);
        // A null parse leaves the disease list untouched, while an empty array clears it and adds
        // nothing.
        if (values != null) {
            MedicineManager.getInstance().clearMyDiseases();
            if (values.length != 0) {
                new TreeMap();
                for (int i = 0; i < values.length; i++) {
                    S_SaosonDiseaseData data = new S_SaosonDiseaseData();
                    // Only ID and name are copied, and the other fields of the new record keep
                    // their defaults.
                    data.Id = values[i].ID;
                    data.Name = values[i].name;
                    MedicineManager.getInstance().addMyDisease(data);
                }
            }
        }
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.ReadValueUI);
        page.DispatchEvent(event);
    }
}
