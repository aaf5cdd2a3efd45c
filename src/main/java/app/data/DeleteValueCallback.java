/*
 * Handles the reply to StorageManager's delete request: the parsed S_IsSuccess goes into
 * deleteResult for getDeleteResult, errors are only logged, and ProgressUI dispatches
 * DeleteValueUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class DeleteValueCallback implements ResultCallback {
    final StorageManager page;

    DeleteValueCallback(StorageManager page) {
        this.page = page;
    }

    @Override
    public void ProgressData(JSONObject result, JSONArray array) {
        System.out.println("hello");
        // Each delete overwrites the previous result, and a request that ends in ProgressError
        // leaves the old one in place.
        page.deleteResult = JsonUtils.toObject(result, S_IsSuccess.class);
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.DeleteValueUI);
        page.DispatchEvent(event);
    }
}
