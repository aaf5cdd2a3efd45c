/*
 * Loads one order's detail. The reply becomes the owner's allOrderList. When its list field is
 * present, that field is parsed again into an S_orderDetail kept as orderDetail. ProgressUI then
 * sends MyOrderDetailUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OrderDetaiList;
import com.jaldenia.VO.S_orderDetail;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailCallback implements ResultCallback {
    final UserModel owner;

    OrderDetailCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.allOrderList = JsonUtils.toObject(data, S_OrderDetaiList.class);

        // Without a list field, orderDetail keeps the value from the previous reply, while
        // allOrderList is already replaced.
        if (owner.allOrderList.list != null){
            owner.orderDetail = JsonUtils.parseObject(owner.allOrderList.list, S_orderDetail.class);
        }
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrderDetailUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
