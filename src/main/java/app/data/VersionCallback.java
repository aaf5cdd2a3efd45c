/*
 * Maps the version-check response requested by UserModel.VersionData to S_VersionData, stores it
 * as versionData for getVersionData, and dispatches UpdateVersionUI. Errors are only logged, so no
 * event follows a failed request and the earlier versionData stays in place.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_VersionData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class VersionCallback implements ResultCallback {

    final UserModel model;

    VersionCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        this.model.versionData = JsonUtils.toObject(data, S_VersionData.class);
    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.UpdateVersionUI);
        this.model.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("this", error.toString());
    }
}
