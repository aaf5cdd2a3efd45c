/*
 * Handles a tap on one article row: it looks up the S_ArticleData at the stored position, gives
 * its title to ArticleManager, then opens MainWebLoadDataActivity with the article id.
 */
package app.adapter;

import android.view.View;

import app.data.ArticleManager;

import com.jaldenia.VO.S_ArticleData;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

class ArticleClickListener implements View.OnClickListener {
    final RegimenArticleAdapter holder;
    final int position;

    ArticleClickListener(RegimenArticleAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so a list that shrinks or reorders
        // before the tap yields an exception or a different article.
        S_ArticleData data = (S_ArticleData) holder.articles.get(position);
        ArticleManager.getInstance().setPageTitle(data.Title);
        PageNavigator.startPageWithId(holder.context,
                PageEnum.MainWebLoadDataActivity, data.Id);
    }
}
