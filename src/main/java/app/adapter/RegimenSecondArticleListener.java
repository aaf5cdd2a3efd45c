/*
 * Opens the second article of a category: on tap it gives the title of ArticleItemList[1] to
 * ArticleManager, then starts MainWebLoadDataActivity with its id. RegimenAdapter hides this row
 * when the category has exactly one article.
 */
package app.adapter;

import android.view.View;

import app.data.ArticleManager;

import com.jaldenia.VO.S_catid;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

class RegimenSecondArticleListener implements android.view.View.OnClickListener {

    final RegimenAdapter adapter;
    final S_catid category;

    RegimenSecondArticleListener(RegimenAdapter adapter, S_catid category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        ArticleManager.getInstance().setPageTitle(category.list.ArticleItemList[1].Title);
        PageNavigator.startPageWithId(adapter.context,
                PageEnum.MainWebLoadDataActivity, category.list.ArticleItemList[1].Id);
    }

}
