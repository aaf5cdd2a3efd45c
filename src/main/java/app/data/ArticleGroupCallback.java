/*
 * Stores one page of articles for the manager's current category in its per-category cache, and
 * updates hasMore and page. ProgressUI then dispatches AcricleGroupUI so listeners read the stored
 * page. The cache key page + categoryId matches the lookup acricleGroup uses to skip the network.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ArticleGroupCallback implements ResultCallback {
    final ArticleSectionManager manager;

    ArticleGroupCallback(ArticleSectionManager articleSectionManager) {
        manager=articleSectionManager;
    }

    @Override
    public void ProgressData(JSONObject jobject, JSONArray service) {
        S_catid[]data=JsonUtils.parseArray(service.toString(),S_catid.class);
        // A category with no cached pages gets a new page map; a cached one keeps adding to its
        // own.
        if(!manager.categoryPages.containsKey(manager.categoryId))
            manager.pageArticles = new HashMap();
        else
            manager.pageArticles = (Map) manager.categoryPages.get(manager.categoryId);
        // A null or empty response, or one without list, leaves page, hasMore and the caches as
        // they are.
        if(data!=null&& data.length>0&&data[0].list!=null) {
            if ( data[0].list.ArticleItemList!= null &&  data[0].list.ArticleItemList.length > 0) {

                S_ArticleData []articles =  data[0].list.ArticleItemList;
                List  ls=new ArrayList<S_ArticleData>();
                ls.addAll(Arrays.asList(articles));
                // The key is an int sum, so page 2 of category 2848 goes under 2850.
                manager.pageArticles.put(manager.page + manager.categoryId, ls);
                manager.categoryPages.put(manager.categoryId, manager.pageArticles);
                // With pageSize 40, Total 100 on page 2 gives true because 100 > 80. On page 3 it
                // gives false because 100 is not above 120.
                if ( data[0].list.Total <  manager.getPageSize()) {
                    manager.hasMore = false;
                } else if (data[0].list.Total >  manager.page *  manager.getPageSize()) {

                    manager.hasMore = true;
                }else
                    manager.hasMore=false;
            } else {

                manager.hasMore = false;
                // Nothing was stored for this page number, so page steps back one.
                manager.page--;
            }
        }

    }

    @Override
    public void ProgressUI() {
        IntValueEvent e = new IntValueEvent(EventCode.AcricleGroupUI);
        manager.DispatchEvent(e);
    }

    /**
     * Failures dispatch no event and change no state.
     */
    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
