/*
 * Builds the meirong section by joining a category-list response with the categories the
 * ArticleSectionManager already holds. ProgressData parses S_catid records and appends them to
 * owner.meirongCatids. It then pairs each stored record with every entry of
 * owner.meirongCategories whose Id matches its catid, as long as the record has at least one
 * article. The bundles replace the MEIRONG_CATEGORY_ID entry of sectionItems and are also appended
 * to meirongLevel3Articles. On error it dispatches MEIRONG_SectionUI with value 1, and ProgressUI
 * dispatches it with value 4.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Config.ApiPaths;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.ArticleCategoryBundle;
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

class CategoryListCallback implements ResultCallback {

    final ArticleSectionManager owner;

    CategoryListCallback(ArticleSectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject jobj, JSONArray jarray) {
        System.out.println("hello");
        S_catid[] artilelist = JsonUtils.toArray(jarray, S_catid.class);
        List itemList = new ArrayList();
        if (artilelist != null && artilelist.length != 0) {
            owner.meirongCatids.addAll(Arrays.asList(artilelist));//加入备用
            // The loop walks all of meirongCatids, not only the records just parsed, so records
            // from earlier responses are paired again. For example, two earlier records plus three
            // new ones means five records are compared against each category.
            for (int i = 0; i < owner.meirongCatids.size(); i++) {

                S_catid item = owner.meirongCatids.get(i);
                for (int j = 0; j < owner.meirongCategories.size(); j++) {
                    S_ArticleCategoryData category = owner.meirongCategories.get(j);
                    // Id is turned into text before comparing with the string catid, so Id 12
                    // matches catid "12".
                    if (item.list.ArticleItemList.length > 0 && item.catid.equals("" + category.Id)) {
                        ArticleCategoryBundle bundle = new ArticleCategoryBundle();
                        bundle.category = category;
                        bundle.categoryInfo = item;
                        itemList.add(bundle);
                    }
                }
            }
        }
        // This runs even when nothing was parsed, so an empty response stores an empty list under
        // this key.
        owner.sectionItems.put(ApiPaths.MEIRONG_CATEGORY_ID, itemList);
        owner.meirongLevel3Articles.addAll((Collection) owner.sectionItems.get(ApiPaths.MEIRONG_CATEGORY_ID));
    }

    @Override
    public void ProgressError(ErrorCode ec) {
        Log.d("this", ec.toString());
        owner.DispatchEvent(new IntValueEvent(EventCode.MEIRONG_SectionUI, 1));
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MEIRONG_SectionUI, 4);
        owner.DispatchEvent(event);
    }
}
