/*
 * Event payload; the delegate searches for its keyword on code-2 messages.
 */
package com.qx.qmflh.ui.search;

public class SearchKeyword {

    public String keyword;
}
