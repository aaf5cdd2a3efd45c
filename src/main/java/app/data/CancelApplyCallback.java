/*
 * Parses the reply to a cancel application into an S_OrderDetaiList, stores it as the owner's
 * usedOrderList and signals the UI with a MyOrdercancleapplyUI event. ProgressError does nothing,
 * so on failure usedOrderList keeps its previous reply.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OrderDetaiList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class CancelApplyCallback implements ResultCallback {
    final UserModel owner;

    CancelApplyCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.usedOrderList = JsonUtils.toObject(data, S_OrderDetaiList.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrdercancleapplyUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
