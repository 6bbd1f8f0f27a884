/*
 * Declares no members and is not referenced by the other classes in this package.
 */
package com.qx.qmflh.ui.search.empty;

public class SearchEmptyMarker {
}
