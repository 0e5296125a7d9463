/*
 * Adapts Lookup's XML conversion to the ElementFrom and ElementTo interfaces that Library's
 * generic history methods take.
 */
package com.dranevan.Bible.Tools;

import nu.xom.Element;

public class LookupXmlHelper implements ElementFrom<Lookup>, ElementTo<Lookup>
{

	@Override
	public Element compose(final Lookup lookup)
	{
		return lookup.ToXmlNode();
	}

	@Override
	public Lookup parse(final Element node)
	{
		return Lookup.FromXmlNode(node);
	}

}
