/*
 * Persists TSAttachment objects in the ts_attachment table of the "default" database context
 * through the SqliteMapper base class. The eleven columns appear in one fixed order in getColumns,
 * getColumnInfo and the create SQL. bindInsertStatement binds them by that position and map reads
 * them back by the same position. The two boolean flags are stored as INTEGER values through the
 * base class getBoolean helpers in both directions. Call prepare before use so the table is set
 * up.
 */
package com.sylelix.k12.model.file;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSAttachmentMapper extends SqliteMapper<TSAttachment, Long> {

    private static String tableName = "ts_attachment";
    public static String dbContextTag = "default";
    private static String pkColumn = "id";

    /**
     * Registers itself in the static instance on construction; a later construction replaces it.
     */
    public TSAttachmentMapper() {
        instance = this;
    }

    public static TSAttachmentMapper instance;

    public void prepare() {
        super.prepare();
        // Runs after the base preparation and passes this mapper, which supplies the table name,
        // columns and create SQL through its overrides.
        dbContext.initTable(this);
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSAttachment o) {
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getUserId());
        statement.bindLong(3, o.getSchoolId());
        statement.bindString(4, (filterNull(o.getTypeName())));
        statement.bindLong(5, o.getSize());
        statement.bindString(6, (filterNull(o.getRelPath())));
        statement.bindLong(7, o.getCreateAt());
        statement.bindLong(8, o.getServerId());
        statement.bindLong(9, o.getDuration());
        // SQLite has no boolean storage class, so image and audio go through getBoolean to fit
        // their INTEGER columns; map converts them back with getBoolean(cursor, index).
        statement.bindLong(10, getBoolean(o.isImage()));
        statement.bindLong(11, getBoolean(o.isAudio()));
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("userId");
        columns.add("schoolId");
        columns.add("typeName");
        columns.add("size");
        columns.add("relPath");
        columns.add("createAt");
        columns.add("serverId");
        columns.add("duration");
        columns.add("image");
        columns.add("audio");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("schoolId", "INTEGER");
        columns.put("typeName", "TEXT");
        columns.put("size", "INTEGER");
        columns.put("relPath", "TEXT");
        columns.put("createAt", "INTEGER");
        columns.put("serverId", "INTEGER");
        columns.put("duration", "INTEGER");
        columns.put("image", "INTEGER");
        columns.put("audio", "INTEGER");
        return columns;
    }

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    public boolean saveWithRef(TSAttachment o) {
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
        // WITHOUT ROWID means id must be given by the caller: it is the real key, not an alias for
        // an auto-assigned rowid.
        return "create table if not exists ts_attachment( id INTEGER PRIMARY KEY, userId INTEGER, schoolId INTEGER, typeName TEXT, size INTEGER, relPath TEXT, createAt INTEGER, serverId INTEGER, duration INTEGER, image INTEGER, audio INTEGER ) WITHOUT ROWID ;";
    }

    @Override
    public void wrapRef(TSAttachment o) {

    }

    @Override
    public TSAttachment map(Cursor cursor, TSAttachment o) {
        if (o == null) {
            o = new TSAttachment();
        }

        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        // Indexes 0 to 10 assume the query selected columns in getColumns order. Int fields such
        // as schoolId are read back with getInt after being bound with bindLong.
        o.setId(cursor.getLong(0));
        o.setUserId(cursor.getLong(1));
        o.setSchoolId(cursor.getInt(2));
        o.setTypeName(cursor.getString(3));
        o.setSize(cursor.getInt(4));
        o.setRelPath(cursor.getString(5));
        o.setCreateAt(cursor.getLong(6));
        o.setServerId(cursor.getInt(7));
        o.setDuration(cursor.getInt(8));
        o.setImage(getBoolean(cursor, 9));
        o.setAudio(getBoolean(cursor, 10));
        return o;
    }

    /**
     * 要做延时加载的，自行复写这个方法
     */
    @Override
    public void wrapRef(List<TSAttachment> list) {
        if (list != null && list.size() == 0) {

        }
    }

}
