package com.jaldenia.module.ask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Photo attachments of a question (IWantAsk) or a follow-up (MainAddQuestion): the user takes a
 * photo or picks one from the gallery, the page uploads the returned bitmap, and shows it once
 * the upload is answered.
 */
public final class PhotoPicker {
	public static final int REQUEST_CAMERA = 7001;
	public static final int REQUEST_GALLERY = 7002;
	/** Longest side of a picked gallery picture after scaling. */
	private static final int MAX_SIDE = 800;

	private PhotoPicker() {
	}

	public static void choose(final Activity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						} else {
							activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
						}
					}
				}).show();
	}

	/**
	 * The chosen picture, or null when the user cancelled or the result is not a picture of ours.
	 * The camera returns its small preview bitmap; a gallery picture is scaled down on decoding.
	 */
	public static Bitmap result(Activity activity, int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return null;
		}
		if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			return (Bitmap) data.getExtras().get("data");
		}
		if (requestCode == REQUEST_GALLERY && data.getData() != null) {
			ContentResolver resolver = activity.getContentResolver();
			Uri uri = data.getData();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				InputStream in = resolver.openInputStream(uri);
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
				options.inJustDecodeBounds = false;
				in = resolver.openInputStream(uri);
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				return bitmap;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** Adds an uploaded picture to the row of thumbnails. */
	public static void addThumbnail(LinearLayout row, Bitmap bitmap) {
		int size = (int) (64 * row.getResources().getDisplayMetrics().density);
		ImageView image = new ImageView(row.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = size / 8;
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(bitmap);
		row.addView(image, params);
	}
}
