/*
 * Holds the splash screen for two seconds, then sends the given activity to its guide or home
 * screen. The worker thread sleeps, starts SplashThread to call loadAreas on the shared
 * MedicalDataCache, and returns. onPostExecute then picks goGuide or goHome on the main thread
 * from isGuide.
 */
package com.jaldenia.utility;

import android.os.AsyncTask;

import com.jaldenia.module.ui.HellowelcomeActivity;
import app.data.MedicalDataCache;

/**
 * 闪屏页等待2秒后跳转到引导页或首页的逻辑
 * 
 */
public class SplashTask extends AsyncTask
{

	private HellowelcomeActivity activity;

	private boolean isGuide = false;

	public SplashTask(HellowelcomeActivity activity, boolean isGuide)
	{
		this.activity = activity;
		this.isGuide = isGuide;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return sleepThenStartThread((Void[]) params);
	}

	protected String sleepThenStartThread(Void... params)
	{
		try
		{
			Thread.sleep(2000);

			// 启动一个后台线程预加载数据
			SplashThread splashThread = new SplashThread();
			// The preload thread runs on its own, so navigation does not wait for it; an
			// interrupted sleep skips starting it.
			splashThread.start();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected void onPostExecute(Object result)
	{
		subNavigate((String) result);
	}

	protected void subNavigate(String result)
	{
		if (isGuide)
		{
			activity.goGuide();
		}
		else
		{
			activity.goHome();
		}
	}

	class SplashThread extends Thread
	{
		@Override
		public void run()
		{
			MedicalDataCache.getInstance().loadAreas();
		}

	}
}
