/*
 * Maps TSTeacher objects to rows of the ts_teacher table, in the same way as the student mapper
 * but with eight columns. The create SQL, getColumns, the insert binding and the cursor reading
 * share one column order and must stay in step. Only the person is handled as a reference: saving
 * with references writes the teacher row and then the attached person, and wrapping loads persons
 * by userId. Classroom and course are neither stored nor loaded here.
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

public class TSTeacherMapper extends SqliteMapper<TSTeacher, Long> {

    /**
     * Set by the constructor to the last mapper built; null until one exists, and other classes
     * call through it.
     */
    public static TSTeacherMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_teacher";

    public static String dbContextTag = "default";

    public TSTeacherMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSTeacher o) {
        // Binds positions 1 to 8 in getColumns order; only scalar fields go into the row.
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getUserId());
        statement.bindString(3, filterNull(o.getTeacherNo()));
        statement.bindLong(4, o.getSchoolId());
        statement.bindLong(5, o.getSchoolYear());
        statement.bindLong(6, o.getCreateAt());
        statement.bindLong(7, o.getUpdateAt());
        statement.bindLong(8, o.getStatusId());
    }

    @Override
    public List<String> getColumns() {
        List<String> cols = new ArrayList<>();
        cols.add("id");
        cols.add("userId");
        cols.add("teacherNo");
        cols.add("schoolId");
        cols.add("schoolYear");
        cols.add("createAt");
        cols.add("updateAt");
        cols.add("statusId");
        return cols;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> cols = new ArrayMap<>();
        cols.put("id", "INTEGER");
        cols.put("userId", "INTEGER");
        cols.put("teacherNo", "TEXT");
        cols.put("schoolId", "INTEGER");
        cols.put("schoolYear", "INTEGER");
        cols.put("createAt", "INTEGER");
        cols.put("updateAt", "INTEGER");
        cols.put("statusId", "INTEGER");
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
        // WITHOUT ROWID keys rows by the declared primary key, id, which SQLite requires for such
        // a table.
        builder.append("create table if not exists ").append(tableName).append("( ")
                .append("id INTEGER PRIMARY KEY, ").append("userId INTEGER, ").append("teacherNo TEXT, ").append("schoolId INTEGER, ").append("schoolYear INTEGER, ").append("createAt INTEGER, ").append("updateAt INTEGER, ").append("statusId INTEGER ").append(") WITHOUT ROWID ;");

        return builder.toString();
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSTeacher o) {
        boolean superbool = super.saveWithRef(o);
        // The person is saved only if the teacher row was saved; after that the method returns
        // true whatever the person save returns.
        if (!superbool) {
            return false;
        }
        TSPerson user = o.getUser();
        if (user != null) {
            TSPersonMapper.instance.saveWithRef(user);
        }
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSTeacher> os) {
        boolean superbool = super.saveWithRef(os);
        if (!superbool) {
            return false;
        }
        // Non-null users are gathered into one batch call to the person mapper; the list may be
        // empty when no teacher carries a user.
        List<TSPerson> list = new ArrayList<>();
        Timber.d("user");
        for (int i = 0; i < os.size(); i++) {
            TSTeacher o = os.get(i);
            TSPerson item = o.getUser();
            if (item != null) {
                list.add(item);
            }
        }
        TSPersonMapper.instance.saveWithRef(list);
        list.clear();
        return true;
    }

    @Override
    public TSTeacher map(Cursor cursor, TSTeacher o) {
        // Fills the passed object or a new one; a cursor still before its first row is moved
        // there, so a fresh cursor yields its first row.
        if (o == null) {
            o = new TSTeacher();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Reads by position, so the query must return columns in getColumns order, 0 being id and
        // 7 statusId.
        o.setId(cursor.getLong(0));
        o.setUserId(cursor.getLong(1));
        o.setTeacherNo(cursor.getString(2));
        o.setSchoolId(cursor.getInt(3));
        o.setSchoolYear(cursor.getInt(4));
        o.setCreateAt(cursor.getLong(5));
        o.setUpdateAt(cursor.getLong(6));
        o.setStatusId(cursor.getInt(7));
        return o;
    }

    public void wrapRefUser(List<TSTeacher> os) {
        //批量获取：本次的id集合，然后构造一个查询sql语句条件
        Set<Long> ids = new HashSet<>();
        //1.构造关联的id
        for (int i = 0; i < os.size(); i++) {
            TSTeacher item = os.get(i);
            // The set drops repeats: userIds 3, 3, 7 give {3, 7}, so one batch query serves all
            // three teachers.
            ids.add(item.getUserId());
        }
        //2.批量获取
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        //3.拼接到主对象中
        for (int i = 0; i < os.size(); i++) {
            TSTeacher item = os.get(i);
            // Each teacher takes the first fetched person whose id equals its userId; teachers
            // sharing a user get the same TSPerson object, and one with no match keeps the user it
            // had.
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setUser(targetItem);
                    break;
                }
            }
        }
    }

    @Override
    public void wrapRef(List<TSTeacher> os) {
        // A null or empty list returns before any id set is built or the person mapper is called.
        if (os == null || os.size() == 0) {
            return;
        }
        wrapRefUser(os);
    }

    /**
     * One person lookup for this teacher's userId; user is replaced by whatever the lookup
     * returns.
     */
    public void wrapRefUser(TSTeacher o) {
        Long id = o.getUserId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            o.setUser(refItem);
        }
    }

    @Override
    public void wrapRef(TSTeacher o) {
        // Null is ignored; otherwise only the user is loaded, since the person is the only
        // reference this mapper handles.
        if (o == null) {
            return;
        }
        wrapRefUser(o);
    }

}
