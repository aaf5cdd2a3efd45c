/*
 * Response handler whose three callbacks all do nothing. StatisticsManager uses it for requests
 * whose reply is not needed, such as app-error reports.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class NoOpCallback implements ResultCallback {

    final StatisticsManager owner;

    NoOpCallback(StatisticsManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject obj, JSONArray jarray) {

    }

    @Override
    public void ProgressError(ErrorCode ec) {
    }

    @Override
    public void ProgressUI() {
    }

}
