/*
 * Builds an object of type T from a XOM Element, the reverse of ElementFrom.
 */
package com.dranevan.Bible.Tools;

import nu.xom.Element;

public interface ElementTo<T> {
    T parse(Element element);
}
