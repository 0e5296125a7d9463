/*
 * Tries each downloader in array order and stops at the first whose StartDownload returns without
 * throwing. Only exceptions thrown while starting trigger the fallback; a download that starts and
 * fails later is not retried. If every downloader throws, the last exception is rethrown wrapped
 * in an Error.
 */
package com.dranevan.Bible.LibraryTabs.Downloading;

public class SafeDownloader extends Downloader
{
    private final Downloader [] _downloaders;
    public SafeDownloader(Downloader [] downloaders)
    {
        _downloaders = downloaders;
    }

    @Override
    public void StartDownload(boolean wifiOnly) {
        Throwable last = null;
        for (Downloader dl : _downloaders)
        {
            try
            {
                // try to start the download
                dl.StartDownload(wifiOnly);
                // if success, return
                return;
            } catch (Throwable t)
            {
                // if failure, repeat
                last = t;
            }
        }
        // if last loop is failure, rethrow
        throw new Error(last.getMessage(), last);
    }
}
