/*
 * Maps TSGroup objects to the ts_group table of an SQLCipher database through the SqliteMapper
 * base. Column names, their SQL types, the insert bindings and the cursor reads in map() share one
 * fixed order of eleven columns, so a change must touch all four together. Only scalar ids are
 * stored: saveWithRef saves the class room, teacher and leader through their own mappers, and the
 * wrapRef methods re-attach them after loading. Each mapper publishes itself through a static
 * instance field, which is how this class reaches TSClassRoomMapper and TSPersonMapper.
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

public class TSGroupMapper extends SqliteMapper<TSGroup, Long> {

    private static String pkColumn = "id";
    private static String tableName = "ts_group";
    /**
     * Set by the constructor, so it holds the most recently created mapper and is null until one
     * exists. The instance fields of TSClassRoomMapper and TSPersonMapper must be set the same way
     * before saveWithRef or wrapRef run.
     */
    public static TSGroupMapper instance;

    public TSGroupMapper() {
        instance = this;
    }

    public static String dbContextTag = "default";

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSGroup o) {
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getSchoolId());
        statement.bindLong(3, o.getClassRoomId());
        statement.bindLong(4, o.getTeacherId());
        statement.bindString(5, filterNull(o.getTitle()));
        statement.bindString(6, filterNull(o.getRemark()));
        statement.bindLong(7, o.getCreateAt());
        statement.bindLong(8, o.getTotalMember());
        statement.bindLong(9, o.getUserId());
        statement.bindLong(10, o.getBatchNo());
        statement.bindLong(11, o.getLeaderUserId());
    }

    /**
     * 表的列名,每项与getColumnInfo()方法一一对应
     */
    @Override
    public List<String> getColumns() {
        // A new list is built on each call, so a caller may change the returned list without
        // affecting other callers.
        List<String> columns = new ArrayList<>();

        columns.add("id");
        columns.add("schoolId");
        columns.add("classRoomId");
        columns.add("teacherId");
        columns.add("title");
        columns.add("remark");
        columns.add("createAt");
        columns.add("totalMember");
        columns.add("userId");
        columns.add("batchNo");
        columns.add("leaderUserId");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // ArrayMap does not keep insertion order, so iterating this map need not match the
        // getColumns() order; look types up by column name.
        Map<String, String> columns = new ArrayMap<>();

        columns.put("id", "INTEGER");
        columns.put("schoolId", "INTEGER");
        columns.put("classRoomId", "INTEGER");
        columns.put("teacherId", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("remark", "TEXT");
        columns.put("createAt", "INTEGER");
        columns.put("totalMember", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("batchNo", "INTEGER");
        columns.put("leaderUserId", "INTEGER");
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
        // Builds, for example, "create table if not exists ts_group(  id INTEGER PRIMARY KEY, ...
        // leaderUserId INTEGER  ) WITHOUT ROWID ;". SQLite needs a declared primary key for a
        // WITHOUT ROWID table, so id must keep PRIMARY KEY. id gets no automatic value, and
        // bindInsertStatement always binds it.
        String sql = "create table if not exists ";
        sql += getTableName() + "( ";
        sql += " id INTEGER PRIMARY KEY, ";
        sql += " schoolId INTEGER, ";
        sql += " classRoomId INTEGER, ";
        sql += " teacherId INTEGER, ";
        sql += " title TEXT, ";
        sql += " remark TEXT, ";
        sql += " createAt INTEGER, ";
        sql += " totalMember INTEGER, ";
        sql += " userId INTEGER, ";
        sql += " batchNo INTEGER, ";
        sql += " leaderUserId INTEGER ";
        sql += " ) WITHOUT ROWID ;";

        return sql;
    }

    @Override
    public void prepare() {
        super.prepare();

        //检查表是否存在,不存在则创建
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSGroup o) {
        // The result reflects only the group row. If the base save fails, no references are saved
        // and false is returned. If it succeeds, the non-null class room, teacher and leader are
        // saved, but their own results are ignored.
        boolean result = true;
        boolean ret = super.saveWithRef(o);

        if (!ret) {
            result = false;
        } else {
            TSClassRoom classRoom = o.getClassRoom();
            if (classRoom != null) {
                TSClassRoomMapper.instance.saveWithRef(classRoom);
            }
            TSPerson teacher = o.getTeacher();
            if (teacher != null) {
                TSPersonMapper.instance.saveWithRef(teacher);
            }
            TSPerson leaderUser = o.getLeaderUser();
            if (leaderUser != null) {
                TSPersonMapper.instance.saveWithRef(leaderUser);
            }
        }

        return result;
    }

    @Override
    public boolean saveWithRef(List<TSGroup> list) {
        // Saves all groups through the base class first, then saves the references in three
        // batches, one call per reference kind instead of one call per group. Null references are
        // skipped, and a batch call still runs with an empty list when no group has that
        // reference.
        boolean result = true;
        boolean ret = super.saveWithRef(list);

        if (!ret) {
            result = false;
        } else {
            // Raw list reused for all three batches; clear() after each call keeps items out of
            // the next batch. A person who is both teacher and leader is saved twice, once in each
            // batch.
            List vars = new ArrayList<>();

            Timber.d("classRoom");
            for (int i = 0; i < list.size(); i++) {
                TSClassRoom classRoom = list.get(i).getClassRoom();
                if (classRoom != null) {
                    vars.add(classRoom);
                }
            }
            TSClassRoomMapper.instance.saveWithRef(vars);
            vars.clear();

            Timber.d("teacher");
            for (int i = 0; i < list.size(); i++) {
                TSPerson teacher = list.get(i).getTeacher();
                if (teacher != null) {
                    vars.add(teacher);
                }
            }
            TSPersonMapper.instance.saveWithRef(vars);
            vars.clear();

            Timber.d("leaderUser");
            for (int i = 0; i < list.size(); i++) {
                TSPerson leaderUser = list.get(i).getLeaderUser();
                if (leaderUser != null) {
                    vars.add(leaderUser);
                }
            }
            TSPersonMapper.instance.saveWithRef(vars);
            vars.clear();
        }

        return result;

    }

    /**
     * Returns false for null and for any delete that does not remove exactly one row, for example
     * when no row has this id. The statement is compiled on first use and reused afterwards; only
     * the id is bound.
     */
    public boolean delete(TSGroup o) {
        boolean result = false;
        if (o != null) {
            if (deleteStatement == null) {
                compileDeleteStatement();
            }

            deleteStatement.bindLong(1, o.getId());
            int recs = deleteStatement.executeUpdateDelete();
            if (recs != 1) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public TSGroup map(Cursor cursor, TSGroup o) {
        // Reuses the given object when one is passed, otherwise creates one. Only the eleven
        // stored columns are filled; classRoom, teacher and leaderUser are left as they are and
        // need wrapRef.
        if (o == null) {
            o = new TSGroup();
        }

        // A fresh cursor sits before the first row, so a single-row result can be mapped without
        // the caller moving it first.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        // Column indexes 0 to 10 follow the getColumns() order.
        o.setId(cursor.getLong(0));
        o.setSchoolId(cursor.getLong(1));
        o.setClassRoomId(cursor.getLong(2));
        o.setTeacherId(cursor.getLong(3));
        o.setTitle(cursor.getString(4));
        o.setRemark(cursor.getString(5));
        o.setCreateAt(cursor.getLong(6));
        o.setTotalMember(cursor.getInt(7));
        o.setUserId(cursor.getLong(8));
        o.setBatchNo(cursor.getInt(9));
        o.setLeaderUserId(cursor.getLong(10));
        return o;
    }

    /**
     * Collects the distinct classRoomId values in a set so that each class room is fetched once.
     * It loads them with a single getsWithRef call, then matches each group against the result by
     * id. For example, three groups with class room ids 5, 5 and 7 give one lookup for {5, 7}. A
     * group with no match keeps its current classRoom.
     */
    public void wrapRefClassRoom(List<TSGroup> list) {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            ids.add(item.getClassRoomId());
        }

        List<TSClassRoom> refList = TSClassRoomMapper.instance.getsWithRef(ids);
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSClassRoom targetItem = refList.get(j);
                if (targetItem.getId() == item.getClassRoomId()) {
                    item.setClassRoom(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Same batch pattern as wrapRefClassRoom, but the ids come from each group's userId and the
     * matched person is stored as the teacher.
     */
    public void wrapRefTeacher(List<TSGroup> list) {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            ids.add(item.getUserId());
        }

        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setTeacher(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Same batch pattern, keyed by leaderUserId, with the match stored as leaderUser.
     */
    public void wrapRefLeaderUser(List<TSGroup> list) {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            ids.add(item.getLeaderUserId());
        }

        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        for (int i = 0; i < list.size(); i++) {
            TSGroup item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getLeaderUserId()) {
                    item.setLeaderUser(targetItem);
                    break;
                }
            }
        }
    }

    @Override
    public void wrapRef(List<TSGroup> list) {
        // Returns before any lookup when the list is null or empty.
        if (list == null || list.size() == 0) {
            return;
        }

        wrapRefClassRoom(list);
        wrapRefTeacher(list);
        wrapRefLeaderUser(list);

    }

    /**
     * Fetches one class room by id and assigns the result, which replaces any classRoom already
     * set.
     */
    public void wrapRefClassRoom(TSGroup o) {
        Long id = o.getClassRoomId();

        if (id == null) {
            return;
        }

        TSClassRoom refItem = TSClassRoomMapper.instance.getWithRef(id);
        o.setClassRoom(refItem);
    }

    /**
     * Looks up the person by userId and assigns the result as the teacher.
     */
    public void wrapRefTeacher(TSGroup o) {
        Long id = o.getUserId();

        if (id == null) {
            return;
        }

        TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
        o.setTeacher(refItem);
    }

    public void wrapRefLeaderUser(TSGroup o) {
        Long id = o.getLeaderUserId();

        if (id == null) {
            return;
        }

        TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
        o.setLeaderUser(refItem);
    }

    @Override
    public void wrapRef(TSGroup o) {
        // A null group is ignored. Otherwise each of the three references is fetched with its own
        // single lookup.
        if (o == null) {
            return;
        }

        wrapRefClassRoom(o);
        wrapRefTeacher(o);
        wrapRefLeaderUser(o);

    }

}
