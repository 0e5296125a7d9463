/*
 * Downloads a file with a DownloadFile task while a horizontal progress dialog shows how far it
 * has got. When the task ends, it closes the dialog, shows the result message as a toast and
 * starts the given intent.
 */
package com.dranevan.Bible.LibraryTabs.Downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.net.URL;

public class AsyncTaskDownloader extends Downloader
{
	private final String name;
	private final URL url;
	private final File path;
	private final Intent intent;
	private final Context context;
	private final Handler handler = new Handler();

	public AsyncTaskDownloader(String name, URL url, File path, Intent intent, Context context)
	{
		this.name = name;
		this.url = url;
		this.path = path;
		this.intent = intent;
		this.context = context;
	}
	
	@Override
	public void StartDownload(boolean wifiOnly)
	{
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(name);
		dialog.setMessage("Downloading "+name);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Tick receives bytes read divided by 1000, so a max of 6000 fills the bar at about
		// 6,000,000 bytes; larger files just keep the bar full.
		dialog.setMax(6000);
		dialog.show();

		DownloadFile task = new DownloadFile(url, path) {
			@Override
			public void Done(final String msg)
			{
				try
				{
					dialog.dismiss();
				} catch (Throwable t) {}
				// The toast and the activity start are posted through handler; their failures are
				// swallowed so they cannot escape the completion callback.
				handler.post(new Runnable() { public void run() {
					try
					{
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
						context.startActivity(intent);
					} catch (Throwable t){}
				} });
			}
			
			@Override
			public void Tick(int progress)
			{
				dialog.setProgress(progress);
			}
		};
		task.run();
	}
}
