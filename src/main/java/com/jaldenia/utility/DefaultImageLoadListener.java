/*
 * When an image fails to load, clears the drawable of the target view if that view is an
 * ImageView; every other loading event keeps SimpleImageLoadingListener's behaviour.
 */
package com.jaldenia.utility;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听：加载失败时清空ImageView，列表复用的行不会留着别的行的图片
 */
public class DefaultImageLoadListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// instanceof is false for a null view, so a load with no target view is ignored.
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
	}
}
