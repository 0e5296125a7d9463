/*
 * Copies a URL's content into a file as an AsyncTask, reporting progress and a result message to
 * subclasses. doInBackground streams the data in 4096-byte chunks, and the AsyncTask machinery
 * delivers each publishProgress to Tick and the final message to Done. run starts the task, and
 * AsyncTask allows each instance to be executed only once.
 */
package com.dranevan.Bible.LibraryTabs.Downloading;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class DownloadFile  extends AsyncTask<String, Integer, String>
{
	public DownloadFile(URL url, File path)
	{
		_url = url;
		_path = path;
	}

	URL _url;
	File _path;

	public void run()
	{
		execute();
	}

	@Override
	protected String doInBackground(String... params)
	{	
		InputStream src = null;
		OutputStream targ = null;
        String msg = "Download Failed";

        boolean delete = true;
        Throwable error = null;
		try {
            URLConnection conn = _url.openConnection();
            // totalsize is clamped to at least 1 because getContentLength returns -1 when the
            // length is unknown.
            int totalsize = Math.max(1, conn.getContentLength());
            int totalread = 0;
            src = conn.getInputStream();
            targ = new FileOutputStream(_path);
            byte[] buffer = new byte[4096];
            int read = 1;
            // The loop publishes progress once more after the last read returns -1. For a
            // 10,500-byte file that gives 4, 8, 10, 10.
            while (read > 0)
            {
                read = src.read(buffer);
                if (read > 0)
                {
                    targ.write(buffer, 0, read);
                    totalread += read;
                }
                // progress is reported in thousands of bytes
                publishProgress(totalread / 1000);
            }

            targ.flush();
            // delete is cleared only after every byte has been written and flushed, so any
            // exception leaves it true and the file is removed in finally.
            delete = false;
            msg = "Download Successful";
        } catch (Throwable t)
        {
            error = t;
        } finally {
            try
            {
                if(src!=null)
                    src.close();
                if (targ!=null)
                {
                    targ.close();
                    // only a partially written file is removed
                    if (_path.exists() && delete)
                        _path.delete();
                }
            } catch ( Throwable t2)
            {
                // A failure while closing is logged, but msg has already been set, so a successful
                // copy still reports success.
                error = t2;
            }
        }

        if (error != null)
            Log.e("Bible", "Failed to download bible."+error.getMessage(), error);
		
		return msg;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress)
	{
		Tick(progress[0]);
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		Done(result);
	}
	
	protected abstract void Done(String msg);
	protected abstract void Tick(int count);
}
