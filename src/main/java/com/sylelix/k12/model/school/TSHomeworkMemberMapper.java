/*
 * Maps homework member records to and from the ts_homework_member SQLite table (through
 * net.sqlcipher), and loads or saves the people, homework and attachments they point to. The 31
 * columns appear in one fixed order in getColumns, getColumnInfo, the create statement, the insert
 * binding and map. A column that is added or moved must therefore change in all five places
 * together. Saving a member writes its own row through the superclass first, then hands each
 * attached object to that object's mapper. Loading goes the other way: wrapRef fills in references
 * from the stored ids, reaching the other mappers through their static instance fields.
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

public class TSHomeworkMemberMapper extends SqliteMapper<TSHomeworkMember, Long> {
    /**
     * Set by the constructor, so it holds the most recently built mapper and stays null until one
     * is built. Other mappers reach this one through it.
     */
    public static TSHomeworkMemberMapper instance;
    public static String dbContextTag;

    private static String tableName;
    private static String pkColumn = "id";

    static {
        // Assigned in a static block, so both values exist before any instance is built.
        // getTableName and getDbContextTag return them.
        tableName = "ts_homework_member";
        dbContextTag = "default";
    }

    public TSHomeworkMemberMapper() {
        // Registering here is what lets the static calls in other mappers find this object.
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSHomeworkMember i) {
        // Parameter positions 1 to 31 follow getColumns. createAt and submitAt pass through
        // getDate, and the four text fields through filterNull, before binding. Every other value
        // is bound as a long.
        stmt.bindLong(1, i.getId());
        stmt.bindLong(2, i.getHomeworkId());
        stmt.bindLong(3, i.getUserId());
        stmt.bindLong(4, i.getStudentId());
        stmt.bindLong(5, i.getFamilyId());
        stmt.bindLong(6, getDate(i.getCreateAt()));
        stmt.bindLong(7, i.getStatusId());
        stmt.bindLong(8, i.getViewAt());
        stmt.bindLong(9, getDate(i.getSubmitAt()));
        stmt.bindString(10, filterNull(i.getFileIds()));
        stmt.bindLong(11, i.getConfirmed());
        stmt.bindLong(12, i.getConfirmAt());
        stmt.bindLong(13, i.getBadge());
        stmt.bindString(14, filterNull(i.getComment()));
        stmt.bindString(15, filterNull(i.getDetail()));
        stmt.bindString(16, filterNull(i.getNotice()));
        stmt.bindLong(17, i.getTeacherId());
        stmt.bindLong(18, i.getReviewAt());
        stmt.bindLong(19, i.getIfNoticed());
        stmt.bindLong(20, i.getIfTop());
        stmt.bindLong(21, i.getTopAt());
        stmt.bindLong(22, i.getLikeTotal());
        stmt.bindLong(23, i.getPlayTotal());
        stmt.bindLong(24, i.getCommentTotal());
        stmt.bindLong(25, i.getViewTotal());
        stmt.bindLong(26, i.getClassRoomId());
        stmt.bindLong(27, i.getUpdateAt());
        stmt.bindLong(28, i.getHomeworkTopicId());
        stmt.bindLong(29, i.getReviewRoleId());
        stmt.bindLong(30, i.getReviewUserId());
        stmt.bindLong(31, i.getGroupId());
    }

    @Override
    public List<String> getColumns() {
        // Both the insert binding and map rely on this order by position. For example, fileIds is
        // tenth, so it is insert parameter 10 and cursor index 9.
        List<String> list = new ArrayList<>();
        list.add("id");
        list.add("homeworkId");
        list.add("userId");
        list.add("studentId");
        list.add("familyId");
        list.add("createAt");
        list.add("statusId");
        list.add("viewAt");
        list.add("submitAt");
        list.add("fileIds");
        list.add("confirmed");
        list.add("confirmAt");
        list.add("badge");
        list.add("comment");
        list.add("detail");
        list.add("notice");
        list.add("teacherId");
        list.add("reviewAt");
        list.add("ifNoticed");
        list.add("ifTop");
        list.add("topAt");
        list.add("likeTotal");
        list.add("playTotal");
        list.add("commentTotal");
        list.add("viewTotal");
        list.add("classRoomId");
        list.add("updateAt");
        list.add("homeworkTopicId");
        list.add("reviewRoleId");
        list.add("reviewUserId");
        list.add("groupId");
        return list;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // The same 31 names with their SQLite types. Four are TEXT (fileIds, comment, detail,
        // notice) and the rest INTEGER, matching the create statement.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", "INTEGER");
        map.put("homeworkId", "INTEGER");
        map.put("userId", "INTEGER");
        map.put("studentId", "INTEGER");
        map.put("familyId", "INTEGER");
        map.put("createAt", "INTEGER");
        map.put("statusId", "INTEGER");
        map.put("viewAt", "INTEGER");
        map.put("submitAt", "INTEGER");
        map.put("fileIds", "TEXT");
        map.put("confirmed", "INTEGER");
        map.put("confirmAt", "INTEGER");
        map.put("badge", "INTEGER");
        map.put("comment", "TEXT");
        map.put("detail", "TEXT");
        map.put("notice", "TEXT");
        map.put("teacherId", "INTEGER");
        map.put("reviewAt", "INTEGER");
        map.put("ifNoticed", "INTEGER");
        map.put("ifTop", "INTEGER");
        map.put("topAt", "INTEGER");
        map.put("likeTotal", "INTEGER");
        map.put("playTotal", "INTEGER");
        map.put("commentTotal", "INTEGER");
        map.put("viewTotal", "INTEGER");
        map.put("classRoomId", "INTEGER");
        map.put("updateAt", "INTEGER");
        map.put("homeworkTopicId", "INTEGER");
        map.put("reviewRoleId", "INTEGER");
        map.put("reviewUserId", "INTEGER");
        map.put("groupId", "INTEGER");
        return map;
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
        // id is the PRIMARY KEY, which SQLite requires for a WITHOUT ROWID table, so rows are
        // stored keyed on id itself. "if not exists" leaves an existing table as it is.
        return "create table if not exists ts_homework_member(" +
                " id INTEGER PRIMARY KEY," +
                " homeworkId INTEGER," +
                " userId INTEGER," +
                " studentId INTEGER," +
                " familyId INTEGER," +
                " createAt INTEGER," +
                " statusId INTEGER," +
                " viewAt INTEGER," +
                " submitAt INTEGER," +
                " fileIds TEXT," +
                " confirmed INTEGER," +
                " confirmAt INTEGER," +
                " badge INTEGER," +
                " comment TEXT," +
                " detail TEXT," +
                " notice TEXT," +
                " teacherId INTEGER," +
                " reviewAt INTEGER," +
                " ifNoticed INTEGER," +
                " ifTop INTEGER," +
                " topAt INTEGER," +
                " likeTotal INTEGER," +
                " playTotal INTEGER," +
                " commentTotal INTEGER," +
                " viewTotal INTEGER," +
                " classRoomId INTEGER," +
                " updateAt INTEGER," +
                " homeworkTopicId INTEGER," +
                " reviewRoleId INTEGER," +
                " reviewUserId INTEGER," +
                " groupId INTEGER" +
                " ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        // super.prepare() runs first. dbContext, inherited from the superclass, then sets up the
        // table for this mapper.
        super.prepare();
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSHomeworkMember t) {
        boolean ok = super.saveWithRef(t);
        // The member row is saved first. If that fails, nothing it references is written and false
        // is returned.
        if (!ok) {
            return false;
        }
        // Each reference is saved only when present. The results of these nested saves are not
        // checked, so true is returned once the member row itself has succeeded.
        TSPerson reviewUser = t.getReviewUser();
        if (reviewUser != null) {
            TSPersonMapper.instance.saveWithRef(reviewUser);
        }
        TSPerson student = t.getStudent();
        if (student != null) {
            TSPersonMapper.instance.saveWithRef(student);
        }
        TSHomework homework = t.getHomework();
        if (homework != null) {
            TSHomeworkMapper.instance.saveWithRef(homework);
        }
        List<TSAttachment> attachmentList = t.getAttachmentList();
        if (attachmentList != null) {
            TSAttachmentMapper.instance.saveWithRef(attachmentList);
        }

        return true;
    }

    @Override
    public boolean saveWithRef(List<TSHomeworkMember> list) {
        // As with the single form, a failed batch save of the member rows stops before any
        // referenced object is written.
        boolean ok = super.saveWithRef(list);
        if (!ok) {
            return false;
        }
        // one raw buffer is reused for persons, homeworks and attachments
        List toSave = new ArrayList<>();

        // The debug tags mark which of the four reference batches is being saved.
        Timber.d("reviewUser");
        // reviewUser
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember t = list.get(i);
            TSPerson reviewUser = t.getReviewUser();
            if (reviewUser != null) {
                toSave.add(reviewUser);
            }
        }
        // This is called even when no member had a review user, so the person mapper can receive
        // an empty list.
        TSPersonMapper.instance.saveWithRef(toSave);
        // Clearing before the next loop keeps review users from being saved a second time along
        // with the students.
        toSave.clear();

        Timber.d("student");
        // student
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember t = list.get(i);
            TSPerson student = t.getStudent();
            if (student != null) {
                toSave.add(student);
            }
        }
        TSPersonMapper.instance.saveWithRef(toSave);
        toSave.clear();

        Timber.d("homework");
        // homework
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember t = list.get(i);
            TSHomework homework = t.getHomework();
            if (homework != null) {
                toSave.add(homework);
            }
        }
        // Homeworks go to the homework mapper in one batch, in the order their members appear in
        // the list.
        TSHomeworkMapper.instance.saveWithRef(toSave);
        toSave.clear();

        Timber.d("attachmentList");
        // attachmentList
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember t = list.get(i);
            List<TSAttachment> attachmentList = t.getAttachmentList();
            if (attachmentList != null) {
                // addAll flattens every member's attachments into one list. For example, members
                // with 2 and 3 attachments give a single call with 5.
                toSave.addAll(attachmentList);
            }
        }
        TSAttachmentMapper.instance.saveWithRef(toSave);
        toSave.clear();

        return true;
    }

    /**
     * Reads the cursor's current row by position, so the query must select columns in getColumns
     * order. A cursor still before its first row is moved to the first. A null t produces a new
     * member; otherwise t is filled in place and returned.
     */
    public TSHomeworkMember map(Cursor cur, TSHomeworkMember t) {
        if (t == null) {
            t = new TSHomeworkMember();
        }
        if (cur.isBeforeFirst()) {
            cur.moveToFirst();
        }
        t.setId(cur.getLong(0));
        t.setHomeworkId(cur.getLong(1));
        t.setUserId(cur.getLong(2));
        t.setStudentId(cur.getLong(3));
        t.setFamilyId(cur.getLong(4));
        // createAt and submitAt are read through getDate, as they were written through getDate in
        // bindInsertStatement.
        t.setCreateAt(getDate(cur, 5));
        t.setStatusId(cur.getInt(6));
        t.setViewAt(cur.getLong(7));
        t.setSubmitAt(getDate(cur, 8));
        t.setFileIds(cur.getString(9));
        t.setConfirmed(cur.getInt(10));
        t.setConfirmAt(cur.getLong(11));
        t.setBadge(cur.getInt(12));
        t.setComment(cur.getString(13));
        t.setDetail(cur.getString(14));
        t.setNotice(cur.getString(15));
        t.setTeacherId(cur.getLong(16));
        t.setReviewAt(cur.getLong(17));
        t.setIfNoticed(cur.getInt(18));
        t.setIfTop(cur.getInt(19));
        t.setTopAt(cur.getInt(20));
        t.setLikeTotal(cur.getInt(21));
        t.setPlayTotal(cur.getInt(22));
        t.setCommentTotal(cur.getInt(23));
        t.setViewTotal(cur.getInt(24));
        t.setClassRoomId(cur.getLong(25));
        t.setUpdateAt(cur.getLong(26));
        t.setHomeworkTopicId(cur.getInt(27));
        t.setReviewRoleId(cur.getInt(28));
        t.setReviewUserId(cur.getLong(29));
        t.setGroupId(cur.getLong(30));
        return t;
    }

    /**
     * Collects the distinct review user ids into a set so the persons are fetched in one batch.
     * Each member then gets the first fetched person whose id matches; a member with no match
     * keeps whatever review user it had. Matching scans the whole fetched list per member, so 50
     * members and 20 persons cost up to 1000 comparisons.
     */
    public void wrapRefReviewUser(List<TSHomeworkMember> list) {
        Set<Long> refIds = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            refIds.add(item.getReviewUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(refIds);
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getReviewUserId()) {
                    item.setReviewUser(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Same batch-and-match pattern, keyed on userId rather than studentId. The person found is
     * stored as the member's student.
     */
    public void wrapRefStudent(List<TSHomeworkMember> list) {
        Set<Long> refIds = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            refIds.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(refIds);
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setStudent(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Same pattern for the parent homework, keyed on homeworkId and fetched through the homework
     * mapper.
     */
    public void wrapRefHomework(List<TSHomeworkMember> list) {
        Set<Long> refIds = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            refIds.add(item.getHomeworkId());
        }
        List<TSHomework> refList = TSHomeworkMapper.instance.getsWithRef(refIds);
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSHomework targetItem = refList.get(j);
                if (targetItem.getId() == item.getHomeworkId()) {
                    item.setHomework(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Unlike the other list loaders, this makes one attachment lookup per member, passing the raw
     * fileIds text. It always replaces the attachment list with the result.
     */
    public void wrapRefAttachmentList(List<TSHomeworkMember> list) {
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember item = list.get(i);
            String fileIds = item.getFileIds();
            List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(fileIds);
            item.setAttachmentList(refList);
        }
    }

    /**
     * A null or empty list returns at once. Otherwise the four loaders run in turn, each doing its
     * own fetch.
     */
    public void wrapRef(List<TSHomeworkMember> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        wrapRefReviewUser(list);
        wrapRefStudent(list);
        wrapRefHomework(list);
        wrapRefAttachmentList(list);
    }

    /**
     * Looks up one person by id. A null id leaves the review user untouched; otherwise whatever
     * getWithRef returns is set, replacing any earlier value.
     */
    public void wrapRefReviewUser(TSHomeworkMember item) {
        Long refId = item.getReviewUserId();
        if (refId != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(refId);
            item.setReviewUser(refItem);
        }
    }

    /**
     * Keyed on userId, as in the list version.
     */
    public void wrapRefStudent(TSHomeworkMember item) {
        Long refId = item.getUserId();
        if (refId != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(refId);
            item.setStudent(refItem);
        }
    }

    public void wrapRefHomework(TSHomeworkMember item) {
        Long refId = item.getHomeworkId();
        if (refId != null) {
            TSHomework refItem = TSHomeworkMapper.instance.getWithRef(refId);
            item.setHomework(refItem);
        }
    }

    /**
     * fileIds is passed on as it is, with no null check, and the result always replaces the
     * attachment list.
     */
    public void wrapRefAttachmentList(TSHomeworkMember item) {
        String fileIds = item.getFileIds();
        List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(fileIds);
        item.setAttachmentList(refList);
    }

    /**
     * Single-item form of wrapRef. A null item is ignored, and each loader issues its own lookup.
     */
    public void wrapRef(TSHomeworkMember item) {
        if (item == null) {
            return;
        }
        wrapRefReviewUser(item);
        wrapRefStudent(item);
        wrapRefHomework(item);
        wrapRefAttachmentList(item);
    }

}
