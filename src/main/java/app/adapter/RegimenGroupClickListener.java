/*
 * Opens a whole article category: on tap it stores the category name and id in
 * ArticleSectionManager, then starts MainActicleGroup through the adapter's context.
 * RegimenAdapter attaches it to the category entry of every row.
 */
package app.adapter;

import android.view.View;

import app.data.ArticleSectionManager;

import com.jaldenia.VO.S_ArticleCategoryData;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

class RegimenGroupClickListener implements android.view.View.OnClickListener {

    final RegimenAdapter adapter;
    final S_ArticleCategoryData categoryData;

    RegimenGroupClickListener(RegimenAdapter adapter, S_ArticleCategoryData category) {
        this.adapter = adapter;
        this.categoryData = category;
    }

    @Override
    public void onClick(View v) {
        ArticleSectionManager.getInstance().setTitle(categoryData.Name);
        ArticleSectionManager.getInstance().setCategoryId(categoryData.Id);
        PageNavigator.startPage(adapter.context,
                PageEnum.MainActicleGroup);
    }

}
