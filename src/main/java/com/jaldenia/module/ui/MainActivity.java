/*
 * The bottom tabs come from MainTab. Each tab's click target is the parent of its icon view, and
 * its title view is picked by getIdx. showTab hides every known page, then creates the chosen one
 * lazily under its enum name as tag. It shows that page and marks only its item as selected.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.manager.AppManager;

/**
 * 主界面:底部四个标签(首页、提醒、发现、我的),点击显示对应的页面
 */
@InjectView(R.layout.activity_main)
public class MainActivity extends BaseControl {

	/**
	 * One slot for each MainTab, indexed by getIdx, and null until the page is created or found.
	 */
	private Fragment[] pages = new Fragment[MainTab.values().length];
	/**
	 * Indexed by getIdx, so every tab's index must fall within these four entries.
	 */
	private int[] titles = { R.id.text1, R.id.text2, R.id.text3, R.id.text4 };

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		for (final MainTab tab : MainTab.values()) {
			// The parent of the icon is the clickable item and carries the selected state.
			View item = (View) findViewById(tab.getResIcon()).getParent();
			((TextView) findViewById(titles[tab.getIdx()])).setText(tab.getResName());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(tab);
				}
			});
		}
		// The NEWS tab is shown first.
		showTab(MainTab.NEWS);
	}

	private void showTab(MainTab tab) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (MainTab restored : MainTab.values()) {
			// After the activity is recreated, the fragment manager has restored the pages under
			// their tags while this array is empty. Looking them up by name avoids adding a second
			// copy.
			if (pages[restored.getIdx()] == null) {
				pages[restored.getIdx()] = getSupportFragmentManager().findFragmentByTag(restored.name());
			}
		}
		for (Fragment shown : pages) {
			if (shown != null) {
				transaction.hide(shown);
			}
		}
		Fragment page = pages[tab.getIdx()];
		if (page == null) {
			try {
				// Needs a no-argument constructor. On failure the transaction is dropped without
				// commit and the shown page does not change.
				page = (Fragment) tab.getClz().newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			pages[tab.getIdx()] = page;
			// The tag is the enum name, which the lookup above expects.
			transaction.add(R.id.id_content, page, tab.name());
		}
		transaction.show(page).commit();
		for (MainTab other : MainTab.values()) {
			((View) findViewById(other.getResIcon()).getParent()).setSelected(other == tab);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key is handed to AppManager, and its return value decides whether the key
			// is consumed.
			return AppManager.getAppManager().backPressed(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void refreshUI() {
	}
}
