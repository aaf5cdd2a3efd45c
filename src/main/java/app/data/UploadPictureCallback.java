/*
 * Handles a picture upload reply. The reply is parsed into S_UploadPicture and kept as the owner's
 * uploadPicture, then an AddQuestionUploadImgUI event is dispatched. Each reply overwrites the
 * previous one. On error only the code is logged, leaving uploadPicture unchanged.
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

class UploadPictureCallback implements ResultCallback {
    final UserModel owner;

    UploadPictureCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.uploadPicture = JsonUtils.toObject(data, S_UploadPicture.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.AddQuestionUploadImgUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }
}
