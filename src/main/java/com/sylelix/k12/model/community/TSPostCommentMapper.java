/*
 * Maps post comments to the ts_post_comment table and links each comment to its author, a
 * TSPerson, through TSPersonMapper.instance. Saving writes the comment rows first and then the
 * attached authors. Loading with wrapRef fills each comment's user from its userId. Both paths
 * reach TSPersonMapper through its static instance, so a TSPersonMapper must be constructed before
 * they run. Field order is shared by getColumns, the create SQL, bindInsertStatement and map, and
 * must stay aligned.
 */
package com.sylelix.k12.model.community;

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

public class TSPostCommentMapper extends SqliteMapper<TSPostComment, Long> {

    public TSPostCommentMapper() {
        // The last mapper built replaces any earlier one in the static field.
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSPostComment po) {
        // Slots 1 to 6 match the getColumns order, and map reads the same fields back from cursor
        // indexes 0 to 5.
        statement.bindLong(1, po.getId());
        statement.bindLong(2, po.getPostId());
        statement.bindLong(3, po.getUserId());
        statement.bindString(4, filterNull(po.getBody()));
        statement.bindString(5, filterNull(po.getFileIds()));
        statement.bindLong(6, getDate(po.getCreateAt()));
    }

    public static TSPostCommentMapper instance;

    private static String pkColumn = "id";
    private static String tableName = "ts_post_comment";
    public static String dbContextTag = "default";

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<>();
        columns.add("id");
        columns.add("postId");
        columns.add("userId");
        columns.add("body");
        columns.add("fileIds");
        columns.add("createAt");
        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new android.support.v4.util.ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("postId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("body", "TEXT");
        columns.put("fileIds", "TEXT");
        columns.put("createAt", "INTEGER");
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
        return "create table if not exists ts_post_comment(" +
"id INTEGER PRIMARY KEY," +
"postId INTEGER," +
"userId INTEGER," +
"body TEXT," +
"fileIds TEXT," +
"createAt INTEGER" +
") WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    public boolean saveWithRef(TSPostComment o) {
        boolean ret = super.saveWithRef(o);
        // If the comment row was not saved, its author is not written either.
        if (!ret)
        {
            return false;
        }
        TSPerson user = o.getUser();
        if (user != null) {
            // The author's save result is not checked: true is returned once the comment itself is
            // saved.
            TSPersonMapper.instance.saveWithRef(user);
        }

        return true;
    }

    public boolean saveWithRef(List<TSPostComment> list) {
        boolean ret = super.saveWithRef(list);
        if (!ret)
        {
            return false;
        }
        // Authors are gathered so that all of them go to TSPersonMapper in one list call instead
        // of one call per comment. Comments with no attached user are skipped.
        List<TSPerson> user = new ArrayList<>();
        Timber.d("user");
        for (int i = 0; i< list.size(); i++) {
            TSPostComment item = list.get(i);
            TSPerson itemUser = item.getUser();
            if (itemUser != null) {
                user.add(itemUser);
            }
        }
        // This runs even when no comment carried a user, in which case it passes an empty list.
        TSPersonMapper.instance.saveWithRef(user);
        user.clear();

        return true;
    }

    @Override
    public TSPostComment map(Cursor cursor, TSPostComment po) {
        if (po == null) {
            po = new TSPostComment();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        po.setId(cursor.getLong(0));
        po.setPostId(cursor.getLong(1));
        po.setUserId(cursor.getLong(2));
        po.setBody(cursor.getString(3));
        po.setFileIds(cursor.getString(4));
        po.setCreateAt(getDate(cursor, 5));
        return po;
    }


    public void wrapRef(List<TSPostComment> list) {
        if (list == null || list.size() == 0)
        {
            return;
        } 
        wrapRefUser(list);
    }
    

    public void wrapRefUser(List<TSPostComment> list) {

        // A set collapses repeated authors. Comments by users 7, 7 and 9 give ids {7, 9}, which
        // are fetched with a single getsWithRef call.
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            TSPostComment item = list.get(i);
            Long id = item.getUserId();
            ids.add(id);
        }

        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);

        // Each comment takes the first fetched person whose id equals its userId. A comment with
        // no match keeps whatever user it already had. The scan costs comments times fetched
        // persons.
        for (int i = 0; i < list.size(); i++) {
            TSPostComment item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setUser(targetItem);
                    break;
                }
            }
        }
    }
    
    public void wrapRef(TSPostComment item) {

        if (item == null)
        {
            return;
        } 
        wrapRefUser(item);
    }
    

    public void wrapRefUser(TSPostComment item) {

        Long id = item.getUserId();
        // A null userId leaves the user untouched. Otherwise there is one lookup per comment, so
        // for many comments the list overload issues fewer queries.
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            item.setUser(refItem);
        }
    }

}
