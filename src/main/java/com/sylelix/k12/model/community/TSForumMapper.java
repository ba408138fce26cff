/*
 * Maps forum records between TSForum objects and the ts_forum SQLite table, with one column per
 * field. The fields appear in a single order that getColumns, getColumnInfo, the create SQL,
 * bindInsertStatement and map all follow. Writing binds each field to a numbered statement slot,
 * and reading copies cursor columns back by position, so these lists must stay in step. prepare
 * creates the table through dbContext, and the constructor publishes the mapper in the static
 * instance field for other code to reach. The wrapRef overloads attach nothing to forums.
 */
package com.sylelix.k12.model.community;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSForumMapper extends SqliteMapper<TSForum, Long> {

    public TSForumMapper() {
        // Each construction overwrites the static field, so TSForumMapper.instance is the most
        // recently built mapper and is null until one is built.
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSForum po) {
        // Slots 1 to 7 follow the getColumns order. Adding or moving a column means renumbering
        // here and in map.
        statement.bindLong(1, po.getId());
        statement.bindString(2, filterNull(po.getTitle()));
        statement.bindLong(3, po.getTypeId());
        statement.bindLong(4, po.getUnitId());
        statement.bindLong(5, getDate(po.getCreateAt()));
        statement.bindLong(6, po.getTotalPost());
        statement.bindLong(7, getDate(po.getLastUpdateAt()));
    }

    public static TSForumMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_forum";
    public static String dbContextTag = "default";

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("title");
        columns.add("typeId");
        columns.add("unitId");
        columns.add("createAt");
        columns.add("totalPost");
        columns.add("lastUpdateAt");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("typeId", "INTEGER");
        columns.put("unitId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("totalPost", "INTEGER");
        columns.put("lastUpdateAt", "INTEGER");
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
        // IF NOT EXISTS lets this run on every prepare without failing. WITHOUT ROWID requires the
        // declared primary key, and id is then stored as an ordinary key column rather than as a
        // rowid alias.
        return "create table if not exists ts_forum(" +
"id INTEGER PRIMARY KEY," +
"title TEXT," +
"typeId INTEGER," +
"unitId INTEGER," +
"createAt INTEGER," +
"totalPost INTEGER," +
"lastUpdateAt INTEGER" +
") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        // The table is set up only after the base preparation has run.
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSForum o) {
        boolean ret = super.saveWithRef(o);
        return ret;
    }

    @Override
    public TSForum map(Cursor cursor, TSForum po) {
        if (po == null) {
            po = new TSForum();
        }
        // A cursor straight from a query sits before its first row, so it is moved there and its
        // first row is mapped. A cursor that is already positioned is read at its current row.
        // Either way the cursor must hold at least one row.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Columns are read by index, so the query must return them in getColumns order. For
        // example, totalPost is index 5 here and slot 6 on insert.
        po.setId(cursor.getLong(0));
        po.setTitle(cursor.getString(1));
        po.setTypeId(cursor.getInt(2));
        po.setUnitId(cursor.getLong(3));
        po.setCreateAt(getDate(cursor, 4));
        po.setTotalPost(cursor.getInt(5));
        po.setLastUpdateAt(getDate(cursor, 6));
        return po;
    }


    public void wrapRef(List<TSForum> list) {
        if (list == null || list.size() == 0)
        {
            return;
        }
    }

    public void wrapRef(TSForum item) {

    }
}
