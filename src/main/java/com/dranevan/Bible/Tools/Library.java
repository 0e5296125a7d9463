/*
 * Gathers the app's shared helpers around a reading position (Location): saving starred entries
 * and lookup history as XML files in a fixed directory, passing a Location through Intent extras
 * and the default SharedPreferences, parsing typed references, choosing book order and names,
 * finding Bible files on external storage, and adjusting text for right-to-left display. The
 * starred and history lists share one generic read, append and remove path. Each entry type plugs
 * into that path through an ElementTo/ElementFrom helper that turns elements into objects and
 * back. Saving the current location through location(context, loc) also feeds the history list.
 * The only mutable field is the cached font.
 */
package com.dranevan.Bible.Tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dranevan.Bible.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;
import nu.xom.Serializer;

public final class Library
{
	/**
	 * Loaded on the first setFont call and reused for every later call on this instance.
	 */
	private Typeface font;

	/**
	 * Rewrites filename without any entry whose location equals value's location, keeping the rest
	 * in their stored order up to cnt entries; with no file yet, it writes an empty mainNodeName
	 * root.
	 */
	private <T extends HasLocation> void removeLookupXml(final String filename, final String mainNodeName, final String nodeName, final int cnt, final ElementTo<T> parse, final ElementFrom<T> compose, final T value) throws IOException, ParsingException
	{
		new File("/sdcard/data/com.dranevan.Bible").mkdirs();
		final Element x = new Element(mainNodeName);
		// All entries are read into memory here, before the output stream below truncates the same
		// file; reversing that order would read an empty file.
		for (final T loc : readLookupXml(filename, nodeName, parse))
			if (x.getChildCount() >= cnt) break;
			else if (!loc.location.equals(value.location)) x.appendChild(compose.compose(loc));
		final File file = new File("/sdcard/data/com.dranevan.Bible/" + filename);
		final FileOutputStream out = new FileOutputStream(file);
		try
		{
			new Serializer(out, "UTF-8").write(new Document(x));
			out.flush();
		} finally
		{
			out.close();
		}
	}

	/**
	 * Writes value as the first entry, then the stored entries minus any at the same location,
	 * stopping at cnt entries in total, so a repeated location moves to the front instead of being
	 * duplicated. For example, with stored [A, B, C] and value B the file becomes [B, A, C]; with
	 * cnt 30 and 30 other entries stored, the last stored one drops off.
	 */
	private <T extends HasLocation> void appendLookupXml(final String filename, final String mainNodeName, final String nodeName, final int cnt, final ElementTo<T> parse, final ElementFrom<T> compose, final T value) throws IOException, ParsingException
	{
		new File("/sdcard/data/com.dranevan.Bible").mkdirs();
		final Element x = new Element(mainNodeName);
		x.appendChild(compose.compose(value));
		for (final T loc : readLookupXml(filename, nodeName, parse))
			if (x.getChildCount() >= cnt) break;
			else if (!loc.location.equals(value.location)) x.appendChild(compose.compose(loc));
		final File file = new File("/sdcard/data/com.dranevan.Bible/" + filename);
		final FileOutputStream out = new FileOutputStream(file);
		try
		{
			new Serializer(out, "UTF-8").write(new Document(x));
			out.flush();
		} finally
		{
			out.close();
		}
	}

	/**
	 * Parses each direct child of the root named nodeName with parse, in file order; a missing
	 * file gives an empty list, while a malformed one throws ParsingException.
	 */
	private <T extends HasLocation> List<T> readLookupXml(final String filename, final String nodeName, final ElementTo<T> parse) throws IOException, ParsingException
	{
		final List<T> rv = new ArrayList<T>();
		final File file = new File("/sdcard/data/com.dranevan.Bible/" + filename);
		if (file.exists())
		{
			final Document doc = new Builder().build(file);
			final Elements els = doc.getRootElement().getChildElements(nodeName);
			for (int ix = 0; ix < els.size(); ix++)
				rv.add(parse.parse(els.get(ix)));
		}
		return rv;
	}

	/**
	 * Removes the starred entry at o's location; errors are only printed, so callers cannot tell
	 * whether the file changed.
	 */
	public void removeStarred(final StarredLocation o)
	{
		try
		{
			final StarredLocationXmlHelper helper = new StarredLocationXmlHelper();
			removeLookupXml("starred.xml", "marks", "starred", 1000, helper, helper, o);
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Puts o at the front of the starred list, replacing any star at the same location, and keeps
	 * at most 1000 entries.
	 */
	public void starred(final StarredLocation o)
	{
		final StarredLocationXmlHelper helper = new StarredLocationXmlHelper();
		try
		{
			appendLookupXml("starred.xml", "marks", "starred", 1000, helper, helper, o);
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Entries in stored order, newest star first; on a read or parse failure the stack trace is
	 * printed and an empty list returned.
	 */
	public List<StarredLocation> starred()
	{
		try
		{
			return readLookupXml("starred.xml", "starred", new StarredLocationXmlHelper());
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
		return new ArrayList<StarredLocation>();
	}

	public void removeHistory(final Lookup lookup)
	{
		try
		{
			final LookupXmlHelper helper = new LookupXmlHelper();
			removeLookupXml("history.xml", "history", "lookup", 30, helper, helper, lookup);
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Records lookup only when its location is highlighted (parseLocation sets this when a verse
	 * number was typed); other lookups leave the history untouched, and at most 30 entries are
	 * kept.
	 */
	public void history(final Lookup lookup)
	{
		try
		{
			final LookupXmlHelper helper = new LookupXmlHelper();
			if (lookup.location.highlight) appendLookupXml("history.xml", "history", "lookup", 30, helper, helper,
					lookup);
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Up to 30 lookups, newest first; empty when the file is missing or unreadable.
	 */
	public List<Lookup> history()
	{
		try
		{
			return readLookupXml("history.xml", "lookup", new LookupXmlHelper());
		} catch (final IOException e)
		{
			e.printStackTrace();
		} catch (final ParsingException e)
		{
			e.printStackTrace();
		}
		return new ArrayList<Lookup>();
	}

	/**
	 * Missing extras default to book 1, chapter 1, verses 1 to 1, not highlighted.
	 */
	public Location load(final Intent intent)
	{
		return new Location(intent.getIntExtra("book", 1), intent.getIntExtra("chapter", 1),
				intent.getIntExtra("startVerse", 1), intent.getIntExtra("endVerse", 1),
				intent.getBooleanExtra("highlight", false));
	}

	/**
	 * Writes the five keys that load reads back, returning the same intent so calls can be
	 * chained.
	 */
	public Intent store(final Intent intent, final Location loc)
	{
		return intent.putExtra("book", loc.book).putExtra("chapter", loc.chapter)
				.putExtra("startVerse", loc.startVerse).putExtra("endVerse", loc.endVerse)
				.putExtra("highlight", loc.highlight);
	}

	/**
	 * Returns the first non-null argument; if all are null it returns the last, which is then
	 * null. At least one argument is needed, since an empty call indexes args[-1].
	 */
	public <T> T coalesce(final T... args)
	{
		for (final T o : args)
			if (o != null) return o;
		return args[args.length - 1];
	}

	/**
	 * Turns typed text such as a book name plus chapter and verses into a Location. Returns null
	 * for null text, for text the pattern cannot match, or for a book key under three characters
	 * other than ps, which also shows a toast.
	 */
	public Location parseLocation(final Context context, final String search)
	{
		if (search == null) return null;
		// Group 1 is the book (optional leading digits and spaces, then word characters), group 2
		// the chapter, group 4 the start verse and group 6 the end verse. For "John 3:16-18" the
		// groups are "John", "3", "16" and "18".
		final String pattern = "(\\d*\\s*[\\w]+)[^\\d]*(\\d+)?(\\:(\\d+)(-(\\d+))?)?";
		final Pattern p = Pattern.compile(pattern);
		final Matcher m = p.matcher(search);
		if (!m.find()) return null;
		final String bookGroup = m.group(1);
		// Only the first three characters, lower-cased, are matched against the short names, so
		// "John" becomes "joh" and "1 John" becomes "1 j".
		String bookname = bookGroup.substring(0, Math.min(3, bookGroup.length())).toLowerCase();
		if (bookname.length() < 3)
			if (bookname.equals("ps")) bookname = "psa";
			else
			{
				Toast.makeText(context, "Unable to find book " + bookname, Toast.LENGTH_SHORT).show();
				return null;
			}
		final String[] shortnames = context.getResources().getStringArray(R.array.books_short);
		int bookid = 1;
		// The book id is the 1-based position of the match in books_short; with no match it stays
		// 1, and if several match the last one wins.
		for (int ix = 0; ix < shortnames.length; ix++)
			if (shortnames[ix].equalsIgnoreCase(bookname)) bookid = ix + 1;
		// Chapter and start verse default to 1; the end verse falls back to the start verse, then
		// 1. "John 3" gives chapter 3, verses 1 to 1, not highlighted, while "John 3:16" gives
		// verses 16 to 16, highlighted.
		int chapter = Integer.parseInt(coalesce(m.group(2), "1")), startVerse = Integer.parseInt(coalesce(m.group(4), "1")), endVerse = Integer
				.parseInt(coalesce(m.group(6), m.group(4), "1"));
		final boolean highlight = m.group(4) != null;
		// A reversed range is resolved from the numbers: in chapter 3, "3:10-4" has end 4 equal to
		// chapter + 1 and becomes 1000, cut to the chapter length below, while "3:10-5" collapses
		// to verse 10 alone.
		if (endVerse < startVerse) if (endVerse == chapter + 1) endVerse = 1000;
		else endVerse = startVerse;
		final Bible bible = new Bible(context);
		if (bible.exists())
		{
			final int verseCount = bible.countVerses(bookid, chapter);
			// Clamping applies only when the Bible file exists and reports verses for this
			// chapter: the start is kept within 1 to the count and the end is capped at it, so end
			// 1000 in a 36-verse chapter becomes 36.
			if (verseCount != 0)
			{
				startVerse = Math.max(1, Math.min(verseCount, startVerse));
				endVerse = Math.min(verseCount, endVerse);
			}
		}
		return new Location(bookid, chapter, startVerse, endVerse, highlight);
	}

	public int textSize(final Context context)
	{
		// The size preference is stored as a string and parsed here; a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(settings(context).getString("ui_font_size", "20"));
	}

	public boolean heb_cantilation(final Context context)
	{
		// Defaults to on only from Froyo.
		return settings(context).getBoolean("ui_hebrew_cantilation", Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO);
	}

	public boolean heb_nekudot(final Context context)
	{
		return settings(context).getBoolean("ui_hebrew_nekudot", true);
	}

	public void version(final Context context, final String v)
	{
		final SharedPreferences.Editor s = settings(context).edit();
		s.putString("BIB_VERSION", v);
		s.commit();
	}

	/**
	 * Saves loc under the five keys that location(context) reads back, with commit writing
	 * synchronously. It then hands loc to history with the current time, and history keeps it only
	 * if highlighted.
	 */
	public void location(final Context context, final Location loc)
	{
		final SharedPreferences.Editor s = settings(context).edit();
		s.putInt("loc_book", loc.book);
		s.putInt("loc_chapter", loc.chapter);
		s.putInt("loc_start", loc.startVerse);
		s.putInt("loc_end", loc.endVerse);
		s.putBoolean("loc_highlight", loc.highlight);
		s.commit();
		history(new Lookup(Calendar.getInstance(), loc));
	}

	/**
	 * Walks the current book order forward when dir is negative and backward otherwise, skipping
	 * books the Bible lacks. It returns the available book seen just before bookId in that walk.
	 * With the standard order and every book present, bookId 5 gives 4 for dir -1 and 6 for dir 1.
	 */
	public int nextBook(final Context context, final Bible bib, final int bookId, final int dir)
	{
		final int[] sort = bookSort(context);
		final List<Integer> available = bib.books();
		final int start = dir < 0 ? 0 : sort.length - 1;
		final int end = dir < 0 ? sort.length : -1;
		final int inc = dir < 0 ? 1 : -1;
		int first = -1;
		int prev = -1;
		for (int ix = start; ix != end; ix += inc)
			if (available.contains(sort[ix]))
			{
				// prev starts at the first available book, so asking from that book returns the
				// book itself.
				if (first == -1) prev = first = sort[ix];
				if (bookId == sort[ix]) return prev;
				prev = sort[ix];
			}
		// bookId was not among the available books: fall back to the first one met, or -1 if the
		// Bible has none.
		return first;
	}

	/**
	 * names and the sort order are parallel: names[ix] belongs to book sort[ix]. An id missing
	 * from the order yields "Error " plus the id.
	 */
	public String bookNameFromIndex(final Context context, final int bookId)
	{
		final int[] sort = bookSort(context);
		final String[] names = bookNames(context);
		for (int ix = 0; ix < sort.length; ix++)
			if (sort[ix] == bookId) return names[ix];
		return "Error " + bookId;
	}

	/**
	 * Inverse of bookNameFromIndex; an unknown name throws Error instead of returning a sentinel.
	 */
	public int bookNameToIndex(final Context context, final String name)
	{
		final int[] sort = bookSort(context);
		final String[] names = bookNames(context);
		for (int ix = 0; ix < sort.length; ix++)
			if (name.equals(names[ix])) return sort[ix];
		throw new Error("Item not found");
	}

	/**
	 * Book names in display order, filtered to the books bib reports; the names array must be no
	 * longer than the sort order it indexes.
	 */
	public List<String> availableBooks(final Context context, final Bible bib)
	{
		final int[] sort = bookSort(context);
		final String[] names = bookNames(context);
		final List<Integer> available = bib.books();
		final List<String> rv = new ArrayList<String>();
		for (int ix = 0; ix < names.length; ix++)
			if (available.contains(sort[ix])) rv.add(names[ix]);
		return rv;
	}

	/**
	 * This and bookSort follow the same preference, which keeps their positions aligned.
	 */
	public String[] bookNames(final Context context)
	{
		return context.getResources()
				.getStringArray(isRTLBooks(context) ? R.array.heb_books : R.array.books);
	}

	public int[] bookSort(final Context context)
	{
		return isRTLBooks(context) ? hebrewSort() : standardSort();
	}

	public Location location(final Context context)
	{
		final SharedPreferences s = settings(context);
		return new Location(s.getInt("loc_book", 1), s.getInt("loc_chapter", 1), s.getInt("loc_start", 1),
				s.getInt("loc_end", 1), s.getBoolean("loc_highlight", false));
	}

	public String version(final Context context)
	{
		return settings(context).getString("BIB_VERSION", "WEB");
	}

	public SharedPreferences settings(final Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * True when the OBB directory holds a file named main*.obb; internalToFilename below repeats
	 * the same scan to return that file's path, or an empty string.
	 */
	private boolean hasInternalBible()
	{
		final File p = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.dranevan.Bible");
		if (p.isDirectory()) for (final File f : p.listFiles())
			if (f.getName().startsWith("main") && f.getName().endsWith(".obb")) return true;
		return false;
	}

	private String internalToFilename()
	{
		final File p = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.dranevan.Bible");
		if (p.isDirectory()) for (final File f : p.listFiles())
			if (f.getName().startsWith("main") && f.getName().endsWith(".obb")) return f.getPath();
		return "";
	}

	/**
	 * Display name that stands for the OBB file; bibleToFilename maps it there instead of to a
	 * .bib file.
	 */
	private final String internalBible = "WEB - World English Bible (Internal)";

	/**
	 * Other names are looked up as name.bib in each paths() directory in order, and the first
	 * existing file wins; an empty string means none was found.
	 */
	public String bibleToFilename(final String bible)
	{
		if (!internalBible.equals(bible))
		{
			for (final File p : paths())
			{
				final File f = new File(p, bible + ".bib");
				if (f.isFile()) return f.getPath();
			}
			return "";
		}
		return internalToFilename();
	}

	/**
	 * Lists the internal Bible if present plus every .bib file name without its four-character
	 * extension, sorted, with a name found in several directories shown once.
	 */
	public String[] bibles()
	{
		final SortedSet<String> list = new TreeSet<String>();
		if (hasInternalBible()) list.add(internalBible);
		for (final File p : paths())
			if (p.isDirectory())
			{
				for (final File f : p.listFiles())
					if (f.isFile() && f.getName().endsWith(".bib")) list.add(f.getName().substring(0,
							f.getName().length() - 4));
			}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * A reordering of the ids 1 to 66, used instead of standardSort when the Hebrew-books
	 * preference is on; only the first 39 positions differ from the standard order.
	 */
	public int[] hebrewSort()
	{
		return new int[]
				{ 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 23, 24, 26, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 19, 20,
						18, 22, 8, 25, 21, 17, 27, 15, 16, 13, 14, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
						53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66 };
	}

	/**
	 * Identity order: position ix holds book id ix + 1.
	 */
	public int[] standardSort()
	{
		final int[] rv = new int[66];
		for (int ix = 0; ix < 66; ix++)
			rv[ix] = ix + 1;
		return rv;
	}

	/**
	 * Searched in this order by bibleToFilename, so a name present in more than one directory
	 * resolves to the earliest.
	 */
	public File[] paths()
	{
		return new File[]
				{ new File(Environment.getExternalStorageDirectory(), "data/com.dranevan.Bible/bibles"),
						new File(Environment.getExternalStorageDirectory(), "Bible2/"),
						new File(Environment.getExternalStorageDirectory(), "VirtueBible/bibles") };
	}

	/**
	 * Collects one pattern for each display setting that is off, the first for the nekudot setting
	 * and the second for cantilation; with both on, the filter gets an empty list.
	 */
	public RtlFilter rtlFilter(final Context context)
	{
		final List<Pattern> patterns = new ArrayList<Pattern>();
		if (!heb_nekudot(context)) patterns.add(Pattern.compile("[\u05B0-\u05BD\u05BF-\u05C2]+"));
		if (!heb_cantilation(context)) patterns.add(Pattern.compile("[\u0591-\u05AF]+"));
		return new RtlFilter(patterns);
	}

	/**
	 * Right-aligns text from Froyo on and left-aligns it on older versions.
	 */
	public TextView fixRtlTextView(final TextView tv)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) tv.setGravity(Gravity.LEFT);
		else tv.setGravity(Gravity.RIGHT);
		return tv;
	}

	public TextView fixRtlBookTextView(final TextView tv)
	{
		return isRTLBooks(tv.getContext()) ? fixRtlTextView(tv) : tv;
	}

	/**
	 * With the Hebrew-books setting on, reverses s character by character and prefixes U+200F, the
	 * right-to-left mark, so "16" becomes U+200F followed by "61"; otherwise s is returned
	 * unchanged.
	 */
	public String rtlReshape(final Context context, String s)
	{
		if (isRTLBooks(context))
		{
			final StringBuilder sb = new StringBuilder(s);
			s = "\u200F" + sb.reverse();
		}
		return s;
	}

	/**
	 * True as soon as any character has strong right-to-left directionality; an empty string gives
	 * false.
	 */
	public boolean isRTL(final String s)
	{
		for (final char c : s.toCharArray())
			if (Character.getDirectionality(c) == Character.DIRECTIONALITY_RIGHT_TO_LEFT) return true;
		return false;
	}

	public boolean isRTLBooks(final Context context)
	{
		return settings(context).getBoolean("ui_hebrew_books", false);
	}

	/**
	 * The asset is loaded on the first call and the cached Typeface reused afterwards.
	 */
	public TextView setFont(final TextView tv)
	{
		if (font == null) font = Typeface.createFromAsset(tv.getContext().getAssets(), "font/dejavu.ttf");
		tv.setTypeface(font);
		return tv;
	}
}
