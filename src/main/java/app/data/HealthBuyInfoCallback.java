/*
 * Turns a buy-info reply into a single S_HealthOrderBuyInfo stored on the HealthDataStore.
 * ProgressUI then fires HealthBuyInfoUI so listeners can read the stored value.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.VO.S_HealthOrderBuyInfo;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthBuyInfoCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthBuyInfoCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr buyInfoData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);

		// The payload's list field holds the order as a JSON string, so it is parsed a second
		// time. When the payload or its list is null, buyInfo keeps its earlier value.
		if (buyInfoData != null && buyInfoData.list != null) {
			this.holder.buyInfo = JsonUtils.parseObject(buyInfoData.list,
					S_HealthOrderBuyInfo.class);
		}
	}

	/**
	 * Errors leave buyInfo unchanged and are not logged here.
	 */
	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthBuyInfoUI);
		holder.DispatchEvent(evt);
	}
}
