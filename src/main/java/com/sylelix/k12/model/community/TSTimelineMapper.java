/*
 * Persists TSTimeline entries in the ts_timeline table as eight integer columns. One order is
 * shared by getColumns, getColumnInfo, the create SQL, bindInsertStatement and map. objectBytes
 * has no column, so an entry read back through map carries a payload only if the object passed in
 * already had one. The constructor publishes the mapper in the static instance field, and prepare
 * creates the table. The wrapRef overloads load nothing for these rows.
 */
package com.sylelix.k12.model.community;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSTimelineMapper extends SqliteMapper<TSTimeline, Long> {

    public TSTimelineMapper() {
        // Each construction replaces the static instance, so the most recently built mapper is the
        // one shared.
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSTimeline po) {
        // Slots 1 to 8 follow the getColumns order, and map reads the same fields back from
        // indexes 0 to 7.
        statement.bindLong(1, po.getId());
        statement.bindLong(2, po.getUserId());
        statement.bindLong(3, po.getObjectId());
        statement.bindLong(4, po.getObjectKind());
        // createAt is an int on the object and is bound directly, without the getDate conversion
        // that the forum, post and comment mappers apply to their timestamps.
        statement.bindLong(5, po.getCreateAt());
        statement.bindLong(6, po.getOpId());
        statement.bindLong(7, po.getRelObjectId());
        statement.bindLong(8, po.getRelObjectKind());
    }

    public static TSTimelineMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_timeline";
    public static String dbContextTag = "default";

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("userId");
        columns.add("objectId");
        columns.add("objectKind");
        columns.add("createAt");
        columns.add("opId");
        columns.add("relObjectId");
        columns.add("relObjectKind");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("objectId", "INTEGER");
        columns.put("objectKind", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("opId", "INTEGER");
        columns.put("relObjectId", "INTEGER");
        columns.put("relObjectKind", "INTEGER");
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
        // Every column, including createAt, is INTEGER, matching getColumnInfo.
        return "create table if not exists ts_timeline(" +
"id INTEGER PRIMARY KEY," +
"userId INTEGER," +
"objectId INTEGER," +
"objectKind INTEGER," +
"createAt INTEGER," +
"opId INTEGER," +
"relObjectId INTEGER," +
"relObjectKind INTEGER" +
") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSTimeline o) {
        boolean ret = super.saveWithRef(o);
        return ret;
    }

    @Override
    public TSTimeline map(Cursor cursor, TSTimeline po) {
        if (po == null) {
            po = new TSTimeline();
        }
        // A fresh cursor is moved to its first row, which must exist. A cursor that is already
        // positioned is read in place.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        po.setId(cursor.getLong(0));
        po.setUserId(cursor.getLong(1));
        po.setObjectId(cursor.getLong(2));
        po.setObjectKind(cursor.getInt(3));
        // Read back with getInt, matching the int value bound on insert.
        po.setCreateAt(cursor.getInt(4));
        po.setOpId(cursor.getInt(5));
        po.setRelObjectId(cursor.getLong(6));
        po.setRelObjectKind(cursor.getInt(7));
        return po;
    }


    public void wrapRef(List<TSTimeline> list) {
        if (list == null || list.size() == 0)
        {
            return;
        }
    }

    public void wrapRef(TSTimeline item) {

    }
}
