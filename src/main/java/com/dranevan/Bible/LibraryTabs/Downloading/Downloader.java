package com.dranevan.Bible.LibraryTabs.Downloading;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.net.URL;

public abstract class Downloader {
    /**
     * On Ice Cream Sandwich and later, this tries the DownloadManager downloader first and falls
     * back to the AsyncTask one if starting it throws. On older versions only the AsyncTask
     * downloader is used.
     */
    public static Downloader newInstance(String name, URL url, File path, Intent intent, Context context) {

        Downloader d = new AsyncTaskDownloader(name, url, path, intent, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            d = new SafeDownloader(new Downloader[]{new DownloadManagerDownloader(name, url, path, intent, context), d});
        return d;
    }

    public abstract void StartDownload(boolean wifiOnly);
}
