/*
 * Ignores the reply entirely, because all three methods are empty. A request given this callback
 * has its data, its error and its UI step dropped. The owner reference is stored but not read.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class EmptyCallback implements ResultCallback {
    final UserModel owner;

    EmptyCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {

    }

    @Override
    public void ProgressUI() {

    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
