/*
 * Handles the banner response for the meirong section and then moves on to the secondary-section
 * request held in secondary_section. When any S_ArticleBannerData entries arrive, they are
 * appended to owner.meirongRecommends and stored in owner.sectionData under MEIRONG_CATEGORY_ID.
 * On error the chain stops and a MEIRONG_SectionUI event with value 1 is dispatched.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Config.ApiPaths;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ArticleBannerData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class MeirongBannerCallback implements ResultCallback {

    final ArticleSectionManager owner;
    final RequestEvent secondary_section;

    MeirongBannerCallback(ArticleSectionManager owner, RequestEvent secondary_section) {
        this.owner = owner;
        this.secondary_section = secondary_section;
    }

    @Override
    public void ProgressData(JSONObject jobj, JSONArray jarray) {
        S_ArticleBannerData[] artilelist = JsonUtils.toArray(jarray, S_ArticleBannerData.class);
        if (artilelist != null && artilelist.length != 0) {
            owner.meirongRecommends.addAll(Arrays.asList(artilelist));//加入备用
            owner.sectionData.put(ApiPaths.MEIRONG_CATEGORY_ID, Arrays.asList(artilelist));
        }
        // This runs even when the banner array was empty, so the next request is not blocked by
        // missing banners.
        owner.MeirongSecondarySection(secondary_section);
    }

    @Override
    public void ProgressError(ErrorCode ec) {
        Log.d("this", ec.toString());

        owner.DispatchEvent(new IntValueEvent(EventCode.MEIRONG_SectionUI, 1));
    }

    @Override
    public void ProgressUI() {
    }

}
