/*
 * Shows network images through Universal Image Loader with memory and disk caching and RGB_565
 * decoding; displayImage is static, so getInstance is not needed to call it.
 */
package com.jaldenia.utility;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHelper
{
	private ImageLoaderHelper()
	{

	}

	private static ImageLoaderHelper instance = null;

	public static ImageLoaderHelper getInstance()
	{
		if (instance == null)
		{
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	/**
	 * 加载网络图片
	 * @param uri			图片的网络路径
	 * @param imageView		显示图片的ImageView对象
	 */
	public static void displayImage(String uri, ImageView imageView)
	{
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha. ImageLoader must be
		// initialised with a configuration before this runs.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().displayImage(uri, imageView, options, new DefaultImageLoadListener());
	}
}
