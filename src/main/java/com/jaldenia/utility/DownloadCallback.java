/*
 * Declares one callback that receives a Bitmap, a String and an ImageView.
 */
package com.jaldenia.utility;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract interface DownloadCallback
{
	public abstract void onDownloadSucc(Bitmap paramBitmap,
			String paramString, ImageView imageView);
}
