/*
 * Reads a wrapper whose list field is itself a JSON string and parses that string into S_GudidData
 * on owner.gudid. The record is saved to gudidStorage only when its gudid value is not blank, and
 * PushGudidManager.readGudid reads it back later. No UI event is dispatched.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GudidData;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class GudidCallback implements ResultCallback {
    final PushGudidManager owner;

    GudidCallback(PushGudidManager owner) {
        this.owner = owner;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        S_HealthDataListIsStr s_HealthDataListIsStr = JsonUtils.toObject(response, S_HealthDataListIsStr.class);
        if (s_HealthDataListIsStr != null && s_HealthDataListIsStr.list != null) {
            // Two-step parse: the response holds the record as text, not as a nested object.
            owner.gudid = JsonUtils.parseObject(s_HealthDataListIsStr.list, S_GudidData.class);
            if (owner.gudid != null && !CommonUtil.isBlank(owner.gudid.gudid)) {
                owner.gudidStorage.insert(owner.gudid, S_GudidData.class);
            }
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }

    @Override
    public void ProgressUI() {

    }
}
