/*
 * Parses a pay-order reply into the HealthDataStore and then fires HealthPayOrderUI. The reply's
 * list string becomes order. The order's own medical string, when present, becomes medical.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthPayOrderCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthPayOrderCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr orderData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);
		if (orderData != null && orderData.list != null) {
			this.holder.order = JsonUtils.parseObject(orderData.list,
					S_HealthOrder.class);
			// The order's medical field is a nested JSON string, so it needs its own parse; when
			// it is null, medical keeps its earlier value. This step reads the order straight
			// after parsing, so parseObject must have returned an order.
			if (this.holder.order.medical != null) {
				this.holder.medical = JsonUtils.parseObject(
						this.holder.order.medical, S_HealthMedical.class);
			}
		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthPayOrderUI);
		holder.DispatchEvent(evt);
	}
}
