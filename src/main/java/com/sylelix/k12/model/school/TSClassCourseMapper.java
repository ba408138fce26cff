/*
 * Maps TSClassCourse objects to the ts_class_course table and back, and saves or loads their
 * course, class room, school, person and teacher through the other mappers' static instance
 * fields. bindInsertStatement binds twelve values in the order that getColumns, getTableCreateSql
 * and map also use, so these must change together. saveWithRef writes the class-course rows first
 * and the referenced objects after them. wrapRef goes the other way: it reads each row's foreign
 * ids and attaches the matching loaded objects. Every referenced mapper must already be
 * constructed before these calls, because they are reached through instance.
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

public class TSClassCourseMapper extends SqliteMapper<TSClassCourse, Long> {
    /**
     * The constructor assigns this, so it holds the most recently constructed mapper; other
     * mappers and callers reach this one through it.
     */
    public static TSClassCourseMapper instance = null;

    public TSClassCourseMapper() {
        super();

        instance = this;
    }

    /**
     * The key column; delete binds the item's id as its only parameter.
     */
    private static String pkColumn = "id";

    private static String tableName = "ts_class_course";

    /**
     * getDbContextTag returns this value. Because the field is public and static, changing it
     * affects every instance.
     */
    public static String dbContextTag = "default";

    @Override
    protected void bindInsertStatement(SQLiteStatement insertStatement, TSClassCourse item) {

        // Parameter indexes 1 to 12 follow the getColumns order with catalogId last. courseName
        // goes through filterNull before binding.
        insertStatement.bindLong(1, item.getId());
        insertStatement.bindLong(2, item.getClassRoomId());
        insertStatement.bindLong(3, item.getCourseId());
        insertStatement.bindString(4, filterNull(item.getCourseName()));
        insertStatement.bindLong(5, item.getSchoolYear());
        insertStatement.bindLong(6, item.getChatId());
        insertStatement.bindLong(7, item.getTeacherId());
        insertStatement.bindLong(8, item.getIfHead());
        insertStatement.bindLong(9, item.getUserId());
        insertStatement.bindLong(10, item.getCreateAt());
        insertStatement.bindLong(11, item.getSchoolId());
        insertStatement.bindLong(12, item.getCatalogId());
    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();

        columns.add("id");
        columns.add("classRoomId");
        columns.add("courseId");
        columns.add("courseName");
        columns.add("schoolYear");
        columns.add("chatId");
        columns.add("teacherId");
        columns.add("ifHead");
        columns.add("userId");
        columns.add("createAt");
        columns.add("schoolId");
        columns.add("catalogId");

        return columns;
    }

    /**
     * Gives the SQL type for each column name listed in getColumns; the names must match those in
     * getTableCreateSql.
     */
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();

        columns.put("id", "INTEGER");
        columns.put("classRoomId", "INTEGER");
        columns.put("courseId", "INTEGER");
        columns.put("courseName", "TEXT");
        columns.put("schoolYear", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("teacherId", "INTEGER");
        columns.put("ifHead", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("schoolId", "INTEGER");
        columns.put("catalogId", "INTEGER");

        return columns;
    }

    public String getPkColumn() {
        return pkColumn;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(getTableName()).append("( ");
        // SQLite requires a declared primary key on a WITHOUT ROWID table, so id must stay PRIMARY
        // KEY; the rows are then stored keyed by id.
        sb.append("id INTEGER PRIMARY KEY, ");
        sb.append("classRoomId INTEGER, ");
        sb.append("courseId INTEGER, ");
        sb.append("courseName TEXT, ");
        sb.append("schoolYear INTEGER, ");
        sb.append("chatId INTEGER, ");
        sb.append("teacherId INTEGER, ");
        sb.append("ifHead INTEGER, ");
        sb.append("userId INTEGER, ");
        sb.append("createAt INTEGER, ");
        sb.append("schoolId INTEGER, ");
        sb.append("catalogId INTEGER ");
        sb.append(") WITHOUT ROWID ;");

        return sb.toString();
    }

    @Override
    public void prepare() {
        // Runs the base preparation first, then asks the inherited dbContext to set up this
        // mapper's table.
        super.prepare();

        dbContext.initTable(this);

    }

    @Override
    public boolean saveWithRef(TSClassCourse item) {
        // The class-course row is saved first, and if that fails the referenced objects are left
        // untouched and false is returned. The results of the referenced saves are ignored, so
        // true reflects only this row.
        boolean ok = super.saveWithRef(item);
        if (!ok) {
            return false;
        }
        TSCourse course = item.getCourse();
        if (course != null) {
            TSCourseMapper.instance.saveWithRef(course);
        }
        TSClassRoom table3 = item.getClassRoom();
        if (table3 != null) {
            TSClassRoomMapper.instance.saveWithRef(table3);
        }
        TSSchool table2 = item.getSchool();
        if (table2 != null) {
            TSSchoolMapper.instance.saveWithRef(table2);
        }
        TSPerson table1 = item.getPerson();
        if (table1 != null) {
            TSPersonMapper.instance.saveWithRef(table1);
        }
        TSTeacher table4 = item.getTeacher();
        if (table4 != null) {
            TSTeacherMapper.instance.saveWithRef(table4);
        }
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSClassCourse> items) {
        // Same contract as the single-item save, but each kind of referenced object is gathered
        // across all items and saved in one batch call per mapper, five calls in all.
        boolean ok = super.saveWithRef(items);
        if (!ok) {
            return false;
        }
        // One raw list serves all five kinds, so it must be cleared after each batch or the next
        // mapper would receive objects of the previous type. A mapper still gets an empty list
        // when no item has that reference.
        List vars = new ArrayList<>();

        Timber.d("course");
        for (int i = 0; i < items.size(); i++) {
            TSClassCourse item = items.get(i);

            TSCourse course = item.getCourse();

            if (course != null) {
                vars.add(course);
            }
        }

        TSCourseMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("classRoom");
        for (int i = 0; i < items.size(); i++) {
            TSClassCourse item = items.get(i);

            TSClassRoom table3 = item.getClassRoom();

            if (table3 != null) {
                vars.add(table3);
            }
        }

        TSClassRoomMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("school");
        for (int i = 0; i < items.size(); i++) {
            TSClassCourse item = items.get(i);

            TSSchool table2 = item.getSchool();

            if (table2 != null) {
                vars.add(table2);
            }
        }

        TSSchoolMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("person");
        for (int i = 0; i < items.size(); i++) {
            TSClassCourse item = items.get(i);

            TSPerson table1 = item.getPerson();

            if (table1 != null) {
                vars.add(table1);
            }
        }

        TSPersonMapper.instance.saveWithRef(vars);
        vars.clear();

        Timber.d("teacher");
        for (int i = 0; i < items.size(); i++) {
            TSClassCourse item = items.get(i);

            TSTeacher table4 = item.getTeacher();

            if (table4 != null) {
                vars.add(table4);
            }
        }

        TSTeacherMapper.instance.saveWithRef(vars);
        vars.clear();

        return true;
    }

    /**
     * Binds only the id and returns true only when exactly one row was removed, so a null item or
     * an unknown id gives false. The delete statement is compiled on first use and reused
     * afterwards.
     */
    public boolean delete(TSClassCourse item) {
        boolean rc = false;
        if (item != null) {
            if (deleteStatement == null) {
                compileDeleteStatement();
            }

            deleteStatement.bindLong(1, item.getId());

            int recs = deleteStatement.executeUpdateDelete();
            if (recs == 1) {
                rc = true;
            }

        }
        return rc;
    }

    @Override
    public TSClassCourse map(Cursor cursor, TSClassCourse item) {
        // A passed-in object is reused, so its nested objects, which are not read from the row,
        // keep their earlier values.
        if (item == null)
            item = new TSClassCourse();
        // A fresh cursor sits before the first row; moving it lets a one-row query be mapped
        // without the caller stepping the cursor. Otherwise the current row is read.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        // Indexes 0 to 11 assume the query selected the columns in getColumns order.
        item.setId(cursor.getLong(0));
        item.setClassRoomId(cursor.getLong(1));
        item.setCourseId(cursor.getLong(2));
        item.setCourseName(cursor.getString(3));
        item.setSchoolYear(cursor.getInt(4));
        item.setChatId(cursor.getLong(5));
        item.setTeacherId(cursor.getLong(6));
        item.setIfHead(cursor.getInt(7));
        item.setUserId(cursor.getLong(8));
        item.setCreateAt(cursor.getLong(9));
        item.setSchoolId(cursor.getInt(10));
        item.setCatalogId(cursor.getInt(11));

        return item;
    }

    /**
     * Collects the course ids into a set so each id is fetched once, loads them in one call, then
     * scans the loaded list for each item. Example: ids 3, 3 and 8 fetch keys {3, 8}, and both
     * id-3 items get the course with id 3. An item whose id is not found keeps its current course.
     * The scan costs items times loaded courses.
     */
    public void wrapRefCourse(List<TSClassCourse> allItems) {
        Set<Long> keys = new HashSet<>();
        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            Long pk = item.getCourseId();
            keys.add(pk);
        }
        List<TSCourse> pitems = TSCourseMapper.instance.getsWithRef(keys);

        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            for (int j = 0; j < pitems.size(); j++) {
                TSCourse pitem = pitems.get(j);
                if (pitem.getId() == item.getCourseId()) {
                    item.setCourse(pitem);
                    break;
                }
            }
        }
    }

    public void wrapRefClassRoom(List<TSClassCourse> allItems) {
        Set<Long> keys = new HashSet<>();
        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            Long pk = item.getClassRoomId();
            keys.add(pk);
        }
        List<TSClassRoom> pitems = TSClassRoomMapper.instance.getsWithRef(keys);

        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            for (int j = 0; j < pitems.size(); j++) {
                TSClassRoom pitem = pitems.get(j);
                if (pitem.getId() == item.getClassRoomId()) {
                    item.setClassRoom(pitem);
                    break;
                }
            }
        }
    }

    /**
     * schoolId is an int, so the keys here are Integer rather than Long, and the school mapper is
     * queried with an Integer set.
     */
    public void wrapRefSchool(List<TSClassCourse> allItems) {
        Set<Integer> keys = new HashSet<>();
        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            Integer pk = item.getSchoolId();
            keys.add(pk);
        }
        List<TSSchool> pitems = TSSchoolMapper.instance.getsWithRef(keys);

        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            for (int j = 0; j < pitems.size(); j++) {
                TSSchool pitem = pitems.get(j);
                if (pitem.getId() == item.getSchoolId()) {
                    item.setSchool(pitem);
                    break;
                }
            }
        }
    }

    /**
     * Persons are matched by userId, because no separate person id field exists.
     */
    public void wrapRefPerson(List<TSClassCourse> allItems) {
        Set<Long> keys = new HashSet<>();
        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            Long pk = item.getUserId();
            keys.add(pk);
        }
        List<TSPerson> pitems = TSPersonMapper.instance.getsWithRef(keys);

        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            for (int j = 0; j < pitems.size(); j++) {
                TSPerson pitem = pitems.get(j);
                if (pitem.getId() == item.getUserId()) {
                    item.setPerson(pitem);
                    break;
                }
            }
        }
    }

    /**
     * Matching uses teacherId. setTeacher only stores the object and leaves teacherId unchanged.
     */
    public void wrapRefTeacher(List<TSClassCourse> allItems) {
        Set<Long> keys = new HashSet<>();
        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            Long pk = item.getTeacherId();
            keys.add(pk);
        }
        List<TSTeacher> pitems = TSTeacherMapper.instance.getsWithRef(keys);

        for (int i = 0; i < allItems.size(); i++) {
            TSClassCourse item = allItems.get(i);
            for (int j = 0; j < pitems.size(); j++) {
                TSTeacher pitem = pitems.get(j);
                if (pitem.getId() == item.getTeacherId()) {
                    item.setTeacher(pitem);
                    break;
                }
            }
        }
    }

    public void wrapRef(List<TSClassCourse> allItems) {

        // A null or empty list returns before any mapper is queried; after that, each of the five
        // passes makes one batched lookup.
        if (allItems == null || allItems.size() == 0) {
            return;
        }

        wrapRefCourse(allItems);
        wrapRefClassRoom(allItems);
        wrapRefSchool(allItems);
        wrapRefPerson(allItems);
        wrapRefTeacher(allItems);
    }

    /**
     * Looks up one course by courseId and assigns the result even if it is null, so a missing row
     * clears the attached course while courseName stays as it was.
     */
    public void wrapRefCourse(TSClassCourse item) {
        Long pk = item.getCourseId();
        if (pk != null) {
            TSCourse pitem = TSCourseMapper.instance.getWithRef(pk);
            item.setCourse(pitem);

        }
    }

    public void wrapRefClassRoom(TSClassCourse item) {
        Long pk = item.getClassRoomId();
        if (pk != null) {
            TSClassRoom pitem = TSClassRoomMapper.instance.getWithRef(pk);
            item.setClassRoom(pitem);

        }
    }

    public void wrapRefSchool(TSClassCourse item) {
        Integer pk = item.getSchoolId();
        if (pk != null) {
            TSSchool pitem = TSSchoolMapper.instance.getWithRef(pk);
            item.setSchool(pitem);

        }
    }

    public void wrapRefPerson(TSClassCourse item) {
        Long pk = item.getUserId();
        if (pk != null) {
            TSPerson pitem = TSPersonMapper.instance.getWithRef(pk);
            item.setPerson(pitem);

        }
    }

    public void wrapRefTeacher(TSClassCourse item) {
        Long pk = item.getTeacherId();
        if (pk != null) {
            TSTeacher pitem = TSTeacherMapper.instance.getWithRef(pk);
            item.setTeacher(pitem);

        }
    }

    /**
     * Makes five separate lookups, one per reference; for many items the list overload needs only
     * five batched queries in total.
     */
    public void wrapRef(TSClassCourse item) {
        if (item != null) {
            wrapRefCourse(item);
            wrapRefClassRoom(item);
            wrapRefSchool(item);
            wrapRefPerson(item);
            wrapRefTeacher(item);
        }
    }
}
