/*
 * Lists the bibles offered for download and starts a download when one is tapped. loadBibleList
 * checks connectivity, then fetches and parses an XML catalogue on a background thread, filling
 * _downloads with name-to-URL pairs. It hands the sorted names back to the main thread through
 * handler, where booksChanged refreshes the list. onClick needs _downloads filled for the tapped
 * name, and it writes the file into the first library path.
 */
package com.dranevan.Bible.LibraryTabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.dranevan.Bible.LibraryActivity;
import com.dranevan.Bible.LibraryTabs.Downloading.Downloader;
import com.dranevan.Bible.Tracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;

public class AvailableFragment extends LibraryListFragment
{
	/**
	 * Names shown in the list, kept sorted by the TreeSet, so duplicate names from the catalogue
	 * show once; it also holds the one-line status entries that invite a retry.
	 */
	private SortedSet<String> _books = new TreeSet<String>();
	private HashMap<String, URL> _downloads = new HashMap<String, URL>();
	/**
	 * Created with the fragment, so runnables posted from the fetch thread run on the thread that
	 * built it.
	 */
	private Handler handler = new Handler();
	
	@Override
	public boolean onClick(String book)
	{
		// Status entries such as "No network... Tap to retry." contain "...", so tapping one
		// reloads the catalogue instead of downloading.
		if (book.contains("..."))
			loadBibleList();
		else {
			
			File path = library.paths()[0]; // this is where downloads go...
			path.mkdirs();
			
			URL url = _downloads.get(book);
			// The file name comes from catalogue data, so a name like "../x" could point outside
			// the download folder; isWithin rejects any target that does not resolve inside it.
			File f = new File(path, book+".bib");
			if (!isWithin(path, f))
			{
				Log.e("Bible", "Invalid bible name: "+book);
				return false;
			}
			
			Activity context = getActivity();
			// The "finish" extra that opened this screen is carried on to the downloader's
			// completion intent.
			Intent intent = new Intent(context, LibraryActivity.class)
				.putExtra("finish", context.getIntent().getIntExtra("finish", 0));
			
			Downloader d = Downloader.newInstance(book, url, f, intent, context);
			d.StartDownload(false); 

			Tracker.getInstance(getActivity()).event("Download", book);
			return true;
		}
		return false;
	}
	
	
	private static boolean isWithin(File base, File f)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			// The trailing separator stops "/a/bible" from matching a sibling such as
			// "/a/bibles/x.bib"; if a canonical path cannot be resolved, the check fails closed.
			if (!basePath.endsWith(File.separator))
				basePath += File.separator;
			return f.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean init()
	{
		return loadBibleList();
	}

	private boolean loadBibleList()
	{
		ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Returns true when the list changed synchronously, here to the no-network entry; it
		// returns false when the result will arrive later via booksChanged.
		if (ni == null || ! ni.isAvailable())
		{
			SortedSet<String> newBooks = new TreeSet<String>();
			newBooks.add("No network... Tap to retry.");
			_books = newBooks;
			return true;
		} else {
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						URL url = new URL("http://bibles.example/static/bibles.xml");
						URLConnection conn = url.openConnection();
						conn.setUseCaches(false);
						InputStream stream = conn.getInputStream();
						Builder parser = new Builder();
						Document doc = parser.build(stream);
						// Each book element under the root gives a name attribute and a url
						// attribute; if a name repeats, the later URL replaces the earlier one in
						// _downloads.
						Elements nodes = doc.getRootElement().getChildElements("book");
						final SortedSet<String> newBooks = new TreeSet<String>();
						for (int ix = 0; ix < nodes.size(); ix++)
						{
							Element book = nodes.get(ix);
							String name = book.getAttributeValue("name");
							URL targ = new URL(book.getAttributeValue("url"));
							newBooks.add(name);
							_downloads.put(name, targ);
						}

						handler.post(new Runnable() { public void run() {
							try
							{
								_books = newBooks;
								booksChanged();
							} catch (Throwable e) {}
						} });
					}
					catch (final Throwable e)
					{
						handler.post(new Runnable() { public void run() {
							try
							{
							
								// On any failure while fetching or parsing, the list is reduced to
								// a single retry entry and a toast is shown; exceptions thrown
								// while updating the UI are swallowed.
								_books.clear();
								_books.add("Failure... Tap to retry.");
								booksChanged();
								Toast.makeText(getActivity(), "Failed to get list of bibles.", Toast.LENGTH_LONG).show();
							} catch (Throwable e) {}
						} });
						
						Log.e("Bible", "Failed to get list of bibles.", e);
					}
				}
			}).start();
		}
		return false;
	}

	@Override
	public String[] books()
	{
		String[] rv = new String[_books.size()];
		_books.toArray(rv);
		return rv;
	}
}
