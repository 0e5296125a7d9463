/*
 * Holds an immutable verse range within one book and chapter, plus a highlight flag. It derives a
 * sortKey so that equality, hashing and ordering compare only book and sortKey, leaving highlight
 * out. It also formats itself for display through Library's name and right-to-left helpers, and
 * converts to and from the location element nested inside stored entries.
 */
package com.dranevan.Bible.Tools;

import android.content.Context;

import java.io.Serializable;

import nu.xom.Attribute;
import nu.xom.Element;

public class Location implements Comparable<Location>, Serializable
{
	public final boolean highlight;
	public final int book, chapter, startVerse, endVerse;
	/**
	 * chapter * 1000000 + (endVerse - startVerse) * 1000 + startVerse; for chapter 3, verses 16 to
	 * 18 that is 3,002,016, so within a chapter shorter ranges sort first, then by start verse.
	 */
	public final int sortKey;

	public Location(final int book, final int chapter, final int startVerse, final int endVerse, final boolean highlight)
	{
		this.book = book;
		this.chapter = chapter;
		this.startVerse = startVerse;
		this.endVerse = endVerse;
		this.highlight = highlight;
		sortKey = this.chapter * 1000000 + (this.endVerse - this.startVerse) * 1000 + this.startVerse;
	}

	/**
	 * Sets sortKey to -1, not the 1,000,001 the public constructor gives for the same fields.
	 */
	protected Location()
	{
		endVerse = startVerse = chapter = book = 1;
		sortKey = -1;
		highlight = false;
	}

	/**
	 * shortForm drops the verses, and a single-verse range drops the end; each piece goes through
	 * rtlReshape separately.
	 */
	public String toString(final Context context, final boolean shortForm)
	{
		final Library library = new Library();
		return library.bookNameFromIndex(context, book) + library.rtlReshape(context, " ")
				+ library.rtlReshape(context, String.valueOf(chapter))
				+ (shortForm ? "" : library.rtlReshape(context, ":") + library.rtlReshape(context, String.valueOf(startVerse))
						+ (startVerse == endVerse ? "" : library.rtlReshape(context, "-")
								+ library.rtlReshape(context, String.valueOf(endVerse))));
	}

	public boolean contains(final Location other)
	{
		return book == other.book && chapter == other.chapter && startVerse <= other.startVerse
				&& endVerse >= other.endVerse;
	}

	@Override
	public boolean equals(final Object o)
	{
		Location loc = null;
		if (o instanceof Location) loc = (Location) o;
		// A HasLocation such as a Lookup is compared by its location.
		if (o instanceof HasLocation) loc = ((HasLocation) o).location;
		return loc != null && book == loc.book && sortKey == loc.sortKey;
	}

	@Override
	public int hashCode()
	{
		// The fields equals compares.
		return 31 * book + sortKey;
	}

	@Override
	public int compareTo(final Location other)
	{
		int r = book - other.book;
		if (r == 0) r = sortKey - other.sortKey;
		return r;
	}

	public static Location FromXmlNode(final Element node)
	{
		return new Location(Integer.parseInt(node.getAttributeValue("book")), Integer.parseInt(node
				.getAttributeValue("chapter")), Integer.parseInt(node.getAttributeValue("startVerse")), Integer
				.parseInt(node.getAttributeValue("endVerse")), Boolean.parseBoolean(node
				.getAttributeValue("highlight")));
	}

	public Element ToXmlNode()
	{
		final Element rv = new Element("location");
		rv.addAttribute(new Attribute("book", String.valueOf(book)));
		rv.addAttribute(new Attribute("chapter", String.valueOf(chapter)));
		rv.addAttribute(new Attribute("startVerse", String.valueOf(startVerse)));
		rv.addAttribute(new Attribute("endVerse", String.valueOf(endVerse)));
		rv.addAttribute(new Attribute("highlight", String.valueOf(highlight)));
		return rv;
	}
}
