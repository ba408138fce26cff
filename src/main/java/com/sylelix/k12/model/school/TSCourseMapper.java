/*
 * Maps TSCourse objects to the ts_course table, supplying the SqliteMapper base with key column,
 * table name, columns, types, create SQL, binding and cursor mapping. bindInsertStatement,
 * getColumns, getTableCreateSql and map share one 13-column order. A course has no linked objects
 * here: saveWithRef only returns the base result, the list save is left to the base, and both
 * wrapRef overloads do nothing beyond their guards. The constructor stores itself in the static
 * instance field.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

/**
 * TSCourse table SqliteMapper
 */
public class TSCourseMapper extends SqliteMapper<TSCourse, Long>{
    /**
     * Static handle set by the constructor, null until a mapper is constructed.
     */
    public static TSCourseMapper instance;

    private static String pkColumn="id";
    public String getPkColumn() {
        return pkColumn;
    }

    private static String tableName="ts_course";
    public String getTableName() {
        return tableName;
    }

    /**
     * Public and mutable; getDbContextTag reads its current value.
     */
    public static String dbContextTag = "default";
    public String getDbContextTag() {
        return dbContextTag;
    }

    public TSCourseMapper(){
        super();
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSCourse o) {
            // Positions 1 to 13 match the order of getColumns, the create SQL and the cursor
            // indexes in map; a column change must be made in all four places.
            statement.bindLong(1, o.getId());
            statement.bindString(2, filterNull(o.getCourseNo()));
            statement.bindLong(3, o.getSchoolId());
            statement.bindLong(4, o.getSchoolYear());
            statement.bindLong(5, o.getTeacherId());
            statement.bindString(6, filterNull(o.getName()));
            statement.bindLong(7, o.getCreateAt());
            statement.bindLong(8, o.getUpdateAt());
            statement.bindLong(9, o.getTotalStudent());
            statement.bindLong(10, o.getTypeId());
            statement.bindLong(11, o.getIntrolAudio());
            statement.bindLong(12, o.getUserId());
            statement.bindLong(13, o.getCatalogId());
    }

    public List<String> getColumns() {
        List<String> columns=new ArrayList<String>();
        columns.add("id");
        columns.add("courseNo");
        columns.add("schoolId");
        columns.add("schoolYear");
        columns.add("teacherId");
        columns.add("name");
        columns.add("createAt");
        columns.add("updateAt");
        columns.add("totalStudent");
        columns.add("typeId");
        columns.add("introlAudio");
        columns.add("userId");
        columns.add("catalogId");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // ArrayMap iterates in key-hash order, so it gives each column's type but not its
        // position.
        Map<String, String> columns=new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("courseNo", "TEXT");
        columns.put("schoolId", "INTEGER");
        columns.put("schoolYear", "INTEGER");
        columns.put("teacherId", "INTEGER");
        columns.put("name", "TEXT");
        columns.put("createAt", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("totalStudent", "INTEGER");
        columns.put("typeId", "INTEGER");
        columns.put("introlAudio", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("catalogId", "INTEGER");
        return columns;
    }
    /**
     * id is the primary key that WITHOUT ROWID requires, and it is not auto-assigned in such a
     * table; "if not exists" makes repeated calls harmless.
     */
    public String getTableCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(getTableName());
        sb.append("( ");
        sb.append("id INTEGER PRIMARY KEY, ");
        sb.append("courseNo TEXT, ");
        sb.append("schoolId INTEGER, ");
        sb.append("schoolYear INTEGER, ");
        sb.append("teacherId INTEGER, ");
        sb.append("name TEXT, ");
        sb.append("createAt INTEGER, ");
        sb.append("updateAt INTEGER, ");
        sb.append("totalStudent INTEGER, ");
        sb.append("typeId INTEGER, ");
        sb.append("introlAudio INTEGER, ");
        sb.append("userId INTEGER, ");
        sb.append("catalogId INTEGER ");
        sb.append(") WITHOUT ROWID ;");
        return sb.toString();
    }

    /**
     * super.prepare() runs before the inherited dbContext is used to create the table.
     */
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * Returns the base result unchanged, because a course carries no linked objects to save
     * afterwards.
     */
    public boolean saveWithRef(TSCourse o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        return true;
    }

    /**
     * Reuses o or creates a new TSCourse, moves a cursor that is still before its first row onto
     * that row, then reads columns by fixed index 0 to 12 in getColumns order.
     */
    public TSCourse map(Cursor cursor, TSCourse o) {
        if(o==null){
            o = new TSCourse();
        }
        if(cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        {
            o.setId(cursor.getLong(0));
            o.setCourseNo(cursor.getString(1));
            o.setSchoolId(cursor.getInt(2));
            o.setSchoolYear(cursor.getInt(3));
            o.setTeacherId(cursor.getLong(4));
            o.setName(cursor.getString(5));
            o.setCreateAt(cursor.getLong(6));
            o.setUpdateAt(cursor.getLong(7));
            o.setTotalStudent(cursor.getInt(8));
            o.setTypeId(cursor.getInt(9));
            o.setIntrolAudio(cursor.getLong(10));
            o.setUserId(cursor.getLong(11));
            o.setCatalogId(cursor.getInt(12));
        }
        return o;
    }

    /**
     * Returns on null or empty input; a course has no references to load, so nothing else happens.
     */
    public void wrapRef(List<TSCourse> list) {
        if(list == null || list.size()==0){
            return;
        }

    }

    /**
     * Same as the list version: there are no references to attach.
     */
    public void wrapRef(TSCourse o) {
        if(o == null) {
            return;
        }

    }
}
