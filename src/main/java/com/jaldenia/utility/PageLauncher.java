/*
 * Opens a page described by a PageEnum: its activity class and title are looked up by the enum's
 * value, the title and an integer id go in as extras, and ActivityAnimator's slideInFromRight
 * follows the launch.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.content.Intent;

import com.jaldenia.manager.PageEnum;

public class PageLauncher {
	public static void startPage(Context context,PageEnum pageEnum){
		startPageWithId(context, pageEnum,0);
	}
	
	public static void startPageWithId(Context context,PageEnum pageEnum,int id){
		final Intent intent = new Intent(context, PageEnum.getPageByValue(pageEnum.getValue()).getClz());
		intent.putExtra("title", PageEnum.getPageByValue(pageEnum.getValue()).getTitle());
		intent.putExtra("id", id);
		context.startActivity(intent);
        ActivityAnimator.getInstance(context).slideInFromRight();
	}
}
