/*
 * Maps class room records between TSClassRoom objects and the ts_class_room table of a SQLCipher
 * database, giving the SqliteMapper base the key column, table name, column list, column types,
 * create SQL, statement binding and cursor mapping. bindInsertStatement, getColumns,
 * getTableCreateSql and map all keep the same 18 columns in the same order: binding uses 1-based
 * positions and map reads 0-based cursor indexes. Saving with references also saves the room's
 * teacher through TSPersonMapper.instance. Wrapping fills the teacher by looking up persons whose
 * id equals the room's userId. The constructor publishes itself in the static instance field, so a
 * mapper must be built before that field is read.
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

/**
 * TSClassRoom table SqliteMapper
 */
public class TSClassRoomMapper extends SqliteMapper<TSClassRoom, Long>{
    /**
     * Static handle set by the constructor and null until one is built. Other code reaches this
     * mapper through it, the same way this class reaches TSPersonMapper.instance.
     */
    public static TSClassRoomMapper instance;

    private static String pkColumn="id";
    public String getPkColumn() {
        return pkColumn;
    }

    private static String tableName="ts_class_room";
    public String getTableName() {
        return tableName;
    }

    /**
     * Public and not final, so it can be reassigned; getDbContextTag returns whatever value it
     * holds at call time.
     */
    public static String dbContextTag = "default";
    public String getDbContextTag() {
        return dbContextTag;
    }

    public TSClassRoomMapper(){
        super();
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSClassRoom o) {
            // Positions 1 to 18 follow the order of getColumns and the create SQL. A new column
            // has to go in at the same position here, in both column methods, in the DDL and in
            // map.
            statement.bindLong(1, o.getId());
            statement.bindLong(2, o.getSchoolId());
            statement.bindLong(3, o.getSchoolYear());
            statement.bindLong(4, o.getGradeId());
            statement.bindLong(5, o.getClassNo());
            // Text fields pass through the base's filterNull before binding, while numeric getters
            // are bound directly.
            statement.bindString(6, filterNull(o.getCodeNo()));
            statement.bindString(7, filterNull(o.getIdNo()));
            statement.bindString(8, filterNull(o.getName()));
            // Only the teacher's id is stored in this row; the TSPerson object itself is saved
            // separately by saveWithRef.
            statement.bindLong(9, o.getTeacherId());
            statement.bindLong(10, o.getTotalStudent());
            statement.bindLong(11, o.getTotalTeacher());
            statement.bindLong(12, o.getCreateAt());
            statement.bindLong(13, o.getUpdateAt());
            statement.bindLong(14, o.getFlagId());
            statement.bindLong(15, o.getChatId());
            statement.bindLong(16, o.getUserId());
            statement.bindLong(17, o.getParentChatId());
            statement.bindString(18, filterNull(o.getSchoolName()));
    }

    /**
     * A new list is built on each call, so a caller may change it without affecting later calls.
     */
    public List<String> getColumns() {
        List<String> columns=new ArrayList<String>();
        columns.add("id");
        columns.add("schoolId");
        columns.add("schoolYear");
        columns.add("gradeId");
        columns.add("classNo");
        columns.add("codeNo");
        columns.add("idNo");
        columns.add("name");
        columns.add("teacherId");
        columns.add("totalStudent");
        columns.add("totalTeacher");
        columns.add("createAt");
        columns.add("updateAt");
        columns.add("flagId");
        columns.add("chatId");
        columns.add("userId");
        columns.add("parentChatId");
        columns.add("schoolName");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        // ArrayMap iterates in key-hash order rather than insertion order, so column position must
        // come from getColumns and not from this map.
        Map<String, String> columns=new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("schoolId", "INTEGER");
        columns.put("schoolYear", "INTEGER");
        columns.put("gradeId", "INTEGER");
        columns.put("classNo", "INTEGER");
        columns.put("codeNo", "TEXT");
        columns.put("idNo", "TEXT");
        columns.put("name", "TEXT");
        columns.put("teacherId", "INTEGER");
        columns.put("totalStudent", "INTEGER");
        columns.put("totalTeacher", "INTEGER");
        columns.put("createAt", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("flagId", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("parentChatId", "INTEGER");
        columns.put("schoolName", "TEXT");
        return columns;
    }
    /**
     * With "if not exists", repeated calls do no harm. WITHOUT ROWID requires the PRIMARY KEY
     * declared on id. In such a table, INTEGER PRIMARY KEY is not a rowid alias, so ids are not
     * assigned automatically, and bindInsertStatement always supplies id.
     */
    public String getTableCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(getTableName());
        sb.append("( ");
        sb.append("id INTEGER PRIMARY KEY, ");
        sb.append("schoolId INTEGER, ");
        sb.append("schoolYear INTEGER, ");
        sb.append("gradeId INTEGER, ");
        sb.append("classNo INTEGER, ");
        sb.append("codeNo TEXT, ");
        sb.append("idNo TEXT, ");
        sb.append("name TEXT, ");
        sb.append("teacherId INTEGER, ");
        sb.append("totalStudent INTEGER, ");
        sb.append("totalTeacher INTEGER, ");
        sb.append("createAt INTEGER, ");
        sb.append("updateAt INTEGER, ");
        sb.append("flagId INTEGER, ");
        sb.append("chatId INTEGER, ");
        sb.append("userId INTEGER, ");
        sb.append("parentChatId INTEGER, ");
        sb.append("schoolName TEXT ");
        sb.append(") WITHOUT ROWID ;");
        return sb.toString();
    }

    /**
     * dbContext is inherited and used only after super.prepare() has run; initTable receives this
     * mapper so it can read the table name and create SQL above.
     */
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * The room is saved first. If that fails, false is returned and the teacher is not touched.
     * Otherwise a non-null teacher is saved through TSPersonMapper.instance. That call's result is
     * ignored, so true comes back even if the teacher save fails.
     */
    public boolean saveWithRef(TSClassRoom o) {
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        {
            TSPerson item= o.getTeacher();
            if(item!=null){
                TSPersonMapper.instance.saveWithRef(item);
            }
        }
        return true;
    }

    /**
     * After the base saves every room, the non-null teachers are gathered into one list and saved
     * in a single TSPersonMapper call. A teacher shared by several rooms is added once per room.
     * An empty input still makes that call, with an empty list. The base's result is returned.
     */
    public boolean saveWithRef(List<TSClassRoom> list) {
        boolean ret = super.saveWithRef(list);
        if (ret) {
            {
                List<TSPerson> subList = new ArrayList<TSPerson>();
                Timber.d("teacher");
                for(int i=0; i<list.size(); i++) {
                    TSClassRoom o = list.get(i);
                    TSPerson item = o.getTeacher();
                    if(item!=null){
                        subList.add(item);
                    }
                }
                TSPersonMapper.instance.saveWithRef(subList);
                subList.clear();
            }
        }
        return ret;
    }

    /**
     * Reuses o when given, otherwise creates a new TSClassRoom. Columns are read by fixed index 0
     * to 17, so the query must return them in getColumns order. The cursor must hold a row: a
     * cursor positioned before the first row is first moved onto it.
     */
    public TSClassRoom map(Cursor cursor, TSClassRoom o) {
        if(o==null){
            o = new TSClassRoom();
        }
        if(cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        {
            o.setId(cursor.getLong(0));
            o.setSchoolId(cursor.getInt(1));
            o.setSchoolYear(cursor.getInt(2));
            o.setGradeId(cursor.getInt(3));
            o.setClassNo(cursor.getInt(4));
            o.setCodeNo(cursor.getString(5));
            o.setIdNo(cursor.getString(6));
            o.setName(cursor.getString(7));
            o.setTeacherId(cursor.getLong(8));
            o.setTotalStudent(cursor.getInt(9));
            o.setTotalTeacher(cursor.getInt(10));
            o.setCreateAt(cursor.getLong(11));
            o.setUpdateAt(cursor.getLong(12));
            o.setFlagId(cursor.getInt(13));
            o.setChatId(cursor.getLong(14));
            o.setUserId(cursor.getLong(15));
            o.setParentChatId(cursor.getLong(16));
            o.setSchoolName(cursor.getString(17));
        }
        return o;
    }
//#region wrapTeacher
    public void wrapRefTeacher(List<TSClassRoom> list){
        // Distinct userIds are collected into a set, so rooms sharing one are fetched once. For
        // example, rooms with userIds 5, 5 and 7 give {5, 7}, a single getsWithRef call, and the
        // same TSPerson set on both rooms with 5. Each room then searches the fetched list
        // linearly, for rooms × persons comparisons. A room with no match keeps its current
        // teacher.
        Set<Long> ids=new HashSet<Long>();
        for(int i=0; i<list.size(); i++) {
            TSClassRoom item = list.get(i);
            ids.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
        for(int i=0; i<list.size(); i++) {
            TSClassRoom item = list.get(i);
            for(int j=0; j<refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if(targetItem.getId() == item.getUserId()){
                    item.setTeacher(targetItem);
                    break;
                }
            }
        }
    }

    /**
     * An early return on null or empty input skips the person lookup entirely.
     */
    public void wrapRef(List<TSClassRoom> list) {
        if(list == null || list.size()==0){
            return;
        }

        wrapRefTeacher(list);

    }

    public void wrapRefTeacher(TSClassRoom o){
        // Fetches one person by userId and sets whatever getWithRef returns. Unlike the list
        // version, which skips rooms without a match, this replaces the teacher on every call.
        Long id = o.getUserId();
        if(id == null) {
            return;
        }
        TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
        o.setTeacher(refItem);
    }

    public void wrapRef(TSClassRoom o) {
        // Null input is ignored so callers can pass a lookup result straight in.
        if(o == null) {
            return;
        }

        wrapRefTeacher(o);

    }
//#endregion
}
