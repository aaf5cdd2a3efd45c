/*
 * Handles the response to an unbind request made through UserModel.MyEmailUnBind. ProgressData
 * sets unbindSuccess from the "Bool" flag. On success it stores the returned user as unbindUser
 * and makes its Data the current userData; on failure it keeps the response as unbindResult.
 * ProgressUI dispatches UnBindUI in both cases, so the event alone does not tell success from
 * failure.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class UnbindCallback implements ResultCallback {

    final UserModel model;

    UnbindCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // A response without "Bool" takes the failure branch.
        try {
            this.model.unbindSuccess = data.getBoolean("Bool");
        } catch (Exception e) {
            this.model.unbindSuccess = false;
        }

        if(this.model.unbindSuccess) {
            this.model.unbindUser = JsonUtils.toObject(data, S_OuterUser.class);
            S_UserData userData = this.model.unbindUser.Data;
            this.model.setUserData(userData);
        } else {
            this.model.unbindResult = JsonUtils.toObject(data, S_IsSuccess.class);
        }

    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.UnBindUI);
        this.model.DispatchEvent(event);
    }

    /**
     * Empty, so a failed request dispatches no event and leaves unbindSuccess unchanged.
     */
    @Override
    public void ProgressError(ErrorCode error) {
    }
}
