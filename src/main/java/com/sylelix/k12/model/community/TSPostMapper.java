/*
 * Maps forum posts between TSPost objects and the ts_post table. Twelve fields are kept in one
 * order across getColumns, getColumnInfo, the create SQL, bindInsertStatement and map. Counts and
 * flags are all stored as INTEGER columns. allowPrize passes through getBoolean in both
 * directions, while allowComment and ifHide are stored as plain numbers. Posts keep userId and
 * forumId as bare ids, and the wrapRef overloads load no referenced objects for them.
 */
package com.sylelix.k12.model.community;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSPostMapper extends SqliteMapper<TSPost, Long> {

    public TSPostMapper() {
        // The last mapper constructed wins the static field, which is null until one is built.
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSPost po) {
        // Slot n holds the column at position n in getColumns, and map reads it back from index n
        // - 1. For example, totalView binds to slot 8 and is read from index 7.
        statement.bindLong(1, po.getId());
        statement.bindString(2, filterNull(po.getTitle()));
        statement.bindLong(3, po.getUserId());
        statement.bindLong(4, po.getForumId());
        statement.bindString(5, filterNull(po.getFileIds()));
        statement.bindLong(6, getDate(po.getCreateAt()));
        statement.bindLong(7, po.getTotalComment());
        statement.bindLong(8, po.getTotalView());
        statement.bindLong(9, po.getTotalPrize());
        // allowPrize is a boolean on the object and is converted to a number by getBoolean before
        // binding to its INTEGER column.
        statement.bindLong(10, getBoolean(po.isAllowPrize()));
        // allowComment and ifHide are already numeric and bind directly, with no boolean
        // conversion.
        statement.bindLong(11, po.getAllowComment());
        statement.bindLong(12, po.getIfHide());
    }

    public static TSPostMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_post";
    public static String dbContextTag = "default";

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("title");
        columns.add("userId");
        columns.add("forumId");
        columns.add("fileIds");
        columns.add("createAt");
        columns.add("totalComment");
        columns.add("totalView");
        columns.add("totalPrize");
        columns.add("allowPrize");
        columns.add("allowComment");
        columns.add("ifHide");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("userId", "INTEGER");
        columns.put("forumId", "INTEGER");
        columns.put("fileIds", "TEXT");
        columns.put("createAt", "INTEGER");
        columns.put("totalComment", "INTEGER");
        columns.put("totalView", "INTEGER");
        columns.put("totalPrize", "INTEGER");
        columns.put("allowPrize", "INTEGER");
        columns.put("allowComment", "INTEGER");
        columns.put("ifHide", "INTEGER");
        return columns;
    }

    @Override
    public String getPkColumn() {
        return pkColumn;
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
        // The column list here must match getColumns position for position, because insert slots
        // and cursor indexes rely on that order.
        return "create table if not exists ts_post(" +
"id INTEGER PRIMARY KEY," +
"title TEXT," +
"userId INTEGER," +
"forumId INTEGER," +
"fileIds TEXT," +
"createAt INTEGER," +
"totalComment INTEGER," +
"totalView INTEGER," +
"totalPrize INTEGER," +
"allowPrize INTEGER," +
"allowComment INTEGER," +
"ifHide INTEGER" +
") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSPost o) {
        boolean ret = super.saveWithRef(o);
        return ret;
    }

    @Override
    public TSPost map(Cursor cursor, TSPost po) {
        if (po == null) {
            po = new TSPost();
        }
        // A fresh cursor is moved onto its first row. A cursor that is already placed is read
        // where it stands, so callers walking many rows position it themselves.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        po.setId(cursor.getLong(0));
        po.setTitle(cursor.getString(1));
        po.setUserId(cursor.getLong(2));
        po.setForumId(cursor.getLong(3));
        po.setFileIds(cursor.getString(4));
        po.setCreateAt(getDate(cursor, 5));
        po.setTotalComment(cursor.getInt(6));
        po.setTotalView(cursor.getInt(7));
        po.setTotalPrize(cursor.getInt(8));
        // Index 9 is read back through getBoolean, mirroring how allowPrize was written.
        po.setAllowPrize(getBoolean(cursor, 9));
        po.setAllowComment(cursor.getInt(10));
        po.setIfHide(cursor.getInt(11));
        return po;
    }


    public void wrapRef(List<TSPost> list) {
        if (list == null || list.size() == 0)
        {
            return;
        }
    }

    public void wrapRef(TSPost item) {

    }
}
