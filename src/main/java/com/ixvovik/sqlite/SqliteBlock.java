/*
 * A one-method callback, so an anonymous class or lambda can supply the work.
 */
package com.ixvovik.sqlite;

/**
 * Work run by {@link SqliteContext#query} or {@link SqliteContext#update} while the databases are
 * held; the engine is the context's open database.
 */
public interface SqliteBlock<E> {
    void execute(E engine);
}
