/*
 * Ends a pull-to-refresh after a 10 ms pause. Each constructor stores one view, and doInBackground
 * sleeps on a worker thread. onPostExecute then runs on the main thread and calls finishRefresh,
 * which tells the stored view its refresh is complete.
 */
package com.jaldenia.utility;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新逻辑，只等待10毫秒
 * 
 */
public class QuickRefreshTask extends AsyncTask
{

	private PullToRefreshScrollView scrollView;
	private PullToRefreshListView listView;
	private PullToRefreshGridView gridView;
	
	public QuickRefreshTask(PullToRefreshScrollView scrollView)
	{
		this.scrollView = scrollView;
	}
	
	public QuickRefreshTask(PullToRefreshListView listView)
	{
		this.listView = listView;
	}
	
	public QuickRefreshTask(PullToRefreshGridView gridView)
	{
		this.gridView = gridView;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return doRefreshWait((Void[]) params);
	}

	protected String doRefreshWait(Void... params)
	{
		try
		{
			Thread.sleep(10);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// The empty string is passed on to finishRefresh, which does not use it.
		return "";
	}

	@Override
	protected void onPostExecute(Object result)
	{
		finishRefresh((String) result);
	}

	/**
	 * 结束刷新
	 */
	protected void finishRefresh(String result)
	{
		// Only the field set by the chosen constructor is non-null, so just that view is
		// completed.
		if (scrollView != null)
			scrollView.onRefreshComplete();

		if (listView != null)
			listView.onRefreshComplete();
		
		if (gridView != null)
			gridView.onRefreshComplete();
	}
}
