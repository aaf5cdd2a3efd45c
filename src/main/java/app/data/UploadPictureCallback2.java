/*
 * Handles an image upload reply. The response object is parsed into owner.uploadPicture, and
 * ProgressUI announces UploadPictureUI; errors are only logged under the tag "this".
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_UploadPicture;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class UploadPictureCallback2 implements ResultCallback {
    final HealthManager owner;

    UploadPictureCallback2(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.UploadPictureUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data, JSONArray dataarray) {
        // Replaces the previous uploadPicture; dataarray is not read.
        owner.uploadPicture = JsonUtils.toObject(data,
                S_UploadPicture.class);
    }

}
