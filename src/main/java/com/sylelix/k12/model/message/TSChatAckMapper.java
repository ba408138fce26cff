/*
 * Stores TSChatAck records in the ts_chat_ack table of the "default" database context on top of
 * SqliteMapper. The seven columns share one order across getColumns, getColumnInfo and the create
 * SQL. bindInsertStatement and map address them by that position. prepare has to be called so the
 * table is set up before reads or writes.
 */
package com.sylelix.k12.model.message;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSChatAckMapper extends SqliteMapper<TSChatAck, Long> {

    private static String tableName = "ts_chat_ack";
    public static String dbContextTag = "default";
    private static String pkColumn = "id";

    /**
     * The static instance points at whichever mapper was constructed last.
     */
    public TSChatAckMapper() {
        instance = this;
    }

    public static TSChatAckMapper instance;

    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSChatAck o) {
        // Every value is bound with bindLong since all seven columns are INTEGER; indexes 1 to 7
        // track getColumns order.
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getChatId());
        statement.bindLong(3, o.getSenderId());
        statement.bindLong(4, o.getMessageId());
        statement.bindLong(5, o.getUserId());
        statement.bindLong(6, o.getAckAt());
        statement.bindLong(7, o.getSendAt());
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("chatId");
        columns.add("senderId");
        columns.add("messageId");
        columns.add("userId");
        columns.add("ackAt");
        columns.add("sendAt");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("senderId", "INTEGER");
        columns.put("messageId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("ackAt", "INTEGER");
        columns.put("sendAt", "INTEGER");
        return columns;
    }

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    public boolean saveWithRef(TSChatAck o) {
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
        // WITHOUT ROWID makes id a plain key rather than a rowid alias, so each ack must arrive
        // with its id set.
        return "create table if not exists ts_chat_ack( id INTEGER PRIMARY KEY, chatId INTEGER, senderId INTEGER, messageId INTEGER, userId INTEGER, ackAt INTEGER, sendAt INTEGER ) WITHOUT ROWID ;";
    }

    @Override
    public void wrapRef(TSChatAck o) {

    }

    @Override
    public TSChatAck map(Cursor cursor, TSChatAck o) {
        if (o == null) {
            o = new TSChatAck();
        }

        // Positions a new cursor on its first row. A cursor that has already moved is read where
        // it stands, which lets callers step through rows and map each one.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setChatId(cursor.getLong(1));
        o.setSenderId(cursor.getLong(2));
        o.setMessageId(cursor.getLong(3));
        o.setUserId(cursor.getLong(4));
        o.setAckAt(cursor.getInt(5));
        o.setSendAt(cursor.getInt(6));
        return o;
    }

    /**
     * 要做延时加载的，自行复写这个方法
     */
    @Override
    public void wrapRef(List<TSChatAck> list) {
        if (list != null && list.size() == 0) {

        }
    }

}
