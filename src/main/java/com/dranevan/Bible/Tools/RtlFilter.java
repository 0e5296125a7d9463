/*
 * Deletes from a string every match of a fixed list of regular expressions, applied one after
 * another, so each pattern sees the output of the one before it.
 */
package com.dranevan.Bible.Tools;

import java.util.List;
import java.util.regex.Pattern;

public class RtlFilter
{
	private final List<Pattern> patterns;

	public RtlFilter(final List<Pattern> patterns)
	{
		this.patterns = patterns;
	}

	/**
	 * Patterns run in list order, and every match is deleted. An empty list returns the input
	 * unchanged.
	 */
	public String apply(String str)
	{
		for (final Pattern p : patterns)
			str = p.matcher(str).replaceAll("");
		return str;
	}
}
