/*
 * Stores post bodies in the ts_post_content table as id and body pairs. They are written through
 * bindInsertStatement and read back in map by column position. The constructor publishes the
 * mapper in the static instance field. The wrapRef overloads attach nothing to these rows.
 */
package com.sylelix.k12.model.community;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSPostContentMapper extends SqliteMapper<TSPostContent, Long> {

    public TSPostContentMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSPostContent po) {
        // Slot 1 holds id and slot 2 holds body, the same order that map reads from indexes 0 and
        // 1.
        statement.bindLong(1, po.getId());
        statement.bindString(2, filterNull(po.getBody()));
    }

    public static TSPostContentMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_post_content";
    public static String dbContextTag = "default";

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("body");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("body", "TEXT");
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
        // WITHOUT ROWID needs the declared primary key, and IF NOT EXISTS keeps repeated prepare
        // calls from failing.
        return "create table if not exists ts_post_content(" +
"id INTEGER PRIMARY KEY," +
"body TEXT" +
") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSPostContent o) {
        boolean ret = super.saveWithRef(o);
        return ret;
    }

    @Override
    public TSPostContent map(Cursor cursor, TSPostContent po) {
        if (po == null) {
            po = new TSPostContent();
        }
        // A cursor that has not moved yet is placed on its first row, which must exist. A cursor
        // that is already positioned is read in place.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        po.setId(cursor.getLong(0));
        po.setBody(cursor.getString(1));
        return po;
    }


    public void wrapRef(List<TSPostContent> list) {
        if (list == null || list.size() == 0)
        {
            return;
        }
    }

    public void wrapRef(TSPostContent item) {

    }
}
