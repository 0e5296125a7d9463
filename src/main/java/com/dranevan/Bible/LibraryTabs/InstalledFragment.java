/*
 * Lists the installed bibles and makes a tapped one the current version. If the Bible exists, it
 * records the choice, opens BibleActivity unless the launching intent carries a nonzero "finish"
 * extra, and then closes the library activity. A missing bible instead shows an error dialog
 * naming it in quotes.
 */
package com.dranevan.Bible.LibraryTabs;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tracker;

public class InstalledFragment extends LibraryListFragment
{
	@Override
	public boolean onClick(String book)
	{
		Bible bib = new Bible(book);
		if (bib.exists())
		{
			Tracker.getInstance(getActivity()).event("Activate", book);
			FragmentActivity context = getActivity();
			library.version(context, book);

			Intent i = context.getIntent();

			if (i != null)
				if ( i.getIntExtra("finish", 0) == 0)
					startActivity(new Intent(context, BibleActivity.class));

			context.finish();
		} else {
			new AlertDialog.Builder(getActivity())
					.setTitle(R.string.invalid_title)
					.setMessage(getString(R.string.invalid_body, "\""+book+"\""))
					.create().show();
		}
		
		return true;
	}

	@Override
	public String[] books()
	{
		return library.bibles();
	}
}
