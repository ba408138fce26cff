/*
 * Maps TSTopic objects to and from the ts_topic table through the base SqliteMapper. Column
 * knowledge lives in four places that must agree: the positional binds in bindInsertStatement, the
 * getColumns list, the getColumnInfo type map and the create statement. map reads cursor columns
 * back by those same positions, 0 to 6. The constructor publishes itself in the static instance
 * field, and prepare creates the table after the base preparation. Topics carry no related
 * objects, so the reference hooks add nothing to the base save.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSTopicMapper extends SqliteMapper<TSTopic, Integer> {
    /**
     * Static handle that other code can reach; it holds whichever TSTopicMapper was constructed
     * last.
     */
    public static TSTopicMapper instance;
    private static String pkColumn = "id";
    private static String tableName = "ts_topic";
    public static String dbContextTag = "default";
    public TSTopicMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSTopic o) {
        // Bind positions start at 1 and follow getColumns order, so id is first and updateDate
        // seventh; adding a column means changing every list together.
        stmt.bindLong(1, o.getId());
        stmt.bindLong(2, o.getUserId());
        stmt.bindString(3, filterNull(o.getTitle()));
        stmt.bindString(4, filterNull(o.getChsCode()));
        stmt.bindLong(5, o.getCreateDate());
        stmt.bindString(6, filterNull(o.getUnionCode()));
        stmt.bindLong(7, o.getUpdateDate());

    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("userId");
        columns.add("title");
        columns.add("chsCode");
        columns.add("createDate");
        columns.add("unionCode");
        columns.add("updateDate");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("chsCode", "TEXT");
        columns.put("createDate", "INTEGER");
        columns.put("unionCode", "TEXT");
        columns.put("updateDate", "INTEGER");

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
        // WITHOUT ROWID makes id a plain primary key rather than an alias for an automatic row id,
        // so each topic must carry its own id before it is inserted.
        return "create table if not exists ts_topic( id INTEGER PRIMARY KEY, userId INTEGER, title TEXT, chsCode TEXT, createDate INTEGER, unionCode TEXT, updateDate INTEGER ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        // Table setup on dbContext runs only after super.prepare has run.
        dbContext.initTable(this);
    }

    @Override
    public TSTopic map(Cursor cursor, TSTopic o) {
        // Fills the passed object when one is given, so callers can reuse an instance, and creates
        // a new one otherwise.
        if (o == null) {
            o = new TSTopic();
        }
        // A cursor fresh from a query sits before its first row; moving it lets a caller pass it
        // straight in, while a cursor that is already positioned is read at its current row.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getInt(0));
        o.setUserId(cursor.getInt(1));
        o.setTitle(cursor.getString(2));
        o.setChsCode(cursor.getString(3));
        o.setCreateDate(cursor.getLong(4));
        o.setUnionCode(cursor.getString(5));
        o.setUpdateDate(cursor.getLong(6));

        return o;
    }

    @Override
    public boolean saveWithRef(TSTopic o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        return ret;
    }

    @Override
    public void wrapRef(List<TSTopic> list) {
        if (list != null && list.size() == 0) {
            return;
        }
    }

    @Override
    public void wrapRef(TSTopic o) {
    }

}
