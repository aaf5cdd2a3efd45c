/*
 * Loads a list of disease articles and splits it into blocks of 20. It rebuilds
 * diseaseCategoryCache from those blocks and files that map in articleCache under medicineId. The
 * intro list is emptied on every response. When no articles come back, articleEnd is set.
 * ProgressUI then dispatches DrugzixunFragUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DiseaseArticleData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DiseaseArticleCallback2 implements ResultCallback {
    final MedicineManager store;

    DiseaseArticleCallback2(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        store.articlePageList = new S_GlobalPageList(S_DiseaseArticleData.class);
        store.articlePageList.UnSerialize(response.toString());

        List<S_DiseaseArticleData> article = new ArrayList<>();
        if (article != null || article.size() != 0) {
            article.clear();
        }

        // Cleared before the blocks are rebuilt, so no block from the previous response remains.
        if (store.diseaseCategoryCache != null || store.diseaseCategoryCache.size() != 0) {
            store.diseaseCategoryCache.clear();
        }

        if (store.getIntroList() != null) {
            store.getIntroList().clear();
        }

        // A page counts as present only when List is non-null and Count is above zero.
        if (store.articlePageList != null && store.articlePageList.List != null & store.articlePageList.Count > 0) {

            if (store.articlePageList.List instanceof S_DiseaseArticleData[]) {
                S_DiseaseArticleData[] articles = (S_DiseaseArticleData[]) store.articlePageList.List;
                article.addAll(Arrays.asList(articles));

                // Stored in blocks of 20: with 45 articles, blocks 0, 1 and 2 hold items 0-19,
                // 20-39 and 40-44.
                for(int i=0;i*20<article.size();i++){
                    // Each block is a subList view over the article list.
                    store.diseaseCategoryCache.put(i,article.subList(i*20,Math.min((i+1)*20,article.size())));
                }

                // The map object itself is stored, not a copy.
                store.articleCache.put(store.medicineId, store.diseaseCategoryCache);

            }
        }else {
            // articleEnd marks that no articles were returned.
            store.articleEnd = true;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }

    @Override
    public synchronized void ProgressUI() {

        IntValueEvent refresh2 = new IntValueEvent(EventCode.DrugzixunFragUI);
        store.DispatchEvent(refresh2);
    }
}
