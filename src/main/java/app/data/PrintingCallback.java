/*
 * Prints a console line when data arrives and does nothing else. It keeps the given UserModel as
 * owner, but changes no state, sends no UI event and ignores errors.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class PrintingCallback implements ResultCallback {

    PrintingCallback(final UserModel userModel) {
        owner = userModel;
    }


    final UserModel owner;


    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        System.out.println("hello");

    }

    @Override
    public void ProgressUI() {

    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
