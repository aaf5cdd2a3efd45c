/*
 * Stores a success-flag reply as the owner's lastResult and shows its ErrorMessage to the user as
 * a toast. Errors reported through ProgressError are ignored.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;
import com.jaldenia.utility.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ErrorMessageCallback implements ResultCallback {
    final UserModel owner;

    ErrorMessageCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        //仅仅返回是否成功 出错以error 的形式擦拌并显示给用户
        owner.lastResult = JsonUtils.toObject(data,S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        // This reads lastResult written by ProgressData, so it depends on that call coming first.
        // Only the "System.Exception:" text is removed, so "System.Exception: bad code" shows "
        // bad code".
        String message = owner.lastResult.ErrorMessage.replace("System.Exception:", "");
        ToastUtil.showToast(message);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
