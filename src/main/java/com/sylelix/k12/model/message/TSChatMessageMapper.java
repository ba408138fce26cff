/*
 * Stores TSChatMessage rows in the SQLCipher table ts_chat_message through the generic
 * SqliteMapper base. The column order in getColumns, the bind positions in bindInsertStatement and
 * the cursor indices in map all follow the same 15-column sequence, so a column change must touch
 * all three. A row holds only scalar fields: the saveWithRef methods save sender and attachments
 * through TSPersonMapper and TSAttachmentMapper, and wrapRef re-attaches them from userId and
 * fileIds. Those mappers are reached through their static instance fields, so they must be
 * constructed before saving or wrapping.
 */
package com.sylelix.k12.model.message;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.file.TSAttachmentMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSChatMessageMapper extends SqliteMapper<TSChatMessage, Long> {
    private static String pkColumn = "id";
    private static String tableName = "ts_chat_message";
    public static String dbContextTag = "default";
    /**
     * Assigned by the constructor; null until a mapper is built, and the most recently constructed
     * one afterwards.
     */
    public static TSChatMessageMapper instance;

    public TSChatMessageMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSChatMessage o) {
        // Positions 1..15 match getColumns. The sender, images, audioFile, attachmentList,
        // duration and createDate fields have no column and are not stored.
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getStatusId());
        statement.bindLong(3, o.getChatId());
        statement.bindLong(4, o.getUserId());
        statement.bindString(5, filterNull(o.getBody()));
        statement.bindString(6, filterNull(o.getFileIds()));
        statement.bindString(7, filterNull(o.getFilePath()));
        statement.bindLong(8, o.getKindId());
        statement.bindLong(9, o.getCreateAt());
        // Booleans are stored as integers through getBoolean, and map reads them back with
        // getBoolean(cursor, index).
        statement.bindLong(10, getBoolean(o.isJson()));
        statement.bindLong(11, o.getObjectId());
        statement.bindLong(12, o.getObjectTypeId());
        statement.bindLong(13, o.getOpId());
        statement.bindLong(14, getBoolean(o.isRead()));
        statement.bindLong(15, o.getLocalTsId());
    }

    @Override
    public List<String> getColumns() {
        List columns = new ArrayList<String>();
        columns.add("id");
        columns.add("statusId");
        columns.add("chatId");
        columns.add("userId");
        columns.add("body");
        columns.add("fileIds");
        columns.add("filePath");
        columns.add("kindId");
        columns.add("createAt");
        columns.add("json");
        columns.add("objectId");
        columns.add("objectTypeId");
        columns.add("opId");
        columns.add("read");
        columns.add("localTsId");
        return columns;
    }

    @Override
    public Map<String, String>  getColumnInfo() {
        // Holds the same keys as getColumns, each mapped to its SQLite type name.
        Map columns = new ArrayMap<String, String>();
        columns.put("id", "INTEGER");
        columns.put("statusId", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("body", "TEXT");
        columns.put("fileIds", "TEXT");
        columns.put("filePath", "TEXT");
        columns.put("kindId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("json", "INTEGER");
        columns.put("objectId", "INTEGER");
        columns.put("objectTypeId", "INTEGER");
        columns.put("opId", "INTEGER");
        columns.put("read", "INTEGER");
        columns.put("localTsId", "INTEGER");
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
        // A WITHOUT ROWID table needs the declared PRIMARY KEY, so id is the row key for both
        // local ids from message() and server ids.
        return  "create table if not exists ts_chat_message( " +
                "id INTEGER PRIMARY KEY, " +
                "statusId INTEGER, " +
                "chatId INTEGER, " +
                "userId INTEGER, " +
                "body TEXT, " +
                "fileIds TEXT, " +
                "filePath TEXT, " +
                "kindId INTEGER, " +
                "createAt INTEGER, " +
                "json INTEGER, " +
                "objectId INTEGER, " +
                "objectTypeId INTEGER, " +
                "opId INTEGER, " +
                "read INTEGER, " +
                "localTsId INTEGER " +
                ") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        // Runs after the base preparation, so the create statement from getTableCreateSql goes
        // through dbContext.
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSChatMessage o) {
        // The sender and attachments are saved only after the message row has saved. Their own
        // results are ignored, so true means just that the message row saved.
        boolean ret = super.saveWithRef(o);
        if(ret == false) {
            return false;
        }
        // reference data
        // save Ref
        // sender
        TSPerson sender = o.getSender();
        if(sender != null) {
            TSPersonMapper.instance.saveWithRef(sender);
        }

        // attachmentList
        List<TSAttachment> attachments = o.getAttachmentList();
        if(attachments != null) {
            TSAttachmentMapper.instance.saveWithRef(attachments);
        }
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSChatMessage> list) {

        boolean ret = super.saveWithRef(list);
        if(ret == false) {
            return false;
        }
        // reference data
        // save Ref
        List refs = new ArrayList();

        // The batch form gathers the references of all messages into one list and makes one call
        // per referenced mapper; the same refs list is cleared and reused.
        Timber.d("sender");
        // sender
        for(int i=0; i < list.size(); i++) {
            TSPerson sender = list.get(i).getSender();
            if(sender != null) {
                refs.add(sender);
            }
        }
        TSPersonMapper.instance.saveWithRef(refs);
        refs.clear();

        // attachmentList
        Timber.d("attachmentList");
        for(int i=0; i < list.size(); i++) {
            List<TSAttachment> attachments = list.get(i).getAttachmentList();
            if(attachments != null) {
                // Attachments shared by several messages are added once per message; no duplicates
                // are removed here.
                refs.addAll(attachments);
            }
        }

        TSAttachmentMapper.instance.saveWithRef(refs);
        refs.clear();
        return true;
    }

    @Override
    public TSChatMessage map(Cursor cursor, TSChatMessage o) {
        // A passed-in object is filled in place and returned; a new one is made only for null.
        if(o == null) {
            o = new TSChatMessage();
        }
        // Moves to the first row only when the cursor has not started; otherwise it reads the
        // current row, which lets callers walk a cursor row by row.
        if(cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Only row columns are read; sender and attachments stay unset until wrapRef is called.
        o.setId(cursor.getLong(0));
        o.setStatusId(cursor.getInt(1));
        o.setChatId(cursor.getLong(2));
        o.setUserId(cursor.getLong(3));
        o.setBody(cursor.getString(4));
        o.setFileIds(cursor.getString(5));
        o.setFilePath(cursor.getString(6));
        o.setKindId(cursor.getInt(7));
        o.setCreateAt(cursor.getInt(8));
        o.setJson(getBoolean(cursor, 9));
        o.setObjectId(cursor.getLong(10));
        o.setObjectTypeId(cursor.getInt(11));
        o.setOpId(cursor.getInt(12));
        o.setRead(getBoolean(cursor, 13));
        o.setLocalTsId(cursor.getInt(14));
        return o;
    }

    // Ref..
    public void wrapRefSender(List<TSChatMessage> list) {
        // Collecting into a set means each distinct userId is fetched once, in a single
        // getsWithRef call for the whole list.
        Set<Long> ids = new HashSet<>();
        for(int i=0; i < list.size(); i++) {
            TSChatMessage item = list.get(i);
            ids.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        // Nested scan, messages × persons. A message whose userId matches no returned person keeps
        // the sender it already had.
        for(int i=0; i < list.size(); i++) {
            TSChatMessage item = list.get(i);
            for(int j=0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if(targetItem.getId() == item.getUserId()) {
                    item.setSender(targetItem);
                    break;
                }
            }
        }
    }

    public void wrapRefAttachmentList(List<TSChatMessage> list) {

        for(int i=0; i < list.size(); i++) {
            TSChatMessage item = list.get(i);

            String ids = item.getFileIds();
            // Makes one lookup per message from its fileIds string. setAttachmentList then
            // rebuilds images and audioFile from the result.
            List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
            item.setAttachmentList(refList);
        }
    }

    @Override
    public void wrapRef(List<TSChatMessage> list) {
        // A null or empty list returns at once, so no person or attachment lookup is made.
        if(list == null || list.size() == 0) {
            return;
        }
        this.wrapRefSender(list);
        this.wrapRefAttachmentList(list);
    }


    public void wrapRefSender(TSChatMessage o) {
        Long id = o.getUserId();
        if(id != null) {
            // Replaces sender with whatever getWithRef returns for this userId.
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setSender(refItem);
        }
    }

    public void wrapRefAttachmentList(TSChatMessage o) {

        String ids = o.getFileIds();
        List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
        // Goes through setAttachmentList so that images and audioFile are rederived from the
        // loaded attachments.
        o.setAttachmentList(refList);
    }

    @Override
    public void wrapRef(TSChatMessage o) {
        // A null message is ignored; otherwise the sender is loaded before the attachments, the
        // same order the list form uses.
        if(o == null) return;
        this.wrapRefSender(o);
        this.wrapRefAttachmentList(o);
    }

}
