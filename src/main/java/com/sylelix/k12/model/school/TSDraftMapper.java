/*
 * Stores TSDraft objects in the ts_draft table through the SqliteMapper base, with one 13-column
 * order shared by binding, column lists, create SQL and cursor mapping. Attachments are not
 * columns: only the fileIds string is stored. Loading with references rebuilds the attachment list
 * by passing that string to TSAttachmentMapper.getsWithRef, while saving with references hands the
 * attachment list to TSAttachmentMapper for its own table. The constructor publishes itself in the
 * static instance field.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.file.TSAttachmentMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

/**
 * TSDraft table SqliteMapper
 */
public class TSDraftMapper extends SqliteMapper<TSDraft, Long>{
    /**
     * Static handle set by the constructor, null until a mapper is constructed.
     */
    public static TSDraftMapper instance;

    private static String pkColumn="id";
    public String getPkColumn() {
        return pkColumn;
    }

    private static String tableName="ts_draft";
    public String getTableName() {
        return tableName;
    }

    public static String dbContextTag = "default";
    public String getDbContextTag() {
        return dbContextTag;
    }

    public TSDraftMapper(){
        super();
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSDraft o) {
            // Positions 1 to 13 follow getColumns, the create SQL and map's cursor indexes; all
            // four must change together.
            statement.bindLong(1, o.getId());
            statement.bindLong(2, o.getTeacherId());
            statement.bindLong(3, o.getUserId());
            statement.bindString(4, filterNull(o.getTitle()));
            statement.bindString(5, filterNull(o.getDetail()));
            // fileIds is the only link from a stored draft to its attachments, because
            // wrapRefAttachmentList reloads them from this string.
            statement.bindString(6, filterNull(o.getFileIds()));
            statement.bindLong(7, o.getDueDate());
            statement.bindLong(8, o.getCreateAt());
            statement.bindLong(9, o.getUpdateAt());
            statement.bindLong(10, o.getStatusId());
            statement.bindString(11, filterNull(o.getGroupIds()));
            statement.bindString(12, filterNull(o.getClassCourseIds()));
            statement.bindLong(13, o.getKindId());
    }

    public List<String> getColumns() {
        List<String> columns=new ArrayList<String>();
        columns.add("id");
        columns.add("teacherId");
        columns.add("userId");
        columns.add("title");
        columns.add("detail");
        columns.add("fileIds");
        columns.add("dueDate");
        columns.add("createAt");
        columns.add("updateAt");
        columns.add("statusId");
        columns.add("groupIds");
        columns.add("classCourseIds");
        columns.add("kindId");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // ArrayMap iterates by key hash, so this map gives column types only and not their order.
        Map<String, String> columns=new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("teacherId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("detail", "TEXT");
        columns.put("fileIds", "TEXT");
        columns.put("dueDate", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("statusId", "INTEGER");
        columns.put("groupIds", "TEXT");
        columns.put("classCourseIds", "TEXT");
        columns.put("kindId", "INTEGER");
        return columns;
    }
    /**
     * id is the primary key that WITHOUT ROWID requires, and it is not auto-assigned in such a
     * table; "if not exists" lets the statement run again safely.
     */
    public String getTableCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(getTableName());
        sb.append("( ");
        sb.append("id INTEGER PRIMARY KEY, ");
        sb.append("teacherId INTEGER, ");
        sb.append("userId INTEGER, ");
        sb.append("title TEXT, ");
        sb.append("detail TEXT, ");
        sb.append("fileIds TEXT, ");
        sb.append("dueDate INTEGER, ");
        sb.append("createAt INTEGER, ");
        sb.append("updateAt INTEGER, ");
        sb.append("statusId INTEGER, ");
        sb.append("groupIds TEXT, ");
        sb.append("classCourseIds TEXT, ");
        sb.append("kindId INTEGER ");
        sb.append(") WITHOUT ROWID ;");
        return sb.toString();
    }

    /**
     * super.prepare() runs before the inherited dbContext creates the table.
     */
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * On failure of the draft save, false is returned and attachments are skipped. Otherwise a
     * non-null attachment list is saved through TSAttachmentMapper, whose result is ignored, so
     * true is returned.
     */
    public boolean saveWithRef(TSDraft o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        {
            List<TSAttachment> subList= o.getAttachmentList();
            if(subList!=null){
                TSAttachmentMapper.instance.saveWithRef(subList);
            }
        }
        return true;
    }

    /**
     * Attachments of all drafts are merged into one list and saved in a single TSAttachmentMapper
     * call, even when that list is empty. The base's result is returned.
     */
    public boolean saveWithRef(List<TSDraft> list) {
        boolean ret = super.saveWithRef(list);
        if (ret) {
            {
                List<TSAttachment> subList = new ArrayList<TSAttachment>();
                Timber.d("attachmentList");
                for(int i=0; i<list.size(); i++) {
                    TSDraft o = list.get(i);
                    List<TSAttachment> sublist_i = o.getAttachmentList();
                    if(sublist_i!=null){
                        subList.addAll(sublist_i);
                    }
                }
                TSAttachmentMapper.instance.saveWithRef(subList);
                subList.clear();
            }
        }
        return ret;
    }

    /**
     * Reuses o or creates a new TSDraft, moves a cursor that is still before its first row onto
     * that row, then reads columns by index 0 to 12 in getColumns order.
     */
    public TSDraft map(Cursor cursor, TSDraft o) {
        if(o==null){
            o = new TSDraft();
        }
        if(cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        {
            o.setId(cursor.getLong(0));
            o.setTeacherId(cursor.getLong(1));
            o.setUserId(cursor.getLong(2));
            o.setTitle(cursor.getString(3));
            o.setDetail(cursor.getString(4));
            o.setFileIds(cursor.getString(5));
            o.setDueDate(cursor.getLong(6));
            o.setCreateAt(cursor.getLong(7));
            o.setUpdateAt(cursor.getLong(8));
            o.setStatusId(cursor.getInt(9));
            o.setGroupIds(cursor.getString(10));
            o.setClassCourseIds(cursor.getString(11));
            o.setKindId(cursor.getInt(12));
        }
        return o;
    }
//#region wrapAttachmentList
    public void wrapRefAttachmentList(List<TSDraft> list){
        // Unlike the class room mapper's batched lookup, this makes one getsWithRef call per
        // draft. The result goes through setAttachmentList, which iterates it, so getsWithRef must
        // return a list rather than null for every fileIds value, empty strings included.
        for(int i=0; i<list.size(); i++) {
            TSDraft item = list.get(i);
            String ids = item.getFileIds();
            List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
            item.setAttachmentList(refList);
        }
    }

    public void wrapRef(List<TSDraft> list) {
        // Empty or null input returns before any attachment lookup.
        if(list == null || list.size()==0){
            return;
        }

        wrapRefAttachmentList(list);

    }

    public void wrapRefAttachmentList(TSDraft o){
        // Loads the attachments named by fileIds and splits them into images and audio through
        // setAttachmentList, replacing any list set before.
        String ids = o.getFileIds();
        List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
            o.setAttachmentList(refList);

    }

    public void wrapRef(TSDraft o) {
        // Null input is ignored so a missing lookup result can be passed straight in.
        if(o == null) {
            return;
        }

        wrapRefAttachmentList(o);

    }
//#endregion
}
