/*
 * Stores homework likes in the ts_homework_like table and rebuilds them from query rows, together
 * with the person behind each like. The insert bindings, getColumns, getColumnInfo, the create
 * statement and the positional reads in map share one order of eight fields, so a change to one
 * must be made to all. saveWithRef writes the like rows before passing persons to TSPersonMapper,
 * and wrapRef finds each like's person by its userId through that mapper's static instance.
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

public class TSHomeworkLikeMapper extends SqliteMapper<TSHomeworkLike,Long> {
    /**
     * Assigned in the constructor, so it refers to the last mapper built and is null before any is
     * built.
     */
    public static TSHomeworkLikeMapper instance;

    private static String pkColumn = "id";

    private static String tableName = "ts_homework_like";

    public static String dbContextTag = "default";

    public TSHomeworkLikeMapper() {
        instance = this;
    }

    /**
     * Positions 1 to 8 follow getColumns; the person is not a column and is saved only through
     * TSPersonMapper.
     */
    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSHomeworkLike obj) {
        stmt.bindLong(1, obj.getId());
        stmt.bindLong(2, obj.getHomeworkId());
        stmt.bindLong(3, obj.getMemberId());
        stmt.bindLong(4, obj.getUserId());
        stmt.bindLong(5, obj.getToUserId());
        stmt.bindLong(6, obj.getToStudentId());
        stmt.bindLong(7, obj.getUserKind());
        stmt.bindLong(8, obj.getCreateAt());
    }

    @Override
    public List<String> getColumns() {
        List<String> cols = new ArrayList<>();
        cols.add("id");
        cols.add("homeworkId");
        cols.add("memberId");
        cols.add("userId");
        cols.add("toUserId");
        cols.add("toStudentId");
        cols.add("userKind");
        cols.add("createAt");
        return cols;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columnMap = new ArrayMap<>();
        columnMap.put("id", "INTEGER");
        columnMap.put("homeworkId", "INTEGER");
        columnMap.put("memberId", "INTEGER");
        columnMap.put("userId", "INTEGER");
        columnMap.put("toUserId", "INTEGER");
        columnMap.put("toStudentId", "INTEGER");
        columnMap.put("userKind", "INTEGER");
        columnMap.put("createAt", "INTEGER");
        return  columnMap;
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

    /**
     * id is the declared primary key, which SQLite requires of a WITHOUT ROWID table.
     */
    @Override
    public String getTableCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ts_homework_like("
                + " id INTEGER PRIMARY KEY,"
                + " homeworkId INTEGER,"
                + " memberId INTEGER,"
                + " userId INTEGER,"
                + " toUserId INTEGER,"
                + " toStudentId INTEGER,"
                + " userKind INTEGER,"
                + " createAt INTEGER"
                + " ) WITHOUT ROWID ;");
        return sql.toString();
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    /**
     * The person is saved only after the like row succeeded; its own result is ignored, so true
     * reflects the like row alone.
     */
    @Override
    public boolean saveWithRef(TSHomeworkLike obj) {
        boolean ret = super.saveWithRef(obj);
        if (!ret) {
            return false;
        }
        TSPerson person = obj.getPerson();
        if (person != null) {
            TSPersonMapper.instance.saveWithRef(person);
        }
        return true;
    }

    @Override
    public boolean saveWithRef(List<TSHomeworkLike> objs) {
        boolean ret = super.saveWithRef(objs);
        if (!ret) {
            return false;
        }
        // Gathers every non-null person so TSPersonMapper receives one batch call; with no persons
        // it still receives an empty list.
        List<TSPerson> list = new ArrayList<>();

        Timber.d("person");
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkLike obj = objs.get(i);
            TSPerson person = obj.getPerson();
            if (person != null) {
                list.add(person);
            }
        }
        TSPersonMapper.instance.saveWithRef(list);
        list.clear();
        return true;
    }

    /**
     * Reads by position 0 to 7 in getColumns order, userKind as an int to match its field. A fresh
     * cursor is moved to its first row, and a passed-in object is filled in place.
     */
    @Override
    public TSHomeworkLike map(Cursor cursor, TSHomeworkLike obj) {
        if (obj == null) {
            obj = new TSHomeworkLike();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        int idx = 0;
        obj.setId(cursor.getLong(idx++));
        obj.setHomeworkId(cursor.getLong(idx++));
        obj.setMemberId(cursor.getLong(idx++));
        obj.setUserId(cursor.getLong(idx++));
        obj.setToUserId(cursor.getLong(idx++));
        obj.setToStudentId(cursor.getLong(idx++));
        obj.setUserKind(cursor.getInt(idx++));
        obj.setCreateAt(cursor.getLong(idx++));
        return obj;
    }

    /**
     * Each distinct userId is fetched once, then each like takes the first returned person with
     * the same id; likes with no match keep their current person. Matching is a nested scan, so
     * its cost grows with likes times persons.
     */
    public void wrapRefPerson(List<TSHomeworkLike> objs) {
        Set<Long> idSet = new HashSet<>();
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkLike obj = objs.get(i);
            idSet.add(obj.getUserId());
        }
        List<TSPerson> list = TSPersonMapper.instance.getsWithRef(idSet);
        for (int i = 0; i < objs.size(); i++) {
            TSHomeworkLike obj = objs.get(i);
            for (int j = 0; j < list.size(); j++) {
                TSPerson item = list.get(j);
                if (item.getId() == obj.getUserId()) {
                    obj.setPerson(item);
                    break;
                }
            }
        }
    }

    /**
     * A null or empty list returns without any lookup.
     */
    @Override
    public void wrapRef(List<TSHomeworkLike> objs) {
        if (objs == null || objs.size() == 0) {
            return;
        }
        wrapRefPerson(objs);
    }

    /**
     * The person is replaced by whatever getWithRef returns for the userId.
     */
    public void wrapRefPerson(TSHomeworkLike obj) {
        Long id = obj.getUserId();
        if (id != null) {
            TSPerson refObj = TSPersonMapper.instance.getWithRef(id);
            obj.setPerson(refObj);
        }
    }

    @Override
    public void wrapRef(TSHomeworkLike entity) {
        if (entity == null) {
            return;
        }
        wrapRefPerson(entity);
    }

}
