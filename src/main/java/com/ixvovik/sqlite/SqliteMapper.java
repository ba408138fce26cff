/*
 * Base class for table mappers on SqliteContext. prepare binds the mapper to its context. save
 * compiles and caches one insert-or-replace statement, and the select, count, update and delete
 * helpers build SQL from the subclass's table, column and key names, then run it under
 * SqliteContext.class. The WithRef variants call the wrapRef hooks, which subclasses can override
 * to fill in related objects; plain get and select leave those unfilled. The cached statements
 * belong to one open database, so resetStatement must run after the context is reopened.
 */
package com.ixvovik.sqlite;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes one model's table. Rows are selected as the columns of getColumns() in that
 * order (map() reads them by index) and written with insert or replace, bound by
 * bindInsertStatement(). In the select*Limit* methods the last two arguments are LIMIT and OFFSET.
 */
public abstract class SqliteMapper<T, K> {

    /**
     * Null until prepare(), and every query path dereferences it.
     */
    protected SqliteContext dbContext;
    /**
     * Compiled lazily by save and kept across calls. It is shared between threads, which is why
     * binding and executing happen under the lock.
     */
    protected SQLiteStatement insertStatement;
    /**
     * Compiled lazily by deleteBy and then reused, in the same way.
     */
    protected SQLiteStatement deleteStatement;

    /**
     * Must bind values in getColumns() order, starting at index 1, to match the ? marks that save
     * builds.
     */
    protected abstract void bindInsertStatement(SQLiteStatement statement, T o);

    public abstract List<String> getColumns();

    public abstract Map<String, String> getColumnInfo();

    public abstract String getPkColumn();

    public abstract String getTableName();

    public abstract String getDbContextTag();

    public abstract String getTableCreateSql();

    /**
     * query always passes null as o, so the implementation must create the object. It reads
     * columns by index in getColumns() order.
     */
    public abstract T map(Cursor cursor, T o);

    /** Binds the mapper to the context of its tag; subclasses then create their table. */
    public void prepare() {
        dbContext = SqliteContext.get(getDbContextTag());
    }

    /** Drops the compiled statements (after the database was reopened). */
    public void resetStatement() {
        // Closes and clears the statements under the lock, so no save or delete is using them
        // meanwhile. The next call compiles them again.
        synchronized (SqliteContext.class) {
            if (insertStatement != null) {
                insertStatement.close();
                insertStatement = null;
            }
            if (deleteStatement != null) {
                deleteStatement.close();
                deleteStatement = null;
            }
        }
    }

    protected void compileDeleteStatement() {
        // Binds one primary-key value, which deleteBy supplies.
        deleteStatement = dbContext.compileStatement("delete from " + getTableName() + " where " + getPkColumn() + "=?");
    }

    public boolean save(T o) {
        synchronized (SqliteContext.class) {
            if (insertStatement == null) {
                // One ? per column, so three columns give "?,?,?".
                StringBuilder marks = new StringBuilder("?");
                for (int i = 1; i < getColumns().size(); i++) {
                    marks.append(",?");
                }
                // Insert or replace means a row with an existing primary key is replaced, so save
                // adds or overwrites.
                insertStatement = dbContext.compileStatement("insert or replace into " + getTableName()
                        + "(" + join(getColumns()) + ") values(" + marks + ")");
            }
            bindInsertStatement(insertStatement, o);
            // executeInsert returns the new row id, or -1 on failure.
            return insertStatement.executeInsert() != -1;
        }
    }

    public boolean saveWithRef(T o) {
        // With no references to store, one save is the whole job. Subclasses can override this to
        // add them.
        return save(o);
    }

    /**
     * Saves each row (subclasses save the references of the whole list after this). An empty list
     * gives false, which ends the mappers that save the references of the references (TSCityMapper).
     */
    public boolean saveWithRef(List<T> list) {
        if (list.isEmpty()) {
            return false;
        }
        boolean result = true;
        for (T o : list) {
            // The &= keeps saving after a failure and reports false if any row failed.
            result &= save(o);
        }
        return result;
    }

    public void wrapRef(T o) {
    }

    public void wrapRef(List<T> list) {
    }

    public T get(K id) {
        // The id is bound as text through String.valueOf. Only the first matching row is returned,
        // and get never calls wrapRef.
        List<T> list = query(" where " + getPkColumn() + "=?", null, new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public T getWithRef(K id) {
        T o = get(id);
        if (o != null) {
            // References are filled only when a row was found.
            wrapRef(o);
        }
        return o;
    }

    public List<T> getsWithRef(Collection<K> ids) {
        List<String> args = new ArrayList<>();
        for (K id : ids) {
            args.add(String.valueOf(id));
        }
        // An empty collection returns an empty list without running a query.
        return selectIn(args);
    }

    /** ids as stored in the fileIds-like TEXT columns: "1,2,3"; null or "" gives no rows. */
    public List<T> getsWithRef(String commaIds) {
        List<String> args = new ArrayList<>();
        if (commaIds != null) {
            // Blank entries are dropped, so " 1, ,2" gives ["1", "2"].
            for (String id : commaIds.split(",")) {
                if (id.trim().length() > 0) {
                    args.add(id.trim());
                }
            }
        }
        return selectIn(args);
    }

    private List<T> selectIn(List<String> ids) {
        // An empty IN () is not valid SQL, so no query runs.
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < ids.size(); i++) {
            marks.append(",?");
        }
        // There is no ORDER BY, so the rows need not follow the order of the ids.
        List<T> list = query(" where " + getPkColumn() + " in (" + marks + ")", null, ids.toArray(new String[ids.size()]));
        // wrapRef(List) gets the whole result at once, so a subclass can look up all references
        // together.
        wrapRef(list);
        return list;
    }

    public List<T> select(String orderBy) {
        // With no where clause this returns every row, ordered by orderBy when it is not null.
        return query("", orderBy, null);
    }

    public List<T> select(String where, String[] args) {
        // where is raw SQL without the keyword, and args bind its ? marks.
        return query(" where " + where, null, args);
    }

    public List<T> selectWithRef(String where, String[] args) {
        return selectWithRef(where, null, args);
    }

    public List<T> selectWithRef(String where, String orderBy, String[] args) {
        List<T> list = query(" where " + where, orderBy, args);
        wrapRef(list);
        return list;
    }

    public List<T> selectLimit(String orderBy, String[] limitOffset) {
        // limitOffset holds the two values, such as {"20", "40"} for rows 41 to 60.
        return query("", orderBy, " limit ? offset ?", limitOffset);
    }

    public List<T> selectLimit(String where, String orderBy, String[] args) {
        // args binds where's marks first and then LIMIT and OFFSET. For example, where "x=?" takes
        // {x, "20", "0"}.
        return query(" where " + where, orderBy, " limit ? offset ?", args);
    }

    public List<T> selectLimitWithRef(String where, String orderBy, String[] args) {
        List<T> list = selectLimit(where, orderBy, args);
        wrapRef(list);
        return list;
    }

    public int countWhere(String where, String[] args) {
        // count(*) always yields one row. Its long value is cast to int.
        return (int) scalar("count(*)", where, args);
    }

    /** The largest primary key of the rows matching where, 0 when none. */
    public long max(String where, String[] args) {
        // max over no rows is SQL NULL, which getLong reads as 0.
        return scalar("max(" + getPkColumn() + ")", where, args);
    }

    public long min(String where, String[] args) {
        // Gives the smallest primary key; no matching rows read as 0 in the same way.
        return scalar("min(" + getPkColumn() + ")", where, args);
    }

    /** update table set setClause where where; args bind the set's ? first, then the where's. */
    public boolean update(String setClause, String where, Object[] args) {
        synchronized (SqliteContext.class) {
            // Compiled afresh on every call and closed in finally, unlike the cached insert and
            // delete statements.
            SQLiteStatement statement = dbContext.compileStatement("update " + getTableName() + " set " + setClause + " where " + where);
            try {
                for (int i = 0; i < args.length; i++) {
                    // Doubles and floats bind as REAL, and other Numbers bind as INTEGER.
                    // Everything else binds as its String.valueOf text, so a Boolean becomes
                    // "true" or "false".
                    if (args[i] instanceof Double || args[i] instanceof Float) {
                        statement.bindDouble(i + 1, ((Number) args[i]).doubleValue());
                    } else if (args[i] instanceof Number) {
                        statement.bindLong(i + 1, ((Number) args[i]).longValue());
                    } else {
                        statement.bindString(i + 1, String.valueOf(args[i]));
                    }
                }
                // True when at least one row changed.
                return statement.executeUpdateDelete() > 0;
            } finally {
                statement.close();
            }
        }
    }

    public boolean deleteBy(K id) {
        synchronized (SqliteContext.class) {
            if (deleteStatement == null) {
                compileDeleteStatement();
            }
            // K must be a Number here, because the id is bound as a long through a cast.
            deleteStatement.bindLong(1, ((Number) id).longValue());
            // True only when exactly one row was deleted.
            return deleteStatement.executeUpdateDelete() == 1;
        }
    }

    protected String filterNull(String s) {
        // Turns null into "" before text is bound.
        return s == null ? "" : s;
    }

    /** Dates are stored as milliseconds, null as 0. */
    protected long getDate(Date date) {
        // Stored as epoch milliseconds. Because 0 stands for null, a Date at the epoch instant
        // itself reads back as null.
        return date == null ? 0 : date.getTime();
    }

    protected Date getDate(Cursor cursor, int index) {
        long ms = cursor.getLong(index);
        // 0 reads back as null, matching getDate(Date).
        return ms == 0 ? null : new Date(ms);
    }

    protected long getBoolean(boolean b) {
        // Booleans are stored as 1 or 0.
        return b ? 1 : 0;
    }

    protected boolean getBoolean(Cursor cursor, int index) {
        // Any non-zero value reads as true.
        return cursor.getInt(index) != 0;
    }

    private List<T> query(String where, String orderBy, String[] args) {
        return query(where, orderBy, "", args);
    }

    private List<T> query(String where, String orderBy, String limit, String[] args) {
        // where and limit bring their own leading space. The result looks like "select a,b from t
        // where id=? order by time limit ? offset ?".
        String sql = "select " + join(getColumns()) + " from " + getTableName() + where
                + (orderBy == null ? "" : " order by " + orderBy) + limit;
        List<T> list = new ArrayList<>();
        synchronized (SqliteContext.class) {
            // Reads take the same lock as writes, so no cached statement or cursor is used by two
            // threads at once.
            Cursor cursor = dbContext.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    // map gets null, so every row becomes a fresh object.
                    list.add(map(cursor, null));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private long scalar(String expr, String where, String[] args) {
        synchronized (SqliteContext.class) {
            Cursor cursor = dbContext.rawQuery("select " + expr + " from " + getTableName() + " where " + where, args);
            try {
                // Only the first column of the first row is read. No row gives 0.
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    private static String join(List<String> columns) {
        StringBuilder s = new StringBuilder();
        for (String column : columns) {
            // Puts a comma between names and none before the first, so [a, b, c] gives "a,b,c".
            s.append(s.length() == 0 ? "" : ",").append(column);
        }
        return s.toString();
    }
}
