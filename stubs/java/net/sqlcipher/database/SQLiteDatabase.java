/*
 * Stand-in for SQLCipher's database class: a thin layer over android.database.sqlite.SQLiteDatabase.
 * The database file is NOT encrypted: the password is accepted and not used.
 */
package net.sqlcipher.database;

import java.io.File;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens or creates the file; the password is ignored (no encryption). */
    public static SQLiteDatabase openOrCreateDatabase(File file, String password) {
        // SQLCipher keys the file with this password and fails to open it when the password does
        // not match; here the file opens as plain SQLite whatever the password.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] args) {
        return new CursorWrapper(db.rawQuery(sql, args));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }

    private static final class CursorWrapper extends android.database.CursorWrapper implements net.sqlcipher.Cursor {
        CursorWrapper(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
