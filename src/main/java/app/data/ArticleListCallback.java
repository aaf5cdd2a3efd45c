/*
 * Stores the article list from a network response for the owning ArticleSectionManager.
 * ProgressData parses the array into S_catid records and, when the first record carries a
 * non-empty ArticleItemList, puts those items into owner.extras under owner.categoryId. ProgressUI
 * then notifies listeners by dispatching an UpDataAcricleGroupUI event through the owner, and
 * errors are ignored.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ArticleData;
import com.jaldenia.VO.S_catid;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ArticleListCallback implements ResultCallback {
    final ArticleSectionManager owner;

    ArticleListCallback(ArticleSectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject jobj, JSONArray jarray) {

        S_catid[] artilelist=JsonUtils.parseArray(jarray.toString(),S_catid.class);
        // Only the first parsed record is used, and each link of the chain is checked, so an empty
        // or partial response leaves extras as it was.
        if (artilelist != null&&artilelist.length>0&&artilelist[0].list!=null&&artilelist[0].list.ArticleItemList!=null&&artilelist[0].list.ArticleItemList.length>0) {
            S_ArticleData [] list=(artilelist[0].list.ArticleItemList);
            List zhongyiAcricles = new ArrayList();
            if (zhongyiAcricles != null || zhongyiAcricles.size() > 0)
                zhongyiAcricles.clear();

            zhongyiAcricles.addAll(Arrays.asList(list));
            // A fresh list is built on each call, so the entry for this category id replaces any
            // earlier one instead of adding to it.
            owner.extras.put(owner.categoryId, zhongyiAcricles);
        }
    }

    @Override
    public void ProgressError(ErrorCode ec) {
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.UpDataAcricleGroupUI);
        owner.DispatchEvent(event);
    }

}
