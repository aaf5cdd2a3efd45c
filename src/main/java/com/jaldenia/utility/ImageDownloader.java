/*
 * Loads a remote image through the shared Universal Image Loader singleton and hands the bitmap,
 * the requested url and the caller's ImageView to DownloadCallback.onDownloadSucc. The ImageView
 * is only passed through to the callback.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 下载网络图片，下载成功后把图片、地址和ImageView交给回调
 */
public class ImageDownloader {

	public void download(final String url, final ImageView imageView, Context context,
			final DownloadCallback callback) {
		ImageLoader loader = ImageLoader.getInstance();
		// The default configuration is applied only when nothing has initialised the loader yet,
		// so an existing configuration is kept.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		// Only completion is overridden, so failed or cancelled loads never reach the callback.
		loader.loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.onDownloadSucc(loadedImage, url, imageView);
			}
		});
	}
}
