/*
 * Handles a URI carrying a "search" query parameter. It parses that text into a Location and
 * stores it as the current position, then always opens BibleActivity and finishes. A missing URI,
 * or a query that does not parse, leaves the stored location unchanged.
 */
package com.dranevan.Bible;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;

public class ParseReferenceActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Library library = new Library();
		Uri data = getIntent().getData();
		if(data!=null)
		{
			String query = data.getQueryParameter("search");
			Log.v("ParseReferenceActivity", "search: " + query);
			Location parsed = library.parseLocation(this, query);
			if(parsed!=null)
				library.location(this, parsed);
		}
		
		startActivity(new Intent(this,BibleActivity.class));
		finish();
	}
}
