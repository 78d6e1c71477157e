/*
 * Queues downloads with the system DownloadManager and installs a finished download when it is an
 * apk. download records each enqueued id in pendingDownloadIds. The receiver is registered on the
 * application context when the class is first loaded, and it acts only on completion broadcasts
 * whose id it can remove from that set. Loading the class therefore needs
 * App.getInstance().activity to be set already.
 */
package com.velvilia.core;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.velvilia.common.Utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DownloaderHelper {

	private final static String TAG = DownloaderHelper.class.getName();
	
	private static DownloadManager downloadManager;
	
	/**
	 * Synchronized because ids are added on the caller's thread and removed in onReceive, which
	 * runs on the main thread.
	 */
	private static final Set<Long> pendingDownloadIds = Collections.synchronizedSet(new HashSet<Long>());
	
	// installs a downloaded apk once its download has finished
	private static BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
				long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				
				// Because remove must return true, only ids queued here are handled, and each only
				// once. The null check skips broadcasts that arrive before any download has set
				// downloadManager.
				if (completeDownloadId != -1 && downloadManager != null && pendingDownloadIds.remove(completeDownloadId)) {
					Uri archiveUri = downloadManager.getUriForDownloadedFile(completeDownloadId);
					// archiveUri is a content:// Uri, so the file's name is read from its local Uri
					Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(completeDownloadId));
					String localUri = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
					cursor.close();
					if (archiveUri != null && localUri != null && localUri.endsWith(".apk")) {
						Utils.installApk(App.getInstance().activity, archiveUri);
					}
				}
			}
		}
	};
	
	static {
		App.getInstance().activity.getApplicationContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	public static void download(String url, Uri destFileUri) {
		
		Request request = new Request(Uri.parse(url));
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
	    request.setDestinationUri(destFileUri);
	    // Fetched on each call and kept in the static field so the receiver can later query
	    // finished downloads.
	    downloadManager = (DownloadManager) App.getInstance().activity.getSystemService(Context.DOWNLOAD_SERVICE);
		long downloadId = downloadManager.enqueue(request);
		pendingDownloadIds.add(downloadId);
		
		Toast.makeText(App.getInstance().activity, "^-^ 下载开始！", Toast.LENGTH_LONG).show();
	}
}
