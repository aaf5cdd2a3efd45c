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
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a disease's articles, splits them into pages of 20 in owner.symptomArticles and caches
 * that map under owner.diseaseId.
 */
class DiseaseArticleCallback implements ResultCallback {
    final DiseaseController owner;

    DiseaseArticleCallback(DiseaseController controller){
        owner = controller;
    }
    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.zixunPageData = new S_GlobalPageList(S_DiseaseArticleData.class);
        owner.zixunPageData.UnSerialize(jsonData.toString());
        List<S_DiseaseArticleData> temp = new ArrayList<>();
        if (temp != null || temp.size() != 0) {
            temp.clear();
        }
        // Each response gets a new symptomArticles map, so it holds only this response's articles.
        owner.symptomArticles = new TreeMap();
        if (owner.getGuanzhuList() != null) {
            owner.getGuanzhuList().clear();
        }
        // hasNoData is set when the list is missing or Count is zero or less.
        if (owner.zixunPageData != null && owner.zixunPageData.List != null & owner.zixunPageData.Count>0) {
            if(owner.zixunPageData.List instanceof S_DiseaseArticleData[])
                temp.addAll(Arrays.asList((S_DiseaseArticleData[])owner.zixunPageData.List));
        } else {
            owner.hasNoData = true;
        }
        // group the articles into pages of 20 items
        int page = 0;
        int eachPageItems = 20;
        // The last page may be short. For example, 45 articles give page 0 as items 0–19, page 1
        // as items 20–39 and page 2 as items 40–44.
        for (page = 0; page * eachPageItems < temp.size(); page++) {
            owner.symptomArticles.put(page, temp.subList(page * eachPageItems, Math.min(temp.size(), (page + 1) * eachPageItems)));
        }
        // Each disease keeps its own map of pages.
        owner.zixunCache.put(owner.diseaseId, owner.symptomArticles);
    }

    @Override
    public void ProgressError(ErrorCode result) {
        Log.d("this", result.toString());
    }

    @Override
    public synchronized void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.DiseasezixunFragUI);
        owner.DispatchEvent(event);
    }
}
