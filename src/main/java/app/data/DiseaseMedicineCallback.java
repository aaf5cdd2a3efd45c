/*
 * Stores one page of a disease's medicines in DiseaseController: the parsed page goes into
 * symptomCache by page number, its items are appended to symptomArticleList, and symptomCache is
 * then recorded in medicineCache under diseaseId. needsReload becomes false when a page is empty
 * or the pages loaded so far cover Count.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DiseaseMedicineData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class DiseaseMedicineCallback implements ResultCallback {
    final DiseaseController owner;
    final Map params;

    DiseaseMedicineCallback(DiseaseController controller, Map params){
        owner = controller;
        this.params = params;
    }
    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.medicinePageData = new S_GlobalPageList(S_DiseaseMedicineData.class);
        owner.medicinePageData.UnSerialize(jsonData.toString());
        owner.symptomCache.put(owner.medicinePageData.Page, owner.medicinePageData);
        // The list is emptied only when this disease has no medicineCache entry yet, so a new
        // disease starts from an empty list.
        if (!owner.medicineCache.containsKey(owner.diseaseId)) {
            if (owner.symptomArticleList != null && owner.symptomArticleList.size() > 0) {
                owner.symptomArticleList.clear();
            }
        }
        if (owner.medicinePageData == null || owner.medicinePageData.List == null || owner.medicinePageData.List.length == 0) {
            owner.needsReload = false;
            owner.medicinePage--;
        } else {
            owner.symptomArticleList.addAll(Arrays.asList((S_DiseaseMedicineData[])owner.medicinePageData.List));
            // With size "20" and Count 45, page 2 covers 40 and loading goes on; page 3 covers 60,
            // so needsReload becomes false.
            if (owner.medicinePageData.Count <= owner.medicinePage* Integer.parseInt((String) params.get("size"))) {
                owner.needsReload = false;
            }
        }
        owner.medicineCache.put(owner.diseaseId, owner.symptomCache);
    }

    @Override
    public void ProgressError(ErrorCode result) {

    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.DiseaseyongyaoFragUI);
        owner.DispatchEvent(event);
    }
}
