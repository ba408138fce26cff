/*
 * Stores homework comments in the ts_homework_comment table and rebuilds them from query rows,
 * together with the attachments and user each comment points to. The insert bindings, getColumns,
 * getColumnInfo, the create statement and the positional reads in map all list the same nine
 * fields in one order, so a change to one must be made to all. saveWithRef writes comment rows
 * first and then passes attachments to TSAttachmentMapper and users to TSPersonMapper. wrapRef
 * fills a loaded comment's attachments from fileIds and its user from userId, through those
 * mappers' static instance fields.
 */
package com.sylelix.k12.model.school;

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

public class TSHomeworkCommentMapper extends SqliteMapper<TSHomeworkComment,Long> {
    /**
     * Assigned by the constructor, so it refers to the most recently built mapper and is null
     * until one is built.
     */
    public static TSHomeworkCommentMapper instance;

    private static String pkColumn = "id";

    private static String tableName = "ts_homework_comment";

    public static String dbContextTag = "default";

    public TSHomeworkCommentMapper() {
        instance = this;
    }

    /**
     * Positions 1 to 9 follow getColumns. createAt is stored as the long that getDate returns, and
     * map reads it back through getDate(cursor, index).
     */
    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSHomeworkComment obj) {
        stmt.bindLong(1, obj.getId());
        stmt.bindLong(2, obj.getHomeworkId());
        stmt.bindLong(3, obj.getMemberId());
        stmt.bindLong(4, obj.getUserId());
        stmt.bindLong(5, obj.getReplyToId());
        stmt.bindString(6, filterNull(obj.getBody()));
        stmt.bindString(7, filterNull(obj.getFileIds()));
        stmt.bindLong(8, getDate(obj.getCreateAt()));
        stmt.bindLong(9, obj.getToUserId());
    }

    @Override
    public List<String> getColumns() {
        List<String> cols = new ArrayList<>();
        cols.add("id");
        cols.add("homeworkId");
        cols.add("memberId");
        cols.add("userId");
        cols.add("replyToId");
        cols.add("body");
        cols.add("fileIds");
        cols.add("createAt");
        cols.add("toUserId");
        return cols;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columnMap = new ArrayMap<>();
        columnMap.put("id", "INTEGER");
        columnMap.put("homeworkId", "INTEGER");
        columnMap.put("memberId", "INTEGER");
        columnMap.put("userId", "INTEGER");
        columnMap.put("replyToId", "INTEGER");
        columnMap.put("body", "TEXT");
        columnMap.put("fileIds", "TEXT");
        columnMap.put("createAt", "INTEGER");
        columnMap.put("toUserId", "INTEGER");
        return  columnMap;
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

    /**
     * id is declared the primary key, which SQLite requires of a WITHOUT ROWID table.
     */
    @Override
    public String getTableCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ts_homework_comment("
                + " id INTEGER PRIMARY KEY,"
                + " homeworkId INTEGER,"
                + " memberId INTEGER,"
                + " userId INTEGER,"
                + " replyToId INTEGER,"
                + " body TEXT,"
                + " fileIds TEXT,"
                + " createAt INTEGER,"
                + " toUserId INTEGER"
                + " ) WITHOUT ROWID ;");
        return sql.toString();
    }

    /**
     * Runs the base preparation before asking dbContext to initialise this mapper's table.
     */
    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * Children are saved only if the comment row was saved, attachments before the user. Their
     * results are not checked, so true reflects the comment row alone.
     */
    @Override
    public boolean saveWithRef(TSHomeworkComment obj) {
        boolean ret = super.saveWithRef(obj);
        if (!ret) {
            return false;
        }
        List<TSAttachment> attachmentList = obj.getAttachmentList();
        if (attachmentList != null) {
            TSAttachmentMapper.instance.saveWithRef(attachmentList);
        }
        TSPerson user = obj.getUser();
        if (user != null) {
            TSPersonMapper.instance.saveWithRef(user);
        }
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSHomeworkComment> objs) {
        boolean ret = super.saveWithRef(objs);
        if (!ret) {
            return false;
        }
        // One list serves both passes: first it gathers every comment's attachments so
        // TSAttachmentMapper gets a single batch call, then it is cleared and refilled with users.
        // With nothing to gather, the helper mapper still receives an empty list.
        List list = new ArrayList<>();

        Timber.d("attachmentList");
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkComment obj = objs.get(i);
            List<TSAttachment> attachmentList = obj.getAttachmentList();
            if (attachmentList != null) {
                list.addAll(attachmentList);
            }
        }
        TSAttachmentMapper.instance.saveWithRef(list);
        list.clear();
        Timber.d("user");
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkComment obj = objs.get(i);
            TSPerson user = obj.getUser();
            if (user != null) {
                list.add(user);
            }
        }
        TSPersonMapper.instance.saveWithRef(list);
        list.clear();
        return true;
    }

    /**
     * The delete statement is compiled on first use and the comment id is bound to parameter 1.
     * Only exactly one removed row counts as success, so an unknown id gives false; a null comment
     * gives false without touching the database.
     */
    public boolean delete(TSHomeworkComment obj) {
        boolean success = false;
        if (obj != null) {
            if (deleteStatement == null) {
                compileDeleteStatement();
            }
            deleteStatement.bindLong(1, obj.getId());
            int recs = deleteStatement.executeUpdateDelete();
            success =  (recs == 1);
        }
        return success;
    }

    /**
     * Columns are read by position 0 to 8, so the cursor must select them in getColumns order. A
     * cursor not yet moved is placed on its first row, otherwise the current row is read; a
     * passed-in object is filled in place.
     */
    @Override
    public TSHomeworkComment map(Cursor cursor, TSHomeworkComment obj) {
        if (obj == null) {
            obj = new TSHomeworkComment();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        int idx = 0;
        obj.setId(cursor.getLong(idx++));
        obj.setHomeworkId(cursor.getLong(idx++));
        obj.setMemberId(cursor.getLong(idx++));
        obj.setUserId(cursor.getLong(idx++));
        obj.setReplyToId(cursor.getLong(idx++));
        obj.setBody(cursor.getString(idx++));
        obj.setFileIds(cursor.getString(idx++));
        obj.setCreateAt(getDate(cursor, idx++));
        obj.setToUserId(cursor.getLong(idx++));
        return obj;
    }

    /**
     * One TSAttachmentMapper lookup per comment, using its raw fileIds string.
     */
    public void wrapRefAttachmentList(List<TSHomeworkComment> objs) {
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkComment obj = objs.get(i);
            String ids = obj.getFileIds();
            List<TSAttachment> list = TSAttachmentMapper.instance.getsWithRef(ids);
            obj.setAttachmentList(list);
        }
    }


    /**
     * userIds go into a set so a user shared by several comments is fetched once: userIds 7, 7 and
     * 9 give one lookup for {7, 9}. Each comment then takes the first returned person with the
     * same id; comments with no match keep their current user.
     */
    public void wrapRefUser(List<TSHomeworkComment> objs) {
        Set<Long> idSet = new HashSet<>();
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkComment obj = objs.get(i);
            idSet.add(obj.getUserId());
        }
        List<TSPerson> list = TSPersonMapper.instance.getsWithRef(idSet);
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkComment obj = objs.get(i);
            for (int j = 0; j < list.size(); j++) {
                TSPerson item = list.get(j);
                if (item.getId() == obj.getUserId()) {
                    obj.setUser(item);
                    break;
                }
            }
        }
    }

    @Override
    public void wrapRef(List<TSHomeworkComment> objs) {
        if (objs == null || objs.size() == 0) {
            return;
        }
        wrapRefAttachmentList(objs);
        wrapRefUser(objs);
    }

    public void wrapRefAttachmentList(TSHomeworkComment obj) {
        String ids = obj.getFileIds();
        List<TSAttachment> list = TSAttachmentMapper.instance.getsWithRef(ids);
        obj.setAttachmentList(list);
    }

    /**
     * The user is replaced by whatever getWithRef returns for the id.
     */
    public void wrapRefUser(TSHomeworkComment obj) {
        Long id = obj.getUserId();
        if (id != null) {
            TSPerson refObj = TSPersonMapper.instance.getWithRef(id);
            obj.setUser(refObj);
        }
    }

    @Override
    public void wrapRef(TSHomeworkComment entity) {
        if (entity == null) {
            return;
        }
        wrapRefAttachmentList(entity);
        wrapRefUser(entity);
    }

}
