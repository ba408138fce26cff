/*
 * Persists TSContactRequest objects in the ts_contact_request table of an SQLCipher database
 * through the SqliteMapper base class. getColumns, the insert bind positions, the create-table SQL
 * and the cursor indices in map all share one column order, from id to updateDate, so a new column
 * must be added at the same spot in all four. The nested person is not a column: saveWithRef
 * writes it through TSPersonMapper.instance and wrapRef reads it back by userId, so that mapper
 * must be constructed first.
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

public class TSContactRequestMapper extends SqliteMapper<TSContactRequest, Long>  {

	/**
	 * Stays null until a mapper is constructed, then points at the most recently built one.
	 */
	public static TSContactRequestMapper instance;

	private static String pkColumn="id";
	private static String tableName="ts_contact_request";

    public static String dbContextTag="default";

    public TSContactRequestMapper() {
    	instance=this;
	}

	@Override
	protected void bindInsertStatement(SQLiteStatement statement, TSContactRequest o) {
		// Bind positions start at 1 and follow getColumns, so position n is read back at cursor
		// index n-1 in map.
		statement.bindLong(1, o.getId());
		statement.bindLong(2, o.getUserId());
		statement.bindLong(3, o.getFriendId());
		statement.bindLong(4, o.getAddDate());
		statement.bindLong(5, o.getConfirmed());
		statement.bindString(6,filterNull(o.getRemark()));
		statement.bindLong(7, o.getKindId());
		statement.bindLong(8, o.getUpdateDate());
		
	}
	@Override
	public List<String> getColumns(){
		List<String> columns=new ArrayList<>();
		columns.add("id");
		columns.add("userId");
		columns.add("friendId");
		columns.add("addDate");
		columns.add("confirmed");
		columns.add("remark");
		columns.add("kindId");
		columns.add("updateDate");
		return columns;
	}
	@Override
	public Map<String, String> getColumnInfo(){
		Map<String, String> columns=new ArrayMap<>();
		columns.put("id","INTEGER");
		columns.put("userId","INTEGER");
		columns.put("friendId","INTEGER");
		columns.put("addDate","INTEGER");
		columns.put("confirmed","INTEGER");
		columns.put("remark","TEXT");
		columns.put("kindId","INTEGER");
		columns.put("updateDate","INTEGER");
		return columns;
	}


	@Override
	public String getPkColumn(){
		return pkColumn;
	}

	@Override
	public String getTableName(){
		return tableName;
	}

    @Override
    public String getDbContextTag(){
        return dbContextTag;
    }

    @Override
	public String getTableCreateSql(){
		StringBuilder stmt=new StringBuilder();
		stmt.append("create table if not exists ts_contact_request(");
		stmt.append(" id INTEGER PRIMARY KEY");
		stmt.append(", userId INTEGER");
		stmt.append(", friendId INTEGER");
		stmt.append(", addDate INTEGER");
		stmt.append(", confirmed INTEGER");
		stmt.append(", remark TEXT");
		stmt.append(", kindId INTEGER");
		stmt.append(", updateDate INTEGER");
		stmt.append(" ) WITHOUT ROWID ;");
		return stmt.toString();
	}

	@Override
	public void prepare(){
		super.prepare();
        this.dbContext.initTable(this);
	}

	@Override
	public boolean saveWithRef(TSContactRequest o){
		boolean r=super.saveWithRef(o);
		if (!r) return false;
		TSPerson refItemPerson=o.getPerson();
		if(refItemPerson!=null){
			TSPersonMapper.instance.saveWithRef(refItemPerson);
		}

		return true;
	}

	@Override
	public boolean saveWithRef(List<TSContactRequest> list){
		boolean r=super.saveWithRef(list);
		if (!r) return false;
		{
			List<TSPerson> refList=new ArrayList<>();
            Timber.d("person");
			for (int i = 0; i <list.size() ; i++) {
				TSContactRequest item=list.get(i);
				TSPerson refItem=item.getPerson();
				if(refItem!=null){
					refList.add(refItem);
				}
			}
			TSPersonMapper.instance.saveWithRef(refList);
            refList.clear();
		}

		return true;
	}

	/**
	 * The delete statement is compiled on first use and then reused. The result is true only if
	 * exactly one row with this id was removed, so an unknown id gives false.
	 */
	public boolean delete(TSContactRequest o){
		boolean r=false;
		if(o==null) {
			return r;
		}
		if (deleteStatement==null){
			compileDeleteStatement();
		}
		deleteStatement.bindLong(1, o.getId());
        int recs=deleteStatement.executeUpdateDelete();
        if (recs==1) {
            r=true;
        }
		return r;
	}

	/**
	 * Fills the given object or a new one from the current row, moving to the first row when the
	 * cursor has not been positioned yet.
	 */
	public TSContactRequest map(Cursor cursor, TSContactRequest o){
		if (o==null) {
			o=new TSContactRequest();
		}

        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
		o.setId(cursor.getLong(0));
		o.setUserId(cursor.getLong(1));
		o.setFriendId(cursor.getLong(2));
		o.setAddDate(cursor.getLong(3));
		o.setConfirmed(cursor.getInt(4));
		o.setRemark(cursor.getString(5));
		o.setKindId(cursor.getInt(6));
		o.setUpdateDate(cursor.getLong(7));
		return o;
	}

	/**
	 * Collects distinct userIds so that one batch query serves the whole list. For userIds 5, 5
	 * and 9 the set is {5, 9}, and both requests with 5 get the same TSPerson. Items with no
	 * matching person keep their previous value.
	 */
	public void wrapRefPerson(List<TSContactRequest> list) {
		Set<Long> ids = new HashSet<Long>();
		for(int i=0;i<list.size();i++){
			TSContactRequest item=list.get(i);
			ids.add(item.getUserId());
		}
		List<TSPerson> refList= TSPersonMapper.instance.getsWithRef(ids);
		for(int i=0;i<list.size();i++){
			TSContactRequest item=list.get(i);
			for(int j=0;j<refList.size();j++){
				TSPerson refItem=refList.get(j);
				if(refItem.getId()==item.getUserId()){
					item.setPerson(refItem);
					break;
				}
			}
		}
	}

	/**
	 * An empty list returns before wrapRefPerson, so no query is made with an empty id set.
	 */
	public void wrapRef(List<TSContactRequest> list) {
		if (list==null || list.size()==0) {
            return;
        }
		wrapRefPerson(list);
	}

	public void wrapRefPerson(TSContactRequest o) {
		Long id=o.getUserId();
		if (id==null) return;
		TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
		o.setPerson(refItem);
	}

	public void wrapRef(TSContactRequest o) {
		if (o==null) return;
		wrapRefPerson(o);
	}
}
