/*
 * Adds a Calendar date, an int color and a note to a Location for the starred list. It is
 * serialized as a starred element with date in epoch milliseconds, color and note as attributes,
 * and the location as its child element.
 */
package com.dranevan.Bible.Tools;

import java.util.Calendar;

import nu.xom.Attribute;
import nu.xom.Element;

public class StarredLocation extends HasLocation
{
	public final Calendar date;
	public final int color;
	public final String note;

	public StarredLocation(final Calendar date, final int color, final String note, final Location location)
	{
		super(location);
		this.date = date;
		this.color = color;
		this.note = note;
	}

	public static StarredLocation FromXmlNode(final Element node)
	{
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Long.parseLong(node.getAttributeValue("date")));
		// The first location child holds the range; a missing date or color attribute makes
		// parsing throw NumberFormatException.
		final Element location = node.getFirstChildElement("location");
		return new StarredLocation(c, Integer.parseInt(node.getAttributeValue("color")), node
				.getAttributeValue("note"), Location.FromXmlNode(location));
	}

	public Element ToXmlNode()
	{
		final Element rv = new Element("starred");
		rv.addAttribute(new Attribute("date", String.valueOf(date.getTimeInMillis())));
		rv.addAttribute(new Attribute("color", String.valueOf(color)));
		rv.addAttribute(new Attribute("note", note));
		rv.appendChild(location.ToXmlNode());
		return rv;
	}
}
