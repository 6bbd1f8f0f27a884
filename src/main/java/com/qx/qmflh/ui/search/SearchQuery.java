/*
 * Payload for the code-4 event that doSearch posts with the submitted query.
 */
package com.qx.qmflh.ui.search;

public class SearchQuery {

    public String query;
}
