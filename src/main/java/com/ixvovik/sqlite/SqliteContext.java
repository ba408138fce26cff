/*
 * Keeps a registry of named SQLCipher database handles and guards every access with one class-wide
 * lock. A context is first fetched by tag with get, then opened with a file and password. After
 * that, query and update hand the open database to an SqliteBlock, and update does so inside a
 * transaction. SqliteMapper compiles statements and runs raw queries through the package-private
 * methods while it already holds the same lock.
 */
package com.ixvovik.sqlite;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One database, registered under a tag ("default" for the signed-in user's database, "common" for
 * the shared one); mappers find theirs by tag in {@link SqliteMapper#prepare()}. Every use of any
 * database holds the one monitor SqliteContext.class: mappers of one database run inside blocks
 * of the other, and the mappers' compiled statements are shared between threads.
 */
public class SqliteContext {

    /**
     * Maps each tag to its context. It is guarded by the static synchronized get, so there is one
     * context per tag, and entries are never removed here.
     */
    private static final Map<String, SqliteContext> contexts = new HashMap<>();

    /**
     * Null until open and again after close.
     */
    private SQLiteDatabase database;

    /** The context registered under tag, created (not yet open) on first request. */
    public static synchronized SqliteContext get(String tag) {
        SqliteContext context = contexts.get(tag);
        if (context == null) {
            context = new SqliteContext();
            contexts.put(tag, context);
        }
        return context;
    }

    /** Closes what this context had open and opens file; statements compiled before are stale. */
    public void open(File file, String password) {
        synchronized (SqliteContext.class) {
            // Closing first releases any earlier handle when another file is opened. Mappers must
            // then call resetStatement before their next save or delete.
            close();
            database = SQLiteDatabase.openOrCreateDatabase(file, password);
        }
    }

    public void close() {
        synchronized (SqliteContext.class) {
            if (database != null) {
                database.close();
                database = null;
            }
        }
    }

    /** Creates the mapper's table; a context not open yet creates it when a provider opens it. */
    public void initTable(SqliteMapper<?, ?> mapper) {
        synchronized (SqliteContext.class) {
            if (database != null) {
                // Runs the mapper's create SQL directly, outside a transaction.
                database.execSQL(mapper.getTableCreateSql());
            }
        }
    }

    /** Runs block before returning; tag names the query. */
    public void query(String tag, SqliteBlock<SQLiteDatabase> block) {
        synchronized (SqliteContext.class) {
            block.execute(database);
        }
    }

    /** Runs block before returning, in one transaction. */
    public void update(SqliteBlock<SQLiteDatabase> block) {
        synchronized (SqliteContext.class) {
            // If block throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // work back. The exception then propagates.
            database.beginTransaction();
            try {
                block.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Callers hold SqliteContext.class, as SqliteMapper does, because this method takes no lock
     * itself.
     */
    SQLiteStatement compileStatement(String sql) {
        return database.compileStatement(sql);
    }

    Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }
}
