/*
 * Turns an object of type T into a XOM Element; ElementTo does the reverse.
 */
package com.dranevan.Bible.Tools;

import nu.xom.Element;

public interface ElementFrom<T> {
    Element compose(T object);
}
