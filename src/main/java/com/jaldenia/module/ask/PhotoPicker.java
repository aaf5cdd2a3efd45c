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

import com.jaldenia.Control.BaseControl;
import com.jaldenia.VO.S_UploadPicture;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Photo attachments of a question (IWantAsk) or a follow-up (MainAddQuestion): the user takes a
 * photo or picks one from the gallery, the page uploads the returned bitmap, and shows it once
 * the upload is answered. An instance keeps the addresses of a page's uploaded photos.
 */
public final class PhotoPicker {
	public static final int REQUEST_CAMERA = 7001;
	public static final int REQUEST_GALLERY = 7002;
	/** Longest side of a picked gallery picture after scaling. */
	private static final int MAX_SIDE = 800;

	/** Addresses of the uploaded photos, in upload order. */
	public final List<String> files = new ArrayList<String>();
	/** The photo whose upload is under way; it is shown once the server accepts it. */
	private Bitmap uploading;

	/** Uploads the picture the user chose, if any, with the page's event; it is kept until the answer. */
	public void upload(BaseControl page, EventCode code, URLLoadingState state, int requestCode, int resultCode,
			Intent data) {
		Bitmap bitmap = result(page, requestCode, resultCode, data);
		if (bitmap != null) {
			uploading = bitmap;
			Map<String, String> map = new TreeMap<String, String>();
			map.put("uid", AppConstants.store.getUserData().uid + "");
			map.put("img", CommonUtil.bitmapToBase64(bitmap));
			page.DispatchEvent(new RequestEvent(code, "/ask/question/_upload", map, state));
		}
	}

	/** Keeps the address of the picture the server accepted and adds it to the row, or says it failed. */
	public void uploaded(BaseControl page, S_UploadPicture picture, LinearLayout row) {
		if (!(picture.Success && picture.Data != null && picture.Data.length > 0)) {
			page.showToast("图片上传失败");
			return;
		}
		files.add(picture.Data[0]);
		int size = (int) (64 * row.getResources().getDisplayMetrics().density);
		ImageView image = new ImageView(row.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = size / 8;
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(uploading);
		row.addView(image, params);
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
	private static Bitmap result(Activity activity, int requestCode, int resultCode, Intent data) {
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
				int sample = 1;
				while (Math.max(options.outWidth, options.outHeight) > MAX_SIDE * sample) {
					sample *= 2;
				}
				options.inSampleSize = sample;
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
}
