/*
 * Fills DiseaseCache with the recommended doctors: the parsed page is stored under DOC_REC_IMGS in
 * pageListCache, its items are appended to docRecImgs, and ProgressUI dispatches
 * WellknownDoctorUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DocRecIMGData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class WellknownDoctorCallback implements ResultCallback {
    final DiseaseCache owner;

    WellknownDoctorCallback(DiseaseCache controller){
        owner = controller;
    }

    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.docRecPageList = new S_GlobalPageList(S_DocRecIMGData.class);
        owner.docRecPageList.UnSerialize(jsonData.toString());
        // A page without a list stores nothing, so the next FindDocWellKnow asks the server again.
        if (owner.docRecPageList != null && owner.docRecPageList.List != null) {
            // Once this key exists, FindDocWellKnow stops requesting and only dispatches the UI
            // event.
            owner.pageListCache.put("DOC_REC_IMGS", owner.docRecPageList);
            owner.docRecImgs.addAll(Arrays.asList((S_DocRecIMGData[])(owner.docRecPageList.List)));
        }
    }

    @Override
    public void ProgressError(ErrorCode result) {
        Log.d("this", result.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.WellknownDoctorUI);
        owner.DispatchEvent(event);
    }
}
