/*
 * Maps TSStudent objects to rows of the ts_student table in an SQLCipher database, on top of
 * SqliteMapper. Twelve columns keep one fixed order that the create SQL, getColumns, the insert
 * binding and the cursor reading share, so these must change together. Saving with references
 * writes the student row first, then hands attached persons and schools to their own mappers.
 * Wrapping goes the other way: it reads stored userId and schoolId values and loads the matching
 * objects. Other mappers are reached through static instance fields that their constructors set.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.model.society.TSSchoolMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSStudentMapper extends SqliteMapper<TSStudent, Long> {
    /**
     * Set by the constructor, so it points at the last mapper built and stays null until one
     * exists; other classes call through it.
     */
    public static TSStudentMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_student";

    public static String dbContextTag = "default";

    public TSStudentMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSStudent o) {
        // Positions 1 to 12 follow getColumns order; the classroom object itself is not written,
        // only the name and idNo strings copied from it.
        statement.bindLong(1, o.getId());
        statement.bindString(2, filterNull(o.getStudentNo()));
        statement.bindLong(3, o.getUserId());
        statement.bindLong(4, o.getSchoolId());
        statement.bindLong(5, o.getSchoolYear());
        statement.bindLong(6, o.getCreateAt());
        statement.bindLong(7, o.getClassRoomId());
        statement.bindLong(8, o.getUpdateAt());
        statement.bindLong(9, o.getStatusId());
        statement.bindLong(10, o.getFamilyId());
        statement.bindString(11, filterNull(o.getClassRoomName()));
        statement.bindString(12, filterNull(o.getClassRoomIdNo()));
    }

    @Override
    public List<String> getColumns() {
        List<String> cols = new ArrayList<>();
        cols.add("id");
        cols.add("studentNo");
        cols.add("userId");
        cols.add("schoolId");
        cols.add("schoolYear");
        cols.add("createAt");
        cols.add("classRoomId");
        cols.add("updateAt");
        cols.add("statusId");
        cols.add("familyId");
        cols.add("classRoomName");
        cols.add("classRoomIdNo");
        return cols;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> cols = new ArrayMap<>();
        cols.put("id", "INTEGER");
        cols.put("studentNo", "TEXT");
        cols.put("userId", "INTEGER");
        cols.put("schoolId", "INTEGER");
        cols.put("schoolYear", "INTEGER");
        cols.put("createAt", "INTEGER");
        cols.put("classRoomId", "INTEGER");
        cols.put("updateAt", "INTEGER");
        cols.put("statusId", "INTEGER");
        cols.put("familyId", "INTEGER");
        cols.put("classRoomName", "TEXT");
        cols.put("classRoomIdNo", "TEXT");
        return cols;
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
        StringBuilder builder = new StringBuilder();
        // WITHOUT ROWID makes SQLite key the rows by the declared primary key, id, which such a
        // table must have.
        builder.append("create table if not exists ").append(tableName).append("( ")
                .append("id INTEGER PRIMARY KEY, ").append("studentNo TEXT, ").append("userId INTEGER, ").append("schoolId INTEGER, ").append("schoolYear INTEGER, ").append("createAt INTEGER, ").append("classRoomId INTEGER, ").append("updateAt INTEGER, ").append("statusId INTEGER, ").append("familyId INTEGER, ").append("classRoomName TEXT, ").append("classRoomIdNo TEXT ").append(") WITHOUT ROWID ;");

        return builder.toString();
    }

    @Override
    public void prepare() {
        super.prepare();
        // Runs after the base preparation so the table is set up through dbContext for this
        // mapper.
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSStudent o) {
        boolean superbool = super.saveWithRef(o);
        // If the student row is not saved, the person and school are left untouched and false is
        // returned.
        if (!superbool) {
            return false;
        }
        TSPerson user = o.getUser();
        if (user != null) {
            TSPersonMapper.instance.saveWithRef(user);
        }
        TSSchool school = o.getSchool();
        if (school != null) {
            TSSchoolMapper.instance.saveWithRef(school);
        }
        // Returns true once the student row is saved, whatever the person and school saves return;
        // the classroom is not saved here.
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSStudent> os) {
        boolean superbool = super.saveWithRef(os);
        if (!superbool) {
            return false;
        }
        // Non-null users are gathered so the person mapper gets one batch call rather than one per
        // student; the list may be empty when no student carries a user.
        List<TSPerson> list = new ArrayList<>();
        Timber.d("user");
        for (int i = 0; i < os.size(); i++) {
            TSStudent o = os.get(i);
            TSPerson item = o.getUser();
            if (item != null) {
                list.add(item);
            }
        }
        TSPersonMapper.instance.saveWithRef(list);
        list.clear();

        // Same gathering for schools, again in a single batch call.
        List<TSSchool> schools = new ArrayList<>();
        Timber.d("school");
        for (int i = 0; i < os.size(); i++) {
            TSStudent o = os.get(i);
            TSSchool item = o.getSchool();
            if (item != null) {
                schools.add(item);
            }
        }
        TSSchoolMapper.instance.saveWithRef(schools);
        schools.clear();
        return true;
    }

    @Override
    public TSStudent map(net.sqlcipher.Cursor cursor, TSStudent o) {
        // Fills the passed object or a new one; a cursor still before its first row is moved
        // there, so a fresh cursor yields its first row and a moved one its current row.
        if (o == null) {
            o = new TSStudent();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Reads by position, so the query must return columns in getColumns order, 0 being id and
        // 11 classRoomIdNo.
        o.setId(cursor.getLong(0));
        o.setStudentNo(cursor.getString(1));
        o.setUserId(cursor.getLong(2));
        o.setSchoolId(cursor.getInt(3));
        o.setSchoolYear(cursor.getInt(4));
        o.setCreateAt(cursor.getLong(5));
        o.setClassRoomId(cursor.getLong(6));
        o.setUpdateAt(cursor.getLong(7));
        o.setStatusId(cursor.getInt(8));
        o.setFamilyId(cursor.getLong(9));
        o.setClassRoomName(cursor.getString(10));
        o.setClassRoomIdNo(cursor.getString(11));
        return o;
    }

    public void wrapRefUser(List<TSStudent> os) {
        //批量获取：本次的id集合，然后构造一个查询sql语句条件
        Set<Long> ids = new HashSet<>();
        //1.构造关联的id
        for (int i = 0; i < os.size(); i++) {
            TSStudent item = os.get(i);
            // The set drops repeats: userIds 5, 5, 9 give {5, 9}, so one batch query serves all
            // three students.
            ids.add(item.getUserId());
        }
        //2.批量获取
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        //3.拼接到主对象中
        for (int i = 0; i < os.size(); i++) {
            TSStudent item = os.get(i);
            // Each student takes the first fetched person whose id equals its userId; students
            // sharing a user get the same TSPerson object, and a student with no match keeps the
            // user it had.
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setUser(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * Same batch pattern as wrapRefUser, keyed by the int schoolId and filling school.
     */
    public void wrapRefSchool(List<TSStudent> os) {
        //批量获取：本次的id集合，然后构造一个查询sql语句条件
        Set<Integer> ids = new HashSet<>();
        //1.构造关联的id
        for (int i = 0; i < os.size(); i++) {
            TSStudent item = os.get(i);
            ids.add(item.getSchoolId());
        }
        //2.批量获取
        List<TSSchool> refList = TSSchoolMapper.instance.getsWithRef(ids);
        //3.拼接到主对象中
        for (int i = 0; i < os.size(); i++) {
            TSStudent item = os.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSSchool targetItem = refList.get(j);
                if (targetItem.getId() == item.getSchoolId()) {
                    item.setSchool(targetItem);
                    break;
                }
            }
        }
    }

    @Override
    public void wrapRef(List<TSStudent> os) {
        // A null or empty list returns before any id set is built or mapper called.
        if (os == null || os.size() == 0) {
            return;
        }
        wrapRefUser(os);
        wrapRefSchool(os);
    }

    /**
     * One person lookup for this student's userId; user is replaced by whatever the lookup
     * returns.
     */
    public void wrapRefUser(TSStudent o) {
        Long id = o.getUserId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setUser(refItem);
        }
    }

    /**
     * One school lookup by schoolId; school is replaced by whatever the lookup returns.
     */
    public void wrapRefSchool(TSStudent o) {
        Integer id = o.getSchoolId();
        if (id != null) {
            TSSchool refItem = TSSchoolMapper.instance.getWithRef(id);
            o.setSchool(refItem);
        }
    }

    @Override
    public void wrapRef(TSStudent o) {
        // Null is ignored; otherwise the user lookup runs before the school lookup, each as its
        // own query.
        if (o == null) {
            return;
        }
        wrapRefUser(o);
        wrapRefSchool(o);
    }
}
