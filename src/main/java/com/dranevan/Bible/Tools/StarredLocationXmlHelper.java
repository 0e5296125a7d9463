/*
 * Adapts StarredLocation's XML conversion to the ElementFrom and ElementTo interfaces that
 * Library's starred methods pass to its generic list code.
 */
package com.dranevan.Bible.Tools;

import nu.xom.Element;

public class StarredLocationXmlHelper implements ElementFrom<StarredLocation>, ElementTo<StarredLocation>
{

	@Override
	public Element compose(final StarredLocation starredLocation)
	{
		return starredLocation.ToXmlNode();
	}

	@Override
	public StarredLocation parse(final Element node)
	{
		return StarredLocation.FromXmlNode(node);
	}

}
