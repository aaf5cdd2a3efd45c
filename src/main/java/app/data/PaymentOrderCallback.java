/*
 * Fills the owner's paidList with S_HealthOrder entries from a paid-order reply, then dispatches
 * MyOrderIsPaymentOrderUI. Each reply replaces the whole contents of paidList. ProgressError does
 * nothing, so a failed request keeps the earlier entries.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class PaymentOrderCallback implements ResultCallback {
    final UserModel owner;

    PaymentOrderCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        System.out.println("hello");

        // The wrapper needs its element class and the key "list" before UnSerialize parses the
        // reply text from data.toString().
        S_HealthDataOnlyList healthDataOnlyList = new S_HealthDataOnlyList(S_HealthOrder.class);
        healthDataOnlyList.setKey("list");
        healthDataOnlyList.UnSerialize(data.toString());

        if (owner.paidList.size() > 0) {// 防止数组重复 先清数组再赋值
            owner.paidList.clear();
        }

        // Since paidList was already cleared, a missing, empty or differently typed array leaves
        // it empty. For example, 6 old orders and a reply of 2 leave 2.
        if (healthDataOnlyList != null && healthDataOnlyList.list != null && healthDataOnlyList.list.length !=0 && healthDataOnlyList.list instanceof S_HealthOrder[]) {
            S_HealthOrder[] palyers = (S_HealthOrder[]) healthDataOnlyList.list;
            owner.paidList.addAll(Arrays.asList(palyers));
        }
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyOrderIsPaymentOrderUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
