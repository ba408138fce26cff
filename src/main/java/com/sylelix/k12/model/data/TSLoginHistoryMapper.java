/*
 * Maps TSLoginHistory objects to the ts_login_history table in the database context tagged
 * "common", on top of the SqliteMapper base class. getColumns, getColumnInfo and getTableCreateSql
 * describe the same four columns in the same order. bindInsertStatement and map rely on that order
 * by position. prepare must run before the table is used, since it is what asks dbContext to set
 * the table up.
 */
package com.sylelix.k12.model.data;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSLoginHistoryMapper extends SqliteMapper<TSLoginHistory, Integer> {

    private static String tableName = "ts_login_history";
    public static String dbContextTag = "common";
    private static String pkColumn = "id";

    /**
     * Each construction overwrites the static instance, so code reaching
     * TSLoginHistoryMapper.instance gets the most recently built mapper, or null before any is
     * built.
     */
    public TSLoginHistoryMapper() {
        instance = this;
    }

    public static TSLoginHistoryMapper instance;

    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSLoginHistory o) {
        // Parameter indexes 1 to 4 follow getColumns order; reordering one without the other would
        // write values into the wrong columns.
        statement.bindLong(1, o.getId());
        statement.bindString(2, (filterNull(o.getUrl())));
        statement.bindLong(3, o.getUid());
        statement.bindString(4, (filterNull(o.getName())));
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("url");
        columns.add("uid");
        columns.add("name");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("url", "TEXT");
        columns.put("uid", "INTEGER");
        columns.put("name", "TEXT");
        return columns;
    }

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    public boolean saveWithRef(TSLoginHistory o) {
        boolean ret = super.saveWithRef(o);

        return ret;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        // In a WITHOUT ROWID table an INTEGER PRIMARY KEY is not a rowid alias, so SQLite assigns
        // no ids and each row must carry its own id.
        return "create table if not exists ts_login_history( id INTEGER PRIMARY KEY, url TEXT, uid INTEGER, name TEXT ) WITHOUT ROWID ;";
    }

    @Override
    public void wrapRef(TSLoginHistory o) {

    }

    @Override
    public TSLoginHistory map(Cursor cursor, TSLoginHistory o) {
        if (o == null) {
            o = new TSLoginHistory();
        }

        // A cursor fresh from a query sits before its first row, so it is moved there; a cursor
        // that is already positioned is read at its current row.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getInt(0));
        o.setUrl(cursor.getString(1));
        o.setUid(cursor.getLong(2));
        o.setName(cursor.getString(3));
        return o;
    }

    /**
     * 要做延时加载的，自行复写这个方法
     */
    @Override
    public void wrapRef(List<TSLoginHistory> list) {
        if (list != null && list.size() == 0) {

        }
    }

}
