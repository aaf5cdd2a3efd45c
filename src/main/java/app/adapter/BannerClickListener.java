/*
 * Handles a tap on one carousel page, reading the owning BannerAdapter's lists and bannerType at
 * click time rather than when the listener is built. Type 0 closes any open
 * CheckUpDetailFragmentActivity, stores the tapped order's package id and start tab in
 * HealthDataStore, and opens the check-up detail page. Types 1 to 5 each send a click statistic,
 * then close any MainWebLoadDataActivity, store the url as the page title and open that activity
 * with the parsed id.
 */
package app.adapter;

import android.view.View;

import app.data.ArticleManager;
import app.data.HealthDataStore;
import app.data.PushGudidManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.module.ui.MainWebLoadDataActivity;
import com.jaldenia.utility.PageNavigator;

// Opens the page behind a banner entry and records the click
class BannerClickListener implements android.view.View.OnClickListener
{
	
	public void onClick(View v)
	{
		PushGudidManager.getInstance().isLoaded = false;
		if (owner.bannerType == 0)
		{
			AppManager.getAppManager().finishActivity(CheckUpDetailFragmentActivity.class);
			S_HealthOrder order = (S_HealthOrder) owner.orders.get(position % owner.orders.size());
			// package_id must be a numeric string, otherwise Integer.parseInt throws
			// NumberFormatException.
			int packageId = Integer.parseInt(order.package_id);
			HealthDataStore.getInstance().setPackageId(packageId);
			HealthDataStore.getInstance().setStartTab(0);
			PageNavigator.startPage(owner.context, PageEnum.CheckUpDetailFragment);
		}
		else if (owner.bannerType == 1)
		{
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196652, "");
		}
		else if (owner.bannerType == 2)
		{
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196653, "");
		}
		else if (owner.bannerType == 3)
		{
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196654, "");
		}
		else if (owner.bannerType == 4)
		{
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196655, "");
		}
		else if (owner.bannerType == 5)
		{
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196656, "");
		}
		
		if (owner.bannerType > 0)
		{
			AppManager.getAppManager().finishActivity(MainWebLoadDataActivity.class);
			// urls and ids are folded separately, so they stay paired only when both lists have
			// the same length; with 3 urls and 2 ids, position 4 pairs url 1 with id 0.
			String commerceUrl = (String) owner.urls.get(position % owner.urls.size());
			ArticleManager.getInstance().setPageTitle(commerceUrl);
			int rid = Integer.parseInt((String) owner.ids.get(position % owner.ids.size()));
			PageNavigator.startPageWithId(owner.context, PageEnum.MainWebLoadDataActivity, rid);
		}
	}

	BannerClickListener(BannerAdapter banneradapter, int i)
	{
		owner = banneradapter;
		position = i;
	}

	/**
	 * Raw adapter position, which can be far above any list size because the adapter's count is
	 * Integer.MAX_VALUE.
	 */
	final int position;
	final BannerAdapter owner;
	
}
