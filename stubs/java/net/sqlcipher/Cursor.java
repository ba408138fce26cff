/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor: a plain android.database.Cursor over an
 * unencrypted android.database.sqlite database (SQLCipher is not used; see database/SQLiteDatabase).
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
