/*
 * Callback through which a local database query hands back one page of rows.
 */
package com.ixvovik.sdk.db;

import java.util.List;

/**
 * Receives the rows of a local query: the rows, their total and the cursor id of the page.
 */
public interface DbQueryResultCallback<T> {
    void call(List<T> list, int total, long cursorId);
}
