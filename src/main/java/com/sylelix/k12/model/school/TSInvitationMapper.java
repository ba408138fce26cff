/*
 * Stores invitations in an SQLite table with one column per scalar field of TSInvitation. Dates
 * pass through the base class's getDate in both directions, and the nested classroom and teacher
 * objects have no columns here.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSInvitationMapper extends SqliteMapper<TSInvitation, Long> {

    /**
     * Points at the most recently constructed mapper; null until one is built.
     */
    public static TSInvitationMapper instance;

    public TSInvitationMapper() {

        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSInvitation item) {
        // Bind positions start at 1 and follow getColumns order, while map reads the same columns
        // from index 0.
        stmt.bindLong(1, item.getId());
        stmt.bindLong(2, item.getClassRoomId());
        stmt.bindLong(3, item.getTeacherId());
        // schoolId is an int and is widened to long for binding.
        stmt.bindLong(4, item.getSchoolId());
        // Date fields are converted by getDate before binding and read back with getDate(c, index)
        // in map.
        stmt.bindLong(5, getDate(item.getCreateAt()));
        stmt.bindLong(6, item.getTotalView());
        stmt.bindLong(7, getDate(item.getLastViewAt()));
        stmt.bindString(8, filterNull(item.getMobile()));
    }

    @Override
    public List<String> getColumns() {

        // Eight names in a fixed order, e.g. createAt is bind position 5 and cursor index 4;
        // changing one place alone shifts every field.
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("classRoomId");
        columns.add("teacherId");
        columns.add("schoolId");
        columns.add("createAt");
        columns.add("totalView");
        columns.add("lastViewAt");
        columns.add("mobile");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {

        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("classRoomId", "INTEGER");
        columns.put("teacherId", "INTEGER");
        columns.put("schoolId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("totalView", "INTEGER");
        columns.put("lastViewAt", "INTEGER");
        columns.put("mobile", "TEXT");

        return columns;
    }

    private static String pkColumn = "id";

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    private static String tableName = "ts_invitation";

    @Override
    public String getTableName() {
        return tableName;
    }

    public static String dbContextTag = "default";

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        // WITHOUT ROWID requires the explicit primary key on id, so ids must be supplied on insert
        // rather than generated.
        return "create table if not exists ts_invitation( id INTEGER PRIMARY KEY, classRoomId INTEGER, teacherId INTEGER, schoolId INTEGER, createAt INTEGER, totalView INTEGER, lastViewAt INTEGER, mobile TEXT ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        // Base preparation runs before this mapper, which supplies the table name and create SQL,
        // is passed to dbContext.initTable.
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSInvitation item) {

        // Only the invitation row is saved; the base save result is returned unchanged.
        boolean ret = super.saveWithRef(item);
        if (!ret) {
            return false;
        }

        return true;
    }

    @Override
    public TSInvitation map(Cursor c, TSInvitation item) {

        if (item == null) {
            item = new TSInvitation();
        }

        // A fresh cursor is moved to its first row so a single-row result maps without the caller
        // positioning it.
        if (c.isBeforeFirst()) {
            c.moveToFirst();
        }

        item.setId(c.getLong(0));
        item.setClassRoomId(c.getLong(1));
        item.setTeacherId(c.getLong(2));
        item.setSchoolId(c.getInt(3));
        item.setCreateAt(getDate(c, 4));
        item.setTotalView(c.getInt(5));
        item.setLastViewAt(getDate(c, 6));
        item.setMobile(c.getString(7));

        return item;
    }

    @Override
    public void wrapRef(List<TSInvitation> items) {
        if (items == null || items.size() == 0) {
            return;
        }
    }

    @Override
    public void wrapRef(TSInvitation item) {
        if (item == null) {
            return;
        }

    }

}
