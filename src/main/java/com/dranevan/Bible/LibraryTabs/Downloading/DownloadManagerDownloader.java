package com.dranevan.Bible.LibraryTabs.Downloading;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.net.URL;

/**
 * Hands a download to the system DownloadManager, which saves the file at the local path and shows
 * notifications. StartDownload enqueues the request and then registers a receiver for
 * download-complete broadcasts. The receiver reacts only to its own download id: it checks that
 * the file exists, unregisters itself and reopens the given intent with a success flag.
 */
public class DownloadManagerDownloader  extends Downloader
{
	private final String name;
	private final Uri remote, local;
	private final File path;
	private final Intent intent;
	private final Context context;

	public DownloadManagerDownloader(String name, URL url, File path, Intent intent, Context context)
	{
		this.name = name;
		this.path = path;
		this.intent = intent;
		this.context = context;
		this.remote = Uri.parse(url.toString());
		this.local = Uri.fromFile(path);
	}

	/**
	 * Isolated in a Honeycomb-targeted method so that the newer API is only called after the SDK
	 * check in StartDownload.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setNotificationVisibility(DownloadManager.Request request)
	{
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void StartDownload(boolean wifiOnly)
	{
		final DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		Toast.makeText(context, "Download "+name+" Started.", Toast.LENGTH_LONG).show();

		DownloadManager.Request request = new DownloadManager.Request(remote)
			.setTitle(name)
			.setVisibleInDownloadsUi(true)
			.setDescription("Downloading "+name)
			.setDestinationUri(local)
			.setMimeType("application/bible")
			.setAllowedNetworkTypes(wifiOnly ? DownloadManager.Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setNotificationVisibility(request);
		else
			request.setShowRunningNotification(true);
		final long id = dm.enqueue(request);
		
		context.registerReceiver(new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent srcIntent)
			{
				// The completion broadcast fires for every DownloadManager download, so the id
				// must match the one returned by enqueue.
				long finished = srcIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				if (id == finished)
				{
					// Success is judged only by the destination file existing when the broadcast
					// arrives.
					boolean success = path.exists();
					DownloadManagerDownloader.this.context.unregisterReceiver(this);
					// FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target
					// activity instead of stacking a new one, and "success" tells it how the
					// download ended.
					DownloadManagerDownloader.this.context.startActivity(
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.putExtra("success", success));
				}
				
			}
		}, new IntentFilter (DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
}
