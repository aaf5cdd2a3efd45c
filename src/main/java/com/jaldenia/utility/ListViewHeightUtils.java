/*
 * Sets a ListView's layout height to the sum of its items' measured heights plus the dividers
 * between them, so every item fits without the list scrolling.
 */
package com.jaldenia.utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 动态计算ListView高度的工具类
 * 
 */
public class ListViewHeightUtils
{
	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		// Each item is built fresh through getView with no recycled view and measured with 0
		// specs, which mean UNSPECIFIED, so it reports its natural height.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++)
		{
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		// Example: three items of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px. The
		// ListView must already have layout params, because the height is written into them.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 没有数据项时不计算分割线
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

		listView.setLayoutParams(params);
	}
}
