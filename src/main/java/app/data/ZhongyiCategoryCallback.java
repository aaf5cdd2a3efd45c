/*
 * Receives the Zhongyi child categories and appends them to zhongyiCategories. It then continues
 * the section load with ZhongyiLevel3Section, whether the request succeeded or failed.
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

class ZhongyiCategoryCallback implements ResultCallback {
    final ArticleSectionManager manager;
    final RequestEvent event;

    ZhongyiCategoryCallback(ArticleSectionManager arm, RequestEvent re) {
        manager = arm;
        event = re;
    }

    @Override
    public void ProgressData(JSONObject jobject, JSONArray ArticleCategoryData) {
        System.out.println("hello");
        S_ArticleCategoryData[] categors;
        categors = JsonUtils.toArray(ArticleCategoryData, S_ArticleCategoryData.class);
        //			Arrays.asList 方法生成一个list对象
        if (categors != null && categors.length != 0)
            manager.zhongyiCategories.addAll(Arrays.asList(categors));
        // Called even when nothing parsed; with no categories the next query is just size=3.
        manager.ZhongyiLevel3Section(event);
    }

    /**
     * No event here; ZhongyiLevel3Callback sends the section's UI event.
     */
    @Override
    public void ProgressUI() {
    }

    @Override
    public void ProgressError(ErrorCode Err) {
        Log.d("this", Err.toString());
        // Errors also continue the chain, using whatever categories the list already holds.
        manager.ZhongyiLevel3Section(event);
    }
}
