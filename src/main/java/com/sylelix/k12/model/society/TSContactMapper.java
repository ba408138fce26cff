/*
 * Persists TSContact objects in the ts_contact table and attaches the friend's TSPerson through
 * TSPersonMapper.instance when saving or reading with references. The contact row keeps only
 * scalar fields; the person is written by its own mapper and found again by friendId, not by the
 * contact's id. Bind positions, getColumns, getColumnInfo, the create statement and map share one
 * column order: 1 to 6 for binds and 0 to 5 for cursor reads.
 */
package com.sylelix.k12.model.society;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSContactMapper extends SqliteMapper<TSContact, Long> {
    /**
     * Static handle set by the constructor to the most recently built mapper.
     */
    public static TSContactMapper instance;
    private static String pkColumn = "id";
    private static String tableName = "ts_contact";
    public static String dbContextTag = "default";
    public TSContactMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSContact o) {
        stmt.bindLong(1, o.getId());
        stmt.bindLong(2, o.getUserId());
        stmt.bindLong(3, o.getFriendId());
        stmt.bindLong(4, o.getAddDate());
        stmt.bindLong(5, o.getOrderNo());
        stmt.bindString(6, filterNull(o.getRemark()));

    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("userId");
        columns.add("friendId");
        columns.add("addDate");
        columns.add("orderNo");
        columns.add("remark");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("friendId", "INTEGER");
        columns.put("addDate", "INTEGER");
        columns.put("orderNo", "INTEGER");
        columns.put("remark", "TEXT");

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
        // WITHOUT ROWID means ids are not generated here; each contact must arrive with its id
        // set.
        return "create table if not exists ts_contact( id INTEGER PRIMARY KEY, userId INTEGER, friendId INTEGER, addDate INTEGER, orderNo INTEGER, remark TEXT ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public TSContact map(Cursor cursor, TSContact o) {
        if (o == null) {
            o = new TSContact();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setUserId(cursor.getLong(1));
        o.setFriendId(cursor.getLong(2));
        o.setAddDate(cursor.getLong(3));
        o.setOrderNo(cursor.getInt(4));
        o.setRemark(cursor.getString(5));

        return o;
    }

    @Override
    public boolean saveWithRef(TSContact o) {
        // Writes the contact first and saves its person only if that succeeded; the result reports
        // the contact save alone.
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        TSPerson person=o.getPerson();
        if(person!=null){
        	TSPersonMapper.instance.saveWithRef(person);
        }
        return ret;
    }
    @Override
    public boolean saveWithRef(List<TSContact> list) {
        // Batches the non-null persons of all contacts into one TSPersonMapper call after the
        // contacts are saved; the batch can be empty.
        boolean ret = super.saveWithRef(list);
        if (!ret) {
            return false;
        }
        List<TSPerson> persons=new ArrayList<>();
        if(true) {
            Timber.d("person");
            for (int i = 0; i < list.size(); i++) {
                TSPerson item=list.get(i).getPerson();
                if (item != null) {
                    persons.add(item);
                }
            }
            TSPersonMapper.instance.saveWithRef(persons);
            persons.clear();
        }
        return ret;
    }
    @Override
    public void wrapRef(List<TSContact> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        wrapRefPerson(list);
    }

    @Override
    public void wrapRef(TSContact o) {
        if (o == null) {
            return;
        }
        wrapRefPerson(o);
    }
    /**
     * Collects distinct friend ids, loads their persons in one call, and gives each contact the
     * first person whose id equals its friendId. Two contacts with the same friendId, say 9, both
     * receive the single person 9; a contact with no match keeps whatever person it already held.
     */
    public void wrapRefPerson(List<TSContact> list) {
	Set<Long> ids=new HashSet<>();
        for(int i=0;i<list.size();i++){
	   TSContact item=list.get(i);
	   ids.add(item.getFriendId());
	}
	List<TSPerson> refList=TSPersonMapper.instance.getsWithRef(ids);
        for(int i=0;i<list.size();i++){
	   TSContact item=list.get(i);
	   for(int j=0;j<refList.size();j++){
		TSPerson targetItem=refList.get(j);
		if(targetItem.getId() == item.getFriendId()){
		    item.setPerson(targetItem);
		    break;
		}
           }
        }
    }



    /**
     * Assigns the looked-up person unconditionally, replacing any person already attached.
     */
    public void wrapRefPerson(TSContact item) {
	Long id=item.getFriendId();
	if(id != null){
		TSPerson refItem=TSPersonMapper.instance.getWithRef(id);
		item.setPerson(refItem);
	}
    }


}
