/*
 * Ends a pull-to-refresh after a one-second pause. Each constructor stores one kind of
 * pull-to-refresh view, and doInBackground sleeps on a worker thread. onPostExecute then runs on
 * the main thread, where finishRefresh calls onRefreshComplete on the stored view.
 */
package com.jaldenia.utility;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新逻辑，等待1秒
 *
 */
public class SlowRefreshTask extends AsyncTask
{

	private PullToRefreshScrollView scrollView;
	private PullToRefreshListView listView;
	private PullToRefreshGridView gridView;
	
	public SlowRefreshTask(PullToRefreshScrollView scrollView)
	{
		this.scrollView = scrollView;
	}
	
	public SlowRefreshTask(PullToRefreshListView listView)
	{
		this.listView = listView;
	}
	
	public SlowRefreshTask(PullToRefreshGridView gridView)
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
		// 模拟延时
		try
		{
			// The one-second sleep runs on the worker thread, so the main thread is not blocked
			// meanwhile; an interruption only ends the wait early.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// The empty string is handed to finishRefresh, which ignores its argument.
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
		// The other two fields stay null, so only the view given to the constructor is completed.
		if (scrollView != null)
			scrollView.onRefreshComplete();

		if (listView != null)
			listView.onRefreshComplete();
		
		if (gridView != null)
			gridView.onRefreshComplete();
	}
}
