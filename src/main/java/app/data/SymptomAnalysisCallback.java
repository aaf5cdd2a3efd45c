/*
 * Handles one page of symptom introductions for DiseaseController: the parsed page is kept in
 * zixunPageCache by page number, its items are appended to searchResults, and ProgressUI
 * dispatches SymptomAnalysisFragUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_symIntroductionData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SymptomAnalysisCallback implements ResultCallback {
    final DiseaseController owner;
    final Map params;

    SymptomAnalysisCallback(DiseaseController controller, Map params){
        owner = controller;
        this.params = params;
    }
    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.zimuPageData = new S_GlobalPageList(S_symIntroductionData.class);
        owner.zimuPageData.UnSerialize(jsonData.toString());
        owner.zixunPageCache.put(owner.zimuPageData.Page, owner.zimuPageData);
        if (owner.zimuPageData != null && owner.zimuPageData.List != null && owner.zimuPageData.List.length != 0) {
            owner.searchResults.addAll(Arrays.asList((S_symIntroductionData[])owner.zimuPageData.List));
            // Count is compared with one page's size: with size "20", Count 12 sets hasGuanzhu and
            // Count 45 leaves it unchanged.
            if (owner.zimuPageData.Count < Integer.parseInt((String) params.get("size"))) {
                owner.hasGuanzhu = true;
            }
        } else {
            // An empty page also sets hasGuanzhu and undoes the page counter for it.
            owner.hasGuanzhu = true;
            owner.symptomAnalysePage--;
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the owner unchanged.
     */
    @Override
    public void ProgressError(ErrorCode result) {

    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.SymptomAnalysisFragUI);
        owner.DispatchEvent(event);
    }
}
