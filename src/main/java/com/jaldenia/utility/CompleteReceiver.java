/*
 * Handles DownloadManager broadcasts. When a download completes, it queries the download whose id
 * is stored in shared preferences. If that download succeeded and has a local file, it launches
 * the package installer on it. A notification click opens the app's launch activity. The id must
 * be saved under the version_id key, in the preferences file of the same name, before the
 * broadcast arrives.
 */
package com.jaldenia.utility;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class CompleteReceiver extends BroadcastReceiver {

    private static final String VERSION_ID_KEY = "version_id";
    private SharedPreferences preferences;
    private File downloadedFile;
    private DownloadManager downloadManager;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The preferences file name and the key inside it are both "version_id"; mode 0 is
        // MODE_PRIVATE.
        preferences = context.getSharedPreferences(VERSION_ID_KEY, 0);
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            System.out.println("hello，下载完成了。。。。。。。。。。。");
            // -1 when no id has been saved.
            long apkId = preferences.getLong(VERSION_ID_KEY, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(apkId);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            int columnCount = cursor.getColumnCount();
            // Walks every column of each matching row until it reaches local_uri, printing each
            // column it passes to stdout.
            while (cursor.moveToNext()) {
                for (int i = 0; i < columnCount; i++) {
                    String columnName = cursor.getColumnName(i);
                    String string = cursor.getString(i);
                    // Installs only when local_uri is set and the row's status is
                    // STATUS_SUCCESSFUL; a failed or unfinished download falls through to the
                    // printing below.
                    if (columnName.equals("local_uri") && string != null && cursor.getInt(
                            cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        String path = string.substring(7, string.length());
                        downloadedFile = new File(path);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                        // Closed here because the early return skips the close after the loop.
                        cursor.close();
                        return;
                    }
                    if (string != null) {
                        System.out.println(columnName + ": " + string);
                    } else {
                        System.out.println(columnName + ": null");
                    }
                }
            }
            cursor.close();
            ContentResolver resolver = context.getContentResolver();
            String mimeType = null;
            if (mimeType == null) {
                return;
            }
            Uri uri = Uri.parse(mimeType);
            String[] projection = null;
            String selection = null;
            String[] selectionArgs = null;
            String sortOrder = null;
            Cursor query2 = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (query2 != null) {
                int columnCount2 = query2.getColumnCount();
                while (query2.moveToNext()) {
                    for (int i = 0; i < columnCount2; i++) {
                        String columnName = query2.getColumnName(i);
                        String value = query2.getString(i);
                        if (value != null) {
                            String substring = value.substring(7, mimeType.length());
                            downloadedFile = new File(substring);
                            Intent install2 = new Intent(Intent.ACTION_VIEW);
                            install2.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
                            install2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(install2);
                            ActivityAnimator.getInstance(context).slideInFromRight();
                        } else {
                            System.out.println(columnName + ": null");
                        }
                    }
                }
                query2.close();
            }
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            // Opens this app's own launch activity when the download notification is tapped, again
            // with NEW_TASK because the context is not an Activity.
            Intent mShowDownloadMgr = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mShowDownloadMgr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mShowDownloadMgr);
                
        }
    }

}
