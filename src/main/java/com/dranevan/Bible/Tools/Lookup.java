/*
 * Pairs a Location with the Calendar time of a lookup, stored as a lookup element whose date
 * attribute holds epoch milliseconds and whose child is the location element; FromXmlNode reverses
 * ToXmlNode.
 */
package com.dranevan.Bible.Tools;

import java.util.Calendar;

import nu.xom.Attribute;
import nu.xom.Element;

public class Lookup extends HasLocation
{
	public final Calendar date;

	public Lookup(final Calendar date, final Location location)
	{
		super(location);
		this.date = date;
	}

	public static Lookup FromXmlNode(final Element node)
	{
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Long.parseLong(node.getAttributeValue("date")));
		return new Lookup(c, Location.FromXmlNode(node.getFirstChildElement("location")));
	}

	public Element ToXmlNode()
	{
		final Element rv = new Element("lookup");
		rv.addAttribute(new Attribute("date", String.valueOf(date.getTimeInMillis())));
		rv.appendChild(location.ToXmlNode());
		return rv;
	}
}
