/*
 * Reads the cancel reasons for an order. The reply is parsed as an S_OrderDetaiList whose list
 * field is parsed again as an S_CancleOrderDetail and kept as the owner's cancelOrderDetail. Its
 * cancle_reson entries then fill orderItems. A MyOrdercancleUI event follows in ProgressUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CancleOrderDetail;
import com.jaldenia.VO.S_OrderDetaiList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class CancelReasonCallback implements ResultCallback {
    final UserModel owner;

    CancelReasonCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        S_OrderDetaiList cancelOrderDetail = JsonUtils.toObject(data, S_OrderDetaiList.class);

        // orderItems is emptied before the null check. A reply without list therefore leaves
        // orderItems empty, while cancelOrderDetail keeps its previous value.
        if (owner.orderItems.size() != 0) {
            owner.orderItems.clear();
        }

        if (cancelOrderDetail.list != null) {
            owner.cancelOrderDetail = JsonUtils.parseObject(cancelOrderDetail.list, S_CancleOrderDetail.class);
            owner.orderItems.addAll(Arrays.asList(owner.cancelOrderDetail.cancle_reson));
        }
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrdercancleUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
