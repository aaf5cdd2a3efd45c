/*
 * Parses the reply into an S_OrderDetaiList, stores it as the owner's orderDetailList and then
 * dispatches a MyOrderDetailSMSUI event. Nothing is checked or cleared here. On error the old
 * orderDetailList stays and this class sends no event.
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

class OrderDetailSmsCallback implements ResultCallback {
    final UserModel owner;

    OrderDetailSmsCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.orderDetailList = JsonUtils.toObject(data,S_OrderDetaiList.class);

    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrderDetailSMSUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
