/*
 * Loads a bitmap for one image URL off the main thread and shows it in a given ImageView.
 * doInBackground passes the first execute argument to loadBitmap. loadBitmap reads the matching
 * file under jaldenia_cache on external storage when it exists, and otherwise fetches the URL over
 * HTTP. onPostExecute then hands the result to showBitmap on the main thread, which stores it and
 * sets it on the view.
 */
package com.jaldenia.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步加载图片并显示到ImageView的任务类
 * 
 */
public class AvatarLoadTask extends AsyncTask
{

	private Context context;

	private ImageView imageView;

	/**
	 * Last bitmap shown; getBitmap returns null until showBitmap has run.
	 */
	private Bitmap bitmap;

	public AvatarLoadTask(Context context, ImageView imageView)
	{
		this.context = context;
		this.imageView = imageView;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// The first argument of execute is the image URL; the rest are ignored.
		return loadBitmap((String) params[0]);
	}

	/**
	 * Returns null when the server answers with a status other than 200, when decoding fails, or
	 * when any exception is thrown, since all exceptions are caught and printed below.
	 */
	protected Bitmap loadBitmap(String... params)
	{
		Bitmap bitmap = null;

		try
		{
			// 将图片地址编码后作为本地缓存文件名
			String imageName = URLEncoder.encode(params[0], "UTF-8");

			// Encoding turns slashes into %2F, so each URL maps to one file directly under
			// jaldenia_cache.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/jaldenia_cache/" + imageName);
			if (file.exists())
			{
				FileInputStream fileInputStream = new FileInputStream(file);
				try
				{
					bitmap = BitmapFactory.decodeStream(fileInputStream);
				}
				finally
				{
					fileInputStream.close();
				}
			}
			else
			{
				// 本地没有缓存时从网络下载
				HttpClient httpClient = new DefaultHttpClient();
				try
				{
					HttpGet httpGet = new HttpGet(params[0]);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					{
						InputStream inputStream = httpResponse.getEntity().getContent();
						byte[] b = CommonUtil.readStream(inputStream);
						bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					}
				}
				finally
				{
					// Runs even when execute or reading throws, so the client's connections are
					// released on every path.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// AsyncTask calls this on the main thread, so the ImageView is only touched there.
		showBitmap((Bitmap) result);
	}

	protected void showBitmap(Bitmap result)
	{
		super.onPostExecute(result);

		bitmap = result;
		imageView.setImageBitmap(result);
	}
}
