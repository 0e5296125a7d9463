package com.dranevan.Bible.Tabs;

/**
 * Callback that a tab fragment implements to learn when its page becomes the active one.
 */
public interface TabActivated {
    void activated();
}
