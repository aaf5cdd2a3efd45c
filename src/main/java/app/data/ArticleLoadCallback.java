/*
 * Stores the reply to an ArticleManager load: the parsed article goes into the manager's article
 * field and into articleMap under the request's first name read as an int, then ProgressUI
 * dispatches ActicleLoadDataUI. Errors are ignored.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ArticleData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ArticleLoadCallback implements ResultCallback {
    final ArticleManager page;
    final RequestEvent event;

    ArticleLoadCallback(ArticleManager page, RequestEvent event) {
        this.page = page;
        this.event = event;
    }

    public void ProgressData(JSONObject result, JSONArray array) {

        page.article = JsonUtils.toObject(result, S_ArticleData.class);
        if(page.articleList!=null){
            page.articleList.clear();
        }
        page.articleMap.put(Integer.parseInt(event.getNames()[0]), page.article);
        // The list is emptied and gets articleMap itself as its one element, so it shows every
        // cached article, not only this one.
        page.articleList.add(page.articleMap);


    }

    @Override
    public void ProgressError(ErrorCode code) {

    }

    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.ActicleLoadDataUI);
        page.DispatchEvent(event);
    }
}
