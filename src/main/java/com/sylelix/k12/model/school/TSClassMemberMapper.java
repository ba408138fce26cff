/*
 * Maps class-membership records between TSClassMember objects and the ts_class_member SQLite
 * table, and loads or saves the class room, person, parent and student objects each member links
 * to. The column list, insert binding, create SQL and cursor mapping all rely on the same fixed
 * column order. The saveWithRef overloads store the member rows through the base mapper first,
 * then pass any attached objects to the related mappers. The wrapRef overloads do the reverse,
 * filling those links from the stored ids. The list loaders batch one query per related type,
 * while the single-member loaders look each link up separately.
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

public class TSClassMemberMapper extends SqliteMapper<TSClassMember, Long> {
    /**
     * Set by the constructor, so it holds the most recently constructed mapper. Methods here
     * likewise reach TSClassRoomMapper, TSPersonMapper and TSStudentMapper through their instance
     * fields, so those mappers must already be constructed when saving or loading links.
     */
    public static TSClassMemberMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_class_member";
    /**
     * Public and non-final, so callers can change which database context tag getDbContextTag
     * reports.
     */
    public static String dbContextTag = "default";

    public TSClassMemberMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement preparedStmt, TSClassMember o) {
        // Parameter positions 1 to 10 follow the order in getColumns and in the create SQL, and
        // map reads cursor positions 0 to 9 in that same order. Adding or moving a column means
        // changing all four places together.
        preparedStmt.bindLong(1, o.getId());
        preparedStmt.bindLong(2, o.getClassRoomId());
        preparedStmt.bindLong(3, o.getStudentId());
        preparedStmt.bindLong(4, o.getStatusId());
        preparedStmt.bindLong(5, o.getCreateAt());
        preparedStmt.bindLong(6, o.getQuitAt());
        preparedStmt.bindLong(7, o.getFamilyId());
        preparedStmt.bindLong(8, o.getBadge());
        preparedStmt.bindLong(9, o.getUserId());
        preparedStmt.bindLong(10, o.getParentId());
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();

        columns.add("id");
        columns.add("classRoomId");
        columns.add("studentId");
        columns.add("statusId");
        columns.add("createAt");
        columns.add("quitAt");
        columns.add("familyId");
        columns.add("badge");
        columns.add("userId");
        columns.add("parentId");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();

        columns.put("id", "INTEGER");
        columns.put("classRoomId", "INTEGER");
        columns.put("studentId", "INTEGER");
        columns.put("statusId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("quitAt", "INTEGER");
        columns.put("familyId", "INTEGER");
        columns.put("badge", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("parentId", "INTEGER");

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
        // SQLite requires a declared PRIMARY KEY on a WITHOUT ROWID table, and id supplies it. IF
        // NOT EXISTS lets this run against a database that already has the table.
        String sql = String.format("create table if not exists %s(" +
                        " id INTEGER PRIMARY KEY, classRoomId INTEGER, studentId INTEGER, statusId INTEGER, createAt INTEGER, quitAt INTEGER, familyId INTEGER," +
                        " badge INTEGER, userId INTEGER, parentId INTEGER" +
                        " ) WITHOUT ROWID ;",
                tableName
        );
        return sql;
    }

    @Override
    public void prepare() {
        super.prepare();

        // Runs only after the base preparation, then hands this mapper to the database context's
        // initTable.
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSClassMember o) {
        // The member row is saved first. If that fails, none of its attached objects are saved.
        boolean ret = super.saveWithRef(o);
        if (ret == false) {
            return false;
        }

        // Each attached object is saved through its own mapper only when present. Their results
        // are ignored, so the method reports true once the member itself was saved.
        TSClassRoom classRoom = o.getClassRoom();
        if (classRoom != null) {
            TSClassRoomMapper.instance.saveWithRef(classRoom);
        }

        TSPerson person = o.getPerson();
        if (person != null) {
            TSPersonMapper.instance.saveWithRef(person);
        }

        TSPerson parent = o.getParent();
        if (parent != null) {
            TSPersonMapper.instance.saveWithRef(parent);
        }

        TSStudent student = o.getStudent();
        if (student != null) {
            TSStudentMapper.instance.saveWithRef(student);
        }

        return true;
    }

    @Override
    public boolean saveWithRef(List<TSClassMember> list) {
        // As in the single-member version, related objects are saved only after the member rows
        // succeed.
        boolean ret = super.saveWithRef(list);
        if (ret == false) {
            return false;
        }

        // One raw list is reused for every related type and cleared after each batch, so each
        // mapper receives only its own objects. For example, three members of which two carry a
        // class room produce a class-room batch of two.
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

        Timber.d("person");
        for (int i = 0; i < list.size(); i++) {
            TSPerson person = list.get(i).getPerson();
            if (person != null) {
                vars.add(person);
            }
        }
        // Person and parent are both TSPerson, and they go to TSPersonMapper in two separate
        // batches.
        TSPersonMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("parent");
        for (int i = 0; i < list.size(); i++) {
            TSPerson parent = list.get(i).getParent();
            if (parent != null) {
                vars.add(parent);
            }
        }
        TSPersonMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("student");
        for (int i = 0; i < list.size(); i++) {
            TSStudent student = list.get(i).getStudent();
            if (student != null) {
                vars.add(student);
            }
        }
        TSStudentMapper.instance.saveWithRef(vars);
        vars.clear();

        return true;
    }

    public boolean delete(TSClassMember o) {
        boolean result = false;

        if (o != null) {
            // The delete statement is compiled on first use and then reused, rebinding only the
            // id.
            if (deleteStatement == null) {
                compileDeleteStatement();
            }

            deleteStatement.bindLong(1, o.getId());
            int recs = deleteStatement.executeUpdateDelete();
            // Succeeds only when exactly one row was removed. An unknown id gives 0 rows and
            // false, and a null member also returns false.
            if (recs == 1) {
                result = true;
            }
        }

        return result;

    }

    @Override
    public TSClassMember map(Cursor cursor, TSClassMember o) {
        if (o == null) {
            o = new TSClassMember();
        }

        // A fresh cursor is moved onto its first row, so a single-row result can be mapped without
        // the caller positioning it. A cursor already on a row is read where it stands.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setClassRoomId(cursor.getLong(1));
        o.setStudentId(cursor.getLong(2));
        // statusId and badge are read as int, the other columns as long.
        o.setStatusId(cursor.getInt(3));
        o.setCreateAt(cursor.getLong(4));
        o.setQuitAt(cursor.getLong(5));
        o.setFamilyId(cursor.getLong(6));
        o.setBadge(cursor.getInt(7));
        o.setUserId(cursor.getLong(8));
        o.setParentId(cursor.getLong(9));

        return o;
    }

    public void wrapRefClassRoom(List<TSClassMember> list) {
        // Collecting ids in a set means a repeated class room is fetched once. Members with class
        // room ids 5, 5 and 7 lead to one getsWithRef call for {5, 7}.
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            ids.add(item.getClassRoomId());
        }
        List<TSClassRoom> refList = TSClassRoomMapper.instance.getsWithRef(ids);

        // Each member takes the first fetched class room whose id matches. A member with no match
        // keeps the class room it already had. The matching is a nested scan, costing members
        // times fetched rows.
        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSClassRoom targetItem = refList.get(j);
                if (targetItem.getId() == item.getClassRoomId()) {
                    item.setClassRoom(targetItem);
                    break;
                }
            }
        }
    }

    public void wrapRefPerson(List<TSClassMember> list) {
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            // The person link is resolved from userId, while the student link uses studentId in
            // wrapRefStudent.
            ids.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);

        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setPerson(targetItem);
                    break;
                }
            }
        }
    }

    public void wrapRefParent(List<TSClassMember> list) {
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            ids.add(item.getParentId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);

        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getParentId()) {
                    item.setParent(targetItem);
                    break;
                }
            }
        }
    }

    public void wrapRefStudent(List<TSClassMember> list) {
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            ids.add(item.getStudentId());
        }
        List<TSStudent> refList = TSStudentMapper.instance.getsWithRef(ids);

        for (int i = 0; i < list.size(); i++) {
            TSClassMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSStudent targetItem = refList.get(j);
                if (targetItem.getId() == item.getStudentId()) {
                    item.setStudent(targetItem);
                    break;
                }
            }
        }
    }

    @Override
    public void wrapRef(List<TSClassMember> list) {
        // A null or empty list returns before any lookup. Otherwise the four batch loaders each
        // issue one query for their related type.
        if (list == null || list.size() == 0) {
            return;
        }

        wrapRefClassRoom(list);

        wrapRefPerson(list);

        wrapRefParent(list);

        wrapRefStudent(list);
    }

    public void wrapRefClassRoom(TSClassMember o) {
        Long id = o.getClassRoomId();
        if (id != null) {
            // Unlike the list versions, each single-member loader does its own getWithRef lookup
            // and assigns whatever it returns.
            TSClassRoom refItem = TSClassRoomMapper.instance.getWithRef(id);
            o.setClassRoom(refItem);
        }
    }

    public void wrapRefPerson(TSClassMember o) {
        Long id = o.getUserId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setPerson(refItem);
        }
    }

    public void wrapRefParent(TSClassMember o) {
        Long id = o.getParentId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setParent(refItem);
        }
    }

    public void wrapRefStudent(TSClassMember o) {
        Long id = o.getStudentId();
        if (id != null) {
            TSStudent refItem = TSStudentMapper.instance.getWithRef(id);
            o.setStudent(refItem);
        }
    }

    @Override
    public void wrapRef(TSClassMember o) {
        // A null member is ignored. Otherwise four separate lookups fill the class room, person,
        // parent and student.
        if (o == null) {
            return;
        }

        wrapRefClassRoom(o);

        wrapRefPerson(o);

        wrapRefParent(o);

        wrapRefStudent(o);

    }


}
