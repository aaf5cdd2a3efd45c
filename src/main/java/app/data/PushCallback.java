/*
 * Ignores both the response and any error; it only dispatches PushUI through the owning
 * PushGudidManager when ProgressUI runs.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PushCallback implements ResultCallback {
    final PushGudidManager owner;

    PushCallback(PushGudidManager owner) {
        this.owner = owner;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
    }

    @Override
    public void ProgressUI() {
        // The event carries only its code, since nothing from the response is stored.
        IntValueEvent push = new IntValueEvent(EventCode.PushUI);
        owner.DispatchEvent(push);
    }
}
