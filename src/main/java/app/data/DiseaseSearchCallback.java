/*
 * ProgressData replaces the owner's pageListCache with the parsed page, and ProgressUI dispatches
 * DiseaseSearchUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of disease search results for its DiseaseController and appends the items to
 * owner.diseaseSearchList.
 */
class DiseaseSearchCallback implements ResultCallback {
    final DiseaseController owner;

    DiseaseSearchCallback(DiseaseController controller){
        owner = controller;
    }
    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.pageListCache = new S_GlobalPageList(S_SaosonDiseaseData.class);
        owner.pageListCache.UnSerialize(jsonData.toString());
        // Page 1 starts a new search, so earlier results are dropped; later pages add to them.
        if (owner.dataPage==1)
            owner.diseaseSearchList.clear();
        if (owner.pageListCache.List!=null) {
            // Items are added only when the parsed array has the S_SaosonDiseaseData[] type;
            // otherwise the list is left as it was.
            if(owner.pageListCache.List instanceof  S_SaosonDiseaseData[]){
                owner.diseaseSearchList.addAll(Arrays.asList((S_SaosonDiseaseData[])owner.pageListCache.List));
            }
        } else{
            // A page with no list is treated as the end of the results, and the page counter is
            // undone for it.
            owner.dataPage--;
            owner.zimuHasNoData=true;
        }
    }

    @Override
    public void ProgressError(ErrorCode result) {
        Log.d("this", result.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.DiseaseSearchUI);
        owner.DispatchEvent(event);
    }
}
