/*
 * Persists homework review rows in an SQLite table and attaches each review's author as a
 * TSPerson. The create SQL, getColumns, the 1-based binds in bindInsertStatement and the 0-based
 * cursor reads in map all share one fixed column order. Saving and wrapping both hand person work
 * to TSPersonMapper.instance, so that mapper must already be constructed; list reads batch
 * distinct user ids into one person lookup.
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

public class TSHomeworkReviewMapper extends SqliteMapper<TSHomeworkReview, Long> {

    /**
     * Set by the constructor, so it points at the most recently constructed mapper and stays null
     * until one is built.
     */
    public static TSHomeworkReviewMapper instance;

    public TSHomeworkReviewMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSHomeworkReview item) {
        // Bind positions start at 1 and follow getColumns order; id is bound explicitly because in
        // a WITHOUT ROWID table the primary key is not generated.
        stmt.bindLong(1, item.getId());
        stmt.bindLong(2, item.getUserId());
        stmt.bindLong(3, item.getHomeworkMemberId());
        stmt.bindLong(4, item.getHomeworkId());
        stmt.bindLong(5, item.getUserKind());
        stmt.bindLong(6, item.getBadge());
        stmt.bindString(7, filterNull(item.getBody()));
        stmt.bindLong(8, item.getAddAt());
        stmt.bindLong(9, item.getToUserId());
        stmt.bindLong(10, item.getToStudentId());
        stmt.bindLong(11, item.getRoleKind());
        stmt.bindLong(12, item.getUpdateAt());
        stmt.bindLong(13, item.getSortOrder());
        stmt.bindString(14, filterNull(item.getRoleTilte()));
        stmt.bindLong(15, item.getIfDeleted());
    }

    @Override
    public List<String> getColumns() {

        // Reordering these names without also changing the bind positions and the cursor indices
        // in map shifts every field into the wrong column.
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("userId");
        columns.add("homeworkMemberId");
        columns.add("homeworkId");
        columns.add("userKind");
        columns.add("badge");
        columns.add("body");
        columns.add("addAt");
        columns.add("toUserId");
        columns.add("toStudentId");
        columns.add("roleKind");
        columns.add("updateAt");
        columns.add("sortOrder");
        columns.add("roleTilte");
        columns.add("ifDeleted");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {

        // ArrayMap does not keep insertion order, so this map is for looking up a column's SQL
        // type by name, not for column order.
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("homeworkMemberId", "INTEGER");
        columns.put("homeworkId", "INTEGER");
        columns.put("userKind", "INTEGER");
        columns.put("badge", "INTEGER");
        columns.put("body", "TEXT");
        columns.put("addAt", "INTEGER");
        columns.put("toUserId", "INTEGER");
        columns.put("toStudentId", "INTEGER");
        columns.put("roleKind", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("sortOrder", "INTEGER");
        columns.put("roleTilte", "TEXT");
        columns.put("ifDeleted", "INTEGER");

        return columns;
    }

    private static String pkColumn = "id";

    @Override
    public String getPkColumn() {
        return pkColumn;
    }

    private static String tableName = "ts_homework_review";

    @Override
    public String getTableName() {
        return tableName;
    }

    public static String dbContextTag = "default";

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        // WITHOUT ROWID needs an explicit PRIMARY KEY, which id provides; "if not exists" makes
        // repeated preparation harmless.
        return "create table if not exists ts_homework_review( id INTEGER PRIMARY KEY, userId INTEGER, homeworkMemberId INTEGER, homeworkId INTEGER, userKind INTEGER, badge INTEGER, body TEXT, addAt INTEGER, toUserId INTEGER, toStudentId INTEGER, roleKind INTEGER, updateAt INTEGER, sortOrder INTEGER, roleTilte TEXT, ifDeleted INTEGER ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        // Base preparation runs first, then this mapper, which supplies the table name and create
        // SQL, is passed to dbContext.initTable.
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public boolean saveWithRef(TSHomeworkReview item) {

        // The review row is saved first; if that fails the person is not touched and false is
        // returned.
        boolean ret = super.saveWithRef(item);
        if (!ret) {
            return false;
        }

        TSPerson person = item.getPerson();
        if (person != null) {
            // The person save's result is ignored, so true is returned even when only the review
            // row was stored.
            TSPersonMapper.instance.saveWithRef(person);
        }

        return true;
    }

    @Override
    public boolean saveWithRef(List<TSHomeworkReview> items) {

        boolean ret = super.saveWithRef(items);
        if (!ret) {
            return false;
        }

        // Persons are gathered so they reach TSPersonMapper in one batch call; reviews without a
        // person are skipped, and the call still happens with an empty list.
        List<TSPerson> person = new ArrayList<>();
        Timber.d("person");
        for (int i = 0; i < items.size(); i++) {
            TSPerson p = items.get(i).getPerson();
            if (p != null) {
                person.add(p);
            }
        }
        TSPersonMapper.instance.saveWithRef(person);
        person.clear();

        return true;
    }

    @Override
    public TSHomeworkReview map(Cursor c, TSHomeworkReview item) {

        if (item == null) {
            item = new TSHomeworkReview();
        }

        // A fresh cursor sits before its first row; moving it lets a single-row query be mapped
        // without the caller positioning it. Any other position is read as is.
        if (c.isBeforeFirst()) {
            c.moveToFirst();
        }

        // Indices 0 to 14 follow getColumns order, e.g. index 6 is body and index 13 is roleTilte.
        item.setId(c.getLong(0));
        item.setUserId(c.getLong(1));
        item.setHomeworkMemberId(c.getLong(2));
        item.setHomeworkId(c.getLong(3));
        item.setUserKind(c.getInt(4));
        item.setBadge(c.getInt(5));
        item.setBody(c.getString(6));
        item.setAddAt(c.getInt(7));
        item.setToUserId(c.getLong(8));
        item.setToStudentId(c.getLong(9));
        item.setRoleKind(c.getInt(10));
        item.setUpdateAt(c.getInt(11));
        item.setSortOrder(c.getInt(12));
        item.setRoleTilte(c.getString(13));
        item.setIfDeleted(c.getInt(14));

        return item;
    }

    public void wrapRefPerson(List<TSHomeworkReview> items) {

        // A set keeps each user id once: reviews with user ids 5, 5 and 7 give the lookup {5, 7}.
        Set<Long> rids = new HashSet<>();

        for (int i = 0; i < items.size(); i++) {
            TSHomeworkReview m = items.get(i);
            rids.add(m.getUserId());
        }

        List<TSPerson> targetItems = TSPersonMapper.instance.getsWithRef(rids);
        // Each review takes the first fetched person whose id equals its userId; a review with no
        // match keeps whatever person it had. Work grows with reviews times persons.
        for (int i = 0; i < items.size(); i++) {
            TSHomeworkReview m = items.get(i);
            for (int j = 0; j < targetItems.size(); j++) {
                TSPerson targetItem = targetItems.get(j);
                if (targetItem.getId() == m.getUserId()) {
                    m.setPerson(targetItem);
                    break;
                }
            }
        }

    }

    @Override
    public void wrapRef(List<TSHomeworkReview> items) {
        // Null or empty lists return early so no person lookup is made.
        if (items == null || items.size() == 0) {
            return;
        }
        this.wrapRefPerson(items);
    }

    public void wrapRefPerson(TSHomeworkReview item) {

        Long rid = item.getUserId();
        // A null user id leaves the review unchanged; otherwise the person field is replaced by
        // the lookup result.
        if (rid == null) {
            return;
        }
        TSPerson targetItem = TSPersonMapper.instance.getWithRef(rid);
        item.setPerson(targetItem);
    }

    @Override
    public void wrapRef(TSHomeworkReview item) {
        if (item == null) {
            return;
        }
        this.wrapRefPerson(item);
    }

}
