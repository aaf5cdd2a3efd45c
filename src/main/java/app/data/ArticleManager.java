/*
 * Singleton presenter that loads articles by id and caches them in articleMap. An ActicleLoadData
 * event for an id already cached gets ActicleLoadDataUI at once. Any other id is requested, and
 * ArticleLoadCallback stores the result before dispatching the same event. url and pageTitle are
 * plain values kept for callers.
 */
package app.data;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.VO.S_ArticleData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArticleManager extends BasePresenter {
    private static ArticleManager instance = null;

    private ArticleManager() {
    }

    public static ArticleManager getInstance() {
        if (instance == null)
            instance = new ArticleManager();
        return instance;
    }

    @InjectEvent(EventCode.ActicleLoadData)
    public void MainWebLoadDataActivity(RequestEvent event) {
        // The first name must parse as an int, or parseInt throws. ArticleLoadCallback stores the
        // article under the same key, so a repeat request skips the network.
        if (articleMap.containsKey(Integer.parseInt(event.getNames()[0]))) {
            this.DispatchEvent(new IntValueEvent(EventCode.ActicleLoadDataUI));
        } else {
            this.requestWithArray(event.getUrl(), event.getNames(), new ArticleLoadCallback(this, event), event.getLoadingState());
        }
    }

    S_ArticleData article = null;
    /**
     * The TreeMap keeps the cached articles ordered by id.
     */
    Map articleMap = new TreeMap();
    List articleList = new ArrayList<Map>();

    public void setArticleList(List articleList) {
        this.articleList = articleList;
    }

    private String url = "";

    /**
     * Stored for getUrl.
     */
    public void setUrl(String t) {
        url = t;
    }

    public String getUrl() {
        return url;
    }

    private String pageTitle = "";

    /**
     * Stored for getPageTitle.
     */
    public void setPageTitle(String c) {
        pageTitle = c;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public List getArticleList() {
        return articleList;
    }
}
