/*
 * Handles the yangsheng category list and then moves on to the level-3 request held in
 * yangsheng2_secondary_section. Parsed S_ArticleCategoryData entries are appended to
 * owner.yangshengCategories, so repeated responses add up. The next step runs after both success
 * and error, so a failed category request never stops the chain. ProgressUI does nothing.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ArticleCategoryData;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class YangshengLevel3Callback2 implements ResultCallback {

    final ArticleSectionManager owner;
    final RequestEvent yangsheng2_secondary_section;

    YangshengLevel3Callback2(ArticleSectionManager owner, RequestEvent yangsheng2_secondary_section) {
        this.owner = owner;
        this.yangsheng2_secondary_section = yangsheng2_secondary_section;
    }

    @Override
    public void ProgressData(JSONObject jobj, JSONArray jarray) {
        System.out.println("hello");
        S_ArticleCategoryData[] artilelist = JsonUtils.toArray(jarray, S_ArticleCategoryData.class);
        if (artilelist != null && artilelist.length != 0) {
            owner.yangshengCategories.addAll(Arrays.asList(artilelist));//加入备用

        }
        // This runs even when the array was empty or could not be parsed.
        owner.YangshengLevel3Section(yangsheng2_secondary_section);
    }

    @Override
    public void ProgressError(ErrorCode ec) {
        // Logs the error, then still makes the level-3 request.
        Log.d("this", ec.toString());
        owner.YangshengLevel3Section(yangsheng2_secondary_section);
    }

    @Override
    public void ProgressUI() {

    }
}
