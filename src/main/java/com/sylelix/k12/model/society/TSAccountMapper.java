/*
 * Persists TSAccount objects in the ts_account table and resolves their person and student
 * relations through TSPersonMapper.instance and TSStudentMapper.instance. Those mappers must
 * therefore exist before any save or wrap call. Only scalar fields and studentId are stored in the
 * account row; saving with references sends the person and student objects to their own mappers.
 * Reading works in reverse: map fills scalar fields from a cursor, then wrapRef attaches persons
 * looked up by the account's own id and students looked up by studentId.
 */
package com.sylelix.k12.model.society;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSStudentMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

import timber.log.Timber;

public class TSAccountMapper extends SqliteMapper<TSAccount, Long> {
    public static TSAccountMapper instance;
    private static String pkColumn = "id";
    private static String tableName = "ts_account";
    public static String dbContextTag = "default";
    public TSAccountMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement stmt, TSAccount o) {
        // Positions 1 to 12 follow getColumns order; studentId, at 12, is the only part of the
        // student relation kept in this row.
        stmt.bindLong(1, o.getId());
        stmt.bindString(2, filterNull(o.getLoginId()));
        stmt.bindLong(3, o.getLoginAt());
        stmt.bindLong(4, o.getUpdateAt());
        stmt.bindLong(5, o.getDeviceId());
        stmt.bindLong(6, o.getConfirmed());
        stmt.bindLong(7, o.getKindId());
        stmt.bindLong(8, o.getFamilyId());
        stmt.bindLong(9, o.getChatId());
        stmt.bindLong(10, o.getCreateUserId());
        stmt.bindLong(11, o.getLastOpAt());
        stmt.bindLong(12, o.getStudentId());

    }

    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("loginId");
        columns.add("loginAt");
        columns.add("updateAt");
        columns.add("deviceId");
        columns.add("confirmed");
        columns.add("kindId");
        columns.add("familyId");
        columns.add("chatId");
        columns.add("createUserId");
        columns.add("lastOpAt");
        columns.add("studentId");

        return columns;
    }

    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<>();
        columns.put("id", "INTEGER");
        columns.put("loginId", "TEXT");
        columns.put("loginAt", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("deviceId", "INTEGER");
        columns.put("confirmed", "INTEGER");
        columns.put("kindId", "INTEGER");
        columns.put("familyId", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("createUserId", "INTEGER");
        columns.put("lastOpAt", "INTEGER");
        columns.put("studentId", "INTEGER");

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
        // With WITHOUT ROWID the id is not assigned by SQLite, so every account must already carry
        // its id.
        return "create table if not exists ts_account( id INTEGER PRIMARY KEY, loginId TEXT, loginAt INTEGER, updateAt INTEGER, deviceId INTEGER, confirmed INTEGER, kindId INTEGER, familyId INTEGER, chatId INTEGER, createUserId INTEGER, lastOpAt INTEGER, studentId INTEGER ) WITHOUT ROWID ;";
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }

    @Override
    public TSAccount map(Cursor cursor, TSAccount o) {
        if (o == null) {
            o = new TSAccount();
        }
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        // Columns are read by position, 0 for id through 11 for studentId, in the same order as
        // getColumns and the binds.
        o.setId(cursor.getLong(0));
        o.setLoginId(cursor.getString(1));
        o.setLoginAt(cursor.getLong(2));
        o.setUpdateAt(cursor.getLong(3));
        o.setDeviceId(cursor.getLong(4));
        o.setConfirmed(cursor.getInt(5));
        o.setKindId(cursor.getInt(6));
        o.setFamilyId(cursor.getLong(7));
        o.setChatId(cursor.getLong(8));
        o.setCreateUserId(cursor.getLong(9));
        o.setLastOpAt(cursor.getInt(10));
        o.setStudentId(cursor.getLong(11));

        return o;
    }

    @Override
    public boolean saveWithRef(TSAccount o) {
        // The account row is written first; if that fails the method stops here and the related
        // objects are not saved. The returned value reflects only the account save, because the
        // person and student results are not checked.
        boolean ret = super.saveWithRef(o);
        if (!ret) {
            return false;
        }
        TSPerson person=o.getPerson();
        if(person!=null){
        	TSPersonMapper.instance.saveWithRef(person);
        }
        TSStudent student=o.getStudent();
        if(student!=null){
        	TSStudentMapper.instance.saveWithRef(student);
        }
        return ret;
    }
    @Override
    public boolean saveWithRef(List<TSAccount> list) {
        // Saves all accounts in one base call, then gathers the non-null persons and students into
        // one batch each, so each related mapper is called once per list rather than once per
        // account.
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

        List<TSStudent> students=new ArrayList<>();
        if(true) {
            Timber.d("student");
            for (int i = 0; i < list.size(); i++) {
                TSStudent item=list.get(i).getStudent();
                if (item != null) {
                    students.add(item);
                }
            }
            TSStudentMapper.instance.saveWithRef(students);
            students.clear();
        }
        return ret;
    }
    @Override
    public void wrapRef(List<TSAccount> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        wrapRefPerson(list);
        wrapRefStudent(list);
    }

    @Override
    public void wrapRef(TSAccount o) {
        if (o == null) {
            return;
        }
        wrapRefPerson(o);
        wrapRefStudent(o);
    }
    /**
     * Persons are keyed by the account's own id, not by a separate column. Ids go through a
     * HashSet so duplicates are fetched once; each account then takes the first person whose id
     * equals its id. Example: accounts 5 and 7 with only person 7 found gives account 7 that
     * person and leaves account 5's person as it was. The nested scan costs accounts times results
     * comparisons.
     */
    public void wrapRefPerson(List<TSAccount> list) {
	Set<Long> ids=new HashSet<>();
        for(int i=0;i<list.size();i++){
	   TSAccount item=list.get(i);
	   ids.add(item.getId());
	}
	List<TSPerson> refList=TSPersonMapper.instance.getsWithRef(ids);
        for(int i=0;i<list.size();i++){
	   TSAccount item=list.get(i);
	   for(int j=0;j<refList.size();j++){
		TSPerson targetItem=refList.get(j);
		if(targetItem.getId() == item.getId()){
		    item.setPerson(targetItem);
		    break;
		}
           }
        }
    }


    /**
     * Same matching as wrapRefPerson, but keyed by studentId; accounts whose studentId is still
     * the default 0 add 0 to the lookup set.
     */
    public void wrapRefStudent(List<TSAccount> list) {
	Set<Long> ids=new HashSet<>();
        for(int i=0;i<list.size();i++){
	   TSAccount item=list.get(i);
	   ids.add(item.getStudentId());
	}
	List<TSStudent> refList=TSStudentMapper.instance.getsWithRef(ids);
        for(int i=0;i<list.size();i++){
	   TSAccount item=list.get(i);
	   for(int j=0;j<refList.size();j++){
		TSStudent targetItem=refList.get(j);
		if(targetItem.getId() == item.getStudentId()){
		    item.setStudent(targetItem);
		    break;
		}
           }
        }
    }



    /**
     * Looks up one person by the account id and assigns the result unconditionally, so it replaces
     * any person already attached.
     */
    public void wrapRefPerson(TSAccount item) {
	Long id=item.getId();
	if(id != null){
		TSPerson refItem=TSPersonMapper.instance.getWithRef(id);
		item.setPerson(refItem);
	}
    }


    public void wrapRefStudent(TSAccount item) {
	Long id=item.getStudentId();
	if(id != null){
		// setStudent changes studentId only when the looked-up student is non-null.
		TSStudent refItem=TSStudentMapper.instance.getWithRef(id);
		item.setStudent(refItem);
	}
    }



}
