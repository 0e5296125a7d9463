/*
 * A compound view that selects a passage with a book spinner and chapter, start-verse and
 * end-verse pickers. Any change to a control calls update, which reads the controls back into a
 * Location and feeds it to internalLocation. That method recomputes the picker ranges and values
 * from the previous location, _lastLoc. _disableCallbacks blocks re-entry while the controls are
 * being set, and a posted runnable releases it and records _lastLoc afterwards. getText reads the
 * selected verses from _bible.
 */
package com.dranevan.Bible;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.Numeric.Picker;
import com.dranevan.Bible.Tools.RtlFilter;

import java.util.List;

public class VerseLocationView  extends LinearLayout
{
	final Context context;
	
	Library library = new Library();

	private final Bible _bible;
	
	private final List<String> _bookNames;
	private final Spinner _book;
	private final Picker _chapter;
	private final Picker _startVerse;
	private final Picker _endVerse;

	private boolean _disableCallbacks = false;
	/**
	 * True while the start and end pickers hold a real range; when false, the end verse follows
	 * the start verse.
	 */
	private boolean _rangeSelected = false;
	private final Handler _handler = new Handler();
	
	/**
	 * The location applied last, compared with the new one to see whether the book or chapter
	 * changed; null means no location has been applied yet, as after setLocation.
	 */
	private Location _lastLoc = null;

	/**
	 * Constructor - initializes the Verse Location View
	 */
	public VerseLocationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.location_view, this);		

		_bible = new Bible(context);

		_bookNames = library.availableBooks(this.context, _bible);

		_book = (Spinner)findViewById(R.id.book);
		_chapter = Picker.wrap(findViewById(R.id.chapter));
		_startVerse = Picker.wrap(findViewById(R.id.startVerse));
		_endVerse = Picker.wrap(findViewById(R.id.endVerse));

		AdapterView.OnItemSelectedListener selectorListener = new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				update();
			}

			@Override
			public void onNothingSelected(AdapterView adapterView) {
			}
		};
		
		View.OnClickListener pickerListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				update();
			}
		};
		
		bind(getContext(), library, _book, _bookNames);
		_book.setOnItemSelectedListener(selectorListener);
		_chapter.setOnClickListener(pickerListener);
		_startVerse.setOnClickListener(pickerListener);
		_endVerse.setOnClickListener(pickerListener);
	}

	
	/**
	 * getLocation - tells the current location
	 */
	public Location getLocation()
	{
		String bookname = (String)_book.getSelectedItem();
		int book = library.bookNameToIndex(context, bookname);
		
		Integer chapterv = _chapter.getValue();
		Integer startVersev = _startVerse.getValue();
		Integer endVersev = _endVerse.getValue();
		
		// Missing picker values fall back to chapter 1 and verse 1, and an unset end verse
		// defaults to the start verse, so the result is always a full Location.
		int chapter = chapterv == null ? 1 : chapterv;
		int startVerse = startVersev == null ? 1 : startVersev;
		int endVerse = endVersev == null ? startVerse : endVersev;
		
		return new Location(book, chapter, startVerse, endVerse, false);
	}

	/**
	 * setLocation - sets the current location
	 */
	public void setLocation(Location loc)
	{
		// Clearing _lastLoc makes internalLocation take the chapter and verses from loc, clamped,
		// instead of resetting them to 1 as it does after a book or chapter change.
		_lastLoc = null;
		internalLocation(loc);
	}

	
	/**
	 * getText - returns the text of the selected verses, one numbered verse per line
	 */
	public String getText()
	{
		Location loc = getLocation();
		
		StringBuffer sb = new StringBuffer();
		
		RtlFilter filter = library.rtlFilter(context);
		
		int ix= loc.startVerse;
		// Verses are 1-based and subList's end is exclusive, so verses 3 to 5 take indices 2 to 4
		// and print as lines "3  …" to "5  …".
		for (String s : _bible.verses(loc.book, loc.chapter).subList(loc.startVerse-1,loc.endVerse))
		{
			sb.append( ix+"  "+filter.apply(s)+"\n");
			ix++;
		}
		
		
		
		return sb.toString();
	}

	private void internalLocation(Location loc)
	{
		Log.v("VerseLocationView","try setLocation");
		// Setting the controls would raise their listeners and call back here; the flag makes
		// those nested calls return at once.
		if (! _disableCallbacks)
		{
			_disableCallbacks = true;

			Log.v("VerseLocationView","setLocation");
			boolean setBook = false;
			boolean setChapter = false;


			int bix = _bookNames.indexOf(library.bookNameFromIndex(context, loc.book));
			int chapters = _bible.chapters(loc.book);
			int verses = _bible.countVerses(loc.book, loc.chapter);

			set(_book, bix);

			if (_lastLoc == null || _lastLoc.book != loc.book || bix < 0)
			{
				setBook = true;
				_chapter.setRange(1, chapters);

				Log.v("VerseLocationView", "setBook: "+(setBook?"true":"false"));
			}
			// Once a location exists, a book change resets the chapter to 1; otherwise the
			// requested chapter is clamped, e.g. chapter 60 of a 50-chapter book becomes 50.
			_chapter.setValue(_lastLoc != null && setBook ? 1 : fit(loc.chapter, 1, chapters));

			if ((setBook || (_lastLoc.chapter != loc.chapter)) )
			{
				setChapter = true;
				_startVerse.setRange(1, verses);
				_endVerse.setRange(1, verses);
				Log.v("VerseLocationView", "setChapter: "+(setChapter?"true":"false"));
			}
			int newSVer = _lastLoc != null && setChapter ? 1 : fit(loc.startVerse, 1, verses);
			int newEVer = _lastLoc != null && setChapter ? 1 : fit(loc.endVerse, 1, verses);

			
			// A range starts when the end verse was the one changed and differs from the start.
			// For example, with 3–3 shown, moving the end to 5 gives 3–5.
			if ((_lastLoc == null || _lastLoc.endVerse != loc.endVerse) && newSVer != newEVer)
				_rangeSelected = true;

			// A chapter change after the first location, or start and end meeting, drops back to a
			// single verse.
			if ((setChapter && _lastLoc != null) || (_rangeSelected && newSVer == newEVer))
				_rangeSelected = false;

			if (! _rangeSelected)
				newEVer = newSVer;

			// min and max keep start ≤ end: moving the start to 7 while the range is 3–5 shows
			// 5–7.
			_startVerse.setValue(Math.min(newSVer, newEVer));
			_endVerse.setValue(Math.max(newSVer, newEVer));

			Log.v("VerseLocationView","exit setLocation");


			// Releasing the flag in a posted runnable means selection callbacks queued by the
			// setters above still find it set. _lastLoc becomes loc at the same moment.
			_handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					Log.v("VerseLocationView","after setLocation");
					_lastLoc = loc;
					_disableCallbacks = false;
				}
			});

		}
	}
	
	
	/**
	 * Keeps the values within the range
	 */
	int fit(int n, int min, int max)
	{
		// Clamps n into [min, max]: fit(0, 1, 10) is 1 and fit(12, 1, 10) is 10.
		return Math.min(max, Math.max(min, n));
	}
	
	/**
	 * Re-applies the location currently shown by the controls
	 */	
	public void update()
	{	
		Location loc = getLocation();
		internalLocation(loc);	
	}

	/**
	 * Set the spinner to the index without raising the event if it's the
	 * same value as before
	 */
	void set(Spinner s, int ix)
	{
		// Skipping an unchanged position avoids firing onItemSelected again for the same book.
		if (s.getSelectedItemPosition() != ix)
			s.setSelection(ix);
	}
	
	
	/**
	 * Binds the Spinner to the items
	 */	
	public static <T> void bind(Context context, final Library library, Spinner spin, List<T> items)
	{
		// Both the closed spinner and its drop-down rows get the library's font, its right-to-left
		// book-name adjustment and size 16 text, so names look the same in both.
		ArrayAdapter<T> adapter =
			new ArrayAdapter<T>(context, 
					android.R.layout.simple_spinner_item, items)
			{
				@Override
				public View getDropDownView(int position, View convert, ViewGroup parent)
				{
					TextView tv = (TextView)super.getDropDownView(position, convert, parent);
					tv = library.fixRtlBookTextView(library.setFont(tv));
					
					tv.setTextSize(16);
					
					return tv;
				}
				
				@Override
				public View getView(int position, View convert, ViewGroup parent)
				{
					TextView tv = (TextView)super.getView(position, convert, parent);
					tv = library.fixRtlBookTextView(library.setFont(tv));					
					tv.setTextSize(16);
					
					return tv;
				}
			};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(adapter);
	}
}
