/*
 * Pairs the Zhongyi _grouplist response with the categories loaded earlier. ProgressData appends
 * the parsed groups to zhongyiCatids. It then builds one ArticleCategoryBundle per group that has
 * articles and whose catid equals a category Id. It stores that list in sectionItems under
 * ZHONGYI_CATEGORY_ID and appends it to zhongyiLevel3Articles. ProgressUI then sends
 * ZHONGYI_SectionUI with value 4; an error sends it with value 1 and changes no lists.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Config.ApiPaths;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ArticleCategoryData;
import com.jaldenia.VO.S_catid;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ZhongyiLevel3Callback implements ResultCallback {
    final ArticleSectionManager manager;

    ZhongyiLevel3Callback(ArticleSectionManager arm) {
        manager = arm;
    }

    @Override
    public void ProgressData(JSONObject jobject, JSONArray catidlist) {
        System.out.println("hello");
        S_catid[] categorinfos;
        categorinfos = JsonUtils.toArray(catidlist, S_catid.class);
        List list = new ArrayList();
        if (categorinfos != null && categorinfos.length != 0) {
            // ZhongyiLevel3Section cleared zhongyiCatids just before the request, so the loop sees
            // only this response.
            manager.zhongyiCatids.addAll(Arrays.asList(categorinfos));
            // For example, group catid 12 with two articles and a category with Id 12 give one
            // bundle. A group with no articles, or with no matching Id, gives none.
            for (int i = 0; i < manager.zhongyiCatids.size(); i++) {
                S_catid cinfo = (S_catid) manager.zhongyiCatids.get(i);
                for (int i1 = 0; i1 < manager.zhongyiCategories.size(); i1++) {
                    S_ArticleCategoryData cinfo1 = (S_ArticleCategoryData) manager.zhongyiCategories.get(i1);
                    if (cinfo.list.ArticleItemList.length > 0 && cinfo.catid.equals("" + cinfo1.Id)) {
                        com.jaldenia.VO.ArticleCategoryBundle bundle = new com.jaldenia.VO.ArticleCategoryBundle();
                        bundle.category = cinfo1;
                        bundle.categoryInfo = cinfo;
                        list.add(bundle);
                    }
                }
            }
        }
        // A null or empty parse result still stores an empty list, replacing the section's earlier
        // entry.
        manager.sectionItems.put(ApiPaths.ZHONGYI_CATEGORY_ID, list);
        manager.zhongyiLevel3Articles.addAll((Collection<? extends com.jaldenia.VO.ArticleCategoryBundle>) manager.sectionItems.get(ApiPaths.ZHONGYI_CATEGORY_ID));
    }

    @Override
    public void ProgressUI() {
        IntValueEvent e = new IntValueEvent(EventCode.ZHONGYI_SectionUI, 4);
        manager.DispatchEvent(e);
    }

    @Override
    public void ProgressError(ErrorCode Err) {
        Log.d("this", Err.toString());
        IntValueEvent e = new IntValueEvent(EventCode.ZHONGYI_SectionUI, 1);
        manager.DispatchEvent(e);
    }
}
