/*
 * Maps TSGroupMember objects to rows of the ts_group_member table in an SQLCipher database and
 * back, and attaches each member's referenced person and group. The columns follow one order in
 * getColumns, in bindInsertStatement positions 1 to 11, in getTableCreateSql and in the cursor
 * indices 0 to 10 that map reads. saveWithRef first stores the members through the superclass and
 * only then stores their students and groups through the person and group mappers. wrapRef goes
 * the other way: it loads persons and groups by id and sets them on each member. This class sets
 * its own static instance in its constructor, and it reaches the other two mappers through their
 * instance fields, which must be non-null when these methods run.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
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

public class TSGroupMemberMapper extends SqliteMapper<TSGroupMember, Long> {

    /**
     * Set by the constructor to the most recently created mapper and null before any is created;
     * this file reaches the person and group mappers through their fields of the same name.
     */
    public static TSGroupMemberMapper instance = null;

    private static String pkColumn = "id";
    private static String tableName = "ts_group_member";
    public static String dbContextTag = "default";

    public TSGroupMemberMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSGroupMember o) {

        // Positions 1 to 11 follow the order of getColumns and of the cursor indices read in map;
        // every value, including id, is bound as a long.
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getGroupId());
        statement.bindLong(3, o.getStudentId());

        statement.bindLong(4, o.getFamilyId());
        statement.bindLong(5, o.getCreateAt());

        statement.bindLong(6, o.getIfStudent());
        statement.bindLong(7, o.getFinishAt());
        statement.bindLong(8, o.getStatusId());

        statement.bindLong(9, o.getUserId());
        statement.bindLong(10, o.getIfLeader());
        statement.bindLong(11, o.getClassMemberId());

    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("groupId");
        columns.add("studentId");
        columns.add("familyId");
        columns.add("createAt");
        columns.add("ifStudent");
        columns.add("finishAt");
        columns.add("statusId");
        columns.add("userId");
        columns.add("ifLeader");
        columns.add("classMemberId");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // Every column is declared INTEGER, the same types getTableCreateSql uses.
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("groupId", "INTEGER");
        columns.put("studentId", "INTEGER");
        columns.put("familyId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("ifStudent", "INTEGER");
        columns.put("finishAt", "INTEGER");
        columns.put("statusId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("ifLeader", "INTEGER");
        columns.put("classMemberId", "INTEGER");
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
        // WITHOUT ROWID makes SQLite store rows keyed by the id primary key instead of a hidden
        // rowid, and SQLite rejects such a table without a PRIMARY KEY, so id must stay declared
        // as one; "if not exists" lets the statement run again without failing on an existing
        // table.
        return "create table if not exists ts_group_member( id INTEGER PRIMARY KEY, groupId INTEGER, studentId INTEGER, familyId INTEGER, createAt INTEGER, ifStudent INTEGER, finishAt INTEGER, statusId INTEGER, userId INTEGER, ifLeader INTEGER, classMemberId INTEGER ) WITHOUT ROWID ;";
    }


    @Override
    public void prepare() {
        // The superclass prepares first, then dbContext initialises the table with this mapper.
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSGroupMember o) {
        // If saving the member itself fails, neither student nor group is written and false is
        // returned; once it succeeds the result is true, because the results of the student and
        // group saves are ignored.
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        TSPerson student = o.getStudent();
        if (student != null) {
            TSPersonMapper.instance.saveWithRef(student);
        }

        TSGroup group = o.getGroup();
        if (group != null) {
            TSGroupMapper.instance.saveWithRef(group);
        }


        return true;
    }

    @Override
    public boolean saveWithRef(List<TSGroupMember> list) {
        boolean ret = super.saveWithRef(list);
        if (!ret) {
            return false;
        }

        // One untyped list is reused: it is filled with the non-null students for a single batch
        // save through the person mapper, then cleared and refilled with the groups. A student or
        // group shared by several members is added once per member, and an empty list is still
        // passed when none is set. Example: three members, two with students and all three with
        // groups, give batches of 2 and 3.
        List routers = new ArrayList();
        Timber.d("student");
        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            TSPerson student = item.getStudent();
            if (student != null) {
                routers.add(student);
            }
        }
        TSPersonMapper.instance.saveWithRef(routers);

        routers.clear();
        Timber.d("group");
        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            TSGroup refItem = item.getGroup();
            if (refItem != null) {
                routers.add(refItem);
            }
        }
        TSGroupMapper.instance.saveWithRef(routers);

        routers.clear();

        return true;
    }

    /**
     * Deletes by id alone with the superclass's delete statement, compiling it on first use.
     * Returns false for null and true only when exactly one row was removed, so an id with no row
     * gives 0 rows and false.
     */
    public boolean delete(TSGroupMember o) {
        boolean result = false;
        if (o == null) {
            return result;
        }
        if (deleteStatement == null) {
            compileDeleteStatement();
        }
        deleteStatement.bindLong(1, o.getId());
        int recs = deleteStatement.executeUpdateDelete();
        if (recs == 1) {
            result = true;
        }
        return result;
    }

    @Override
    public TSGroupMember map(Cursor cursor, TSGroupMember o) {
        // Fills the given object, or a new one when null. A cursor not yet moved is advanced to
        // its first row; otherwise the current row is read. Columns are read by position, so the
        // query must return them in getColumns order; ifStudent, statusId and ifLeader are read as
        // int and the rest as long.
        if (o == null) {
            o = new TSGroupMember();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setGroupId(cursor.getLong(1));

        o.setStudentId(cursor.getLong(2));
        o.setFamilyId(cursor.getLong(3));
        o.setCreateAt(cursor.getLong(4));

        o.setIfStudent(cursor.getInt(5));
        o.setFinishAt(cursor.getLong(6));
        o.setStatusId(cursor.getInt(7));

        o.setUserId(cursor.getLong(8));
        o.setIfLeader(cursor.getInt(9));
        o.setClassMemberId(cursor.getLong(10));

        return o;
    }

    public void wrapRefStudent(List<TSGroupMember> list) {

        // Collects the members' userId values into a set, so repeated ids are fetched once, and
        // loads those persons in one getsWithRef call. For each member it then scans the result
        // for the first person whose id equals the member's userId and sets it as the student.
        // Members with no match keep the student they had. Example: userIds 5, 5 and 9 give the
        // lookup set {5, 9}.
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            ids.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);

        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setStudent(targetItem);
                    break;
                }
            }
        }

    }

    public void wrapRefGroup(List<TSGroupMember> list) {
        // Same pattern as wrapRefStudent, keyed by groupId and filled through the group mapper;
        // the nested scan costs the number of members times the number of groups found.
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            ids.add(item.getGroupId());
        }
        List<TSGroup> refList = TSGroupMapper.instance.getsWithRef(ids);

        for (int i = 0; i < list.size(); i++) {
            TSGroupMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSGroup targetItem = refList.get(j);
                if (targetItem.getId() == item.getGroupId()) {
                    item.setGroup(targetItem);
                    break;
                }
            }
        }

    }


    @Override
    public void wrapRef(List<TSGroupMember> list) {
        // A null or empty list returns at once, before any lookup is made.
        if (list == null || list.size() == 0) {
            return;
        }

        wrapRefStudent(list);
        wrapRefGroup(list);
    }

    public void wrapRefStudent(TSGroupMember o) {
        // Single-member form: fetches one person by the member's userId through getWithRef and
        // sets whatever that returns as the student.
        Long id = o.getUserId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setStudent(refItem);
        }
    }

    public void wrapRefGroup(TSGroupMember o) {
        // Fetches one group by the member's groupId through getWithRef and sets whatever that
        // returns as the group.
        Long id = o.getGroupId();
        if (id != null) {
            TSGroup refItem = TSGroupMapper.instance.getWithRef(id);
            o.setGroup(refItem);
        }
    }

    @Override
    public void wrapRef(TSGroupMember o) {

        // A null member is ignored; otherwise the student lookup runs before the group lookup.
        if (o == null) {
            return;
        }
        wrapRefStudent(o);
        wrapRefGroup(o);
    }

}
