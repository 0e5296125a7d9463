/*
 * Gives callers a way to get a Bible; BibleActivity implements it.
 */
package com.dranevan.Bible;

import com.dranevan.Bible.Tools.Bible;

public interface IBibleSource {
	Bible getBible();
}
