/*
 * Pairs the Yingyang _grouplist response with the categories loaded earlier. ProgressData appends
 * the parsed groups to yingyangCatids. It then builds one ArticleCategoryBundle per group that has
 * articles and whose catid equals a category Id. It stores that list in sectionItems under
 * YINGYANG_CATEGORY_ID and appends it to yingyangLevel3Articles. ProgressUI then sends
 * YINGYANG_SectionUI with value 4; an error sends it with value 1 and changes no lists.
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

class YingyangLevel3Callback implements ResultCallback {
    final ArticleSectionManager manager;

    YingyangLevel3Callback(ArticleSectionManager arm) {
        manager = arm;
    }

    @Override
    public void ProgressData(JSONObject jobject, JSONArray catidlist) {
        System.out.println("hello");
        S_catid[] categorinfos;
        categorinfos = JsonUtils.toArray(catidlist, S_catid.class);
        List list = new ArrayList();
        if (categorinfos != null && categorinfos.length != 0) {
            // YingyangLevel3Section cleared yingyangCatids just before the request, so the loop
            // sees only this response.
            manager.yingyangCatids.addAll(Arrays.asList(categorinfos));
            // For example, group catid 12 with two articles and a category with Id 12 give one
            // bundle. A group with no articles, or with no matching Id, gives none.
            for (int i = 0; i < manager.yingyangCatids.size(); i++) {
                S_catid cinfo = (S_catid) manager.yingyangCatids.get(i);
                for (int i1 = 0; i1 < manager.yingyangCategories.size(); i1++) {
                    S_ArticleCategoryData cinfo1 = (S_ArticleCategoryData) manager.yingyangCategories.get(i1);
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
        manager.sectionItems.put(ApiPaths.YINGYANG_CATEGORY_ID, list);
        manager.yingyangLevel3Articles.addAll((Collection<? extends com.jaldenia.VO.ArticleCategoryBundle>) manager.sectionItems.get(ApiPaths.YINGYANG_CATEGORY_ID));
    }

    @Override
    public void ProgressUI() {
        IntValueEvent e = new IntValueEvent(EventCode.YINGYANG_SectionUI, 4);
        manager.DispatchEvent(e);
    }

    @Override
    public void ProgressError(ErrorCode Err) {
        Log.d("this", Err.toString());
        IntValueEvent e = new IntValueEvent(EventCode.YINGYANG_SectionUI, 1);
        manager.DispatchEvent(e);
    }
}
