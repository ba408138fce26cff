/*
 * Persists TSFamily objects in the ts_family table through the SqliteMapper base class.
 * getColumns, the bind positions, the create-table SQL and the indices in map share one column
 * order, from id to contactUserId, and must change together. No related rows are followed:
 * saveWithRef writes only the family row, and both wrapRef methods return without loading mother
 * or father.
 */
package com.sylelix.k12.model.society;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSFamilyMapper extends SqliteMapper<TSFamily, Long>  {

	/**
	 * Points at the most recently constructed mapper; null before the first construction.
	 */
	public static TSFamilyMapper instance;

	private static String pkColumn="id";
	private static String tableName="ts_family";

    public static String dbContextTag="default";

    public TSFamilyMapper() {
    	instance=this;
	}

	@Override
	protected void bindInsertStatement(SQLiteStatement statement, TSFamily o) {
		// Positions 1 to 8 follow getColumns; totalMember is an int widened to long for bindLong.
		statement.bindLong(1, o.getId());
		statement.bindLong(2, o.getMotherId());
		statement.bindLong(3, o.getFatherId());
		statement.bindLong(4, o.getTotalMember());
		statement.bindLong(5, o.getCreateAt());
		statement.bindLong(6, o.getChatId());
		statement.bindLong(7, o.getCreateUserId());
		statement.bindLong(8, o.getContactUserId());
		
	}
	@Override
	public List<String> getColumns(){
		List<String> columns=new ArrayList<>();
		columns.add("id");
		columns.add("motherId");
		columns.add("fatherId");
		columns.add("totalMember");
		columns.add("createAt");
		columns.add("chatId");
		columns.add("createUserId");
		columns.add("contactUserId");
		return columns;
	}
	@Override
	public Map<String, String> getColumnInfo(){
		Map<String, String> columns=new ArrayMap<>();
		columns.put("id","INTEGER");
		columns.put("motherId","INTEGER");
		columns.put("fatherId","INTEGER");
		columns.put("totalMember","INTEGER");
		columns.put("createAt","INTEGER");
		columns.put("chatId","INTEGER");
		columns.put("createUserId","INTEGER");
		columns.put("contactUserId","INTEGER");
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

    /**
     * WITHOUT ROWID relies on id being the primary key; repeated prepare calls leave an existing
     * table unchanged.
     */
    @Override
	public String getTableCreateSql(){
		StringBuilder stmt=new StringBuilder();
		stmt.append("create table if not exists ts_family(");
		stmt.append(" id INTEGER PRIMARY KEY");
		stmt.append(", motherId INTEGER");
		stmt.append(", fatherId INTEGER");
		stmt.append(", totalMember INTEGER");
		stmt.append(", createAt INTEGER");
		stmt.append(", chatId INTEGER");
		stmt.append(", createUserId INTEGER");
		stmt.append(", contactUserId INTEGER");
		stmt.append(" ) WITHOUT ROWID ;");
		return stmt.toString();
	}

	@Override
	public void prepare(){
		super.prepare();
        this.dbContext.initTable(this);
	}

	/**
	 * Returns the base save result unchanged, since no nested rows are saved here.
	 */
	@Override
	public boolean saveWithRef(TSFamily o){
		boolean r=super.saveWithRef(o);
		if (!r) return false;
		return true;
	}

	/**
	 * Reads columns 0 to 7 by position, so the query must select them in getColumns order;
	 * totalMember is read as an int to match its field.
	 */
	public TSFamily map(Cursor cursor, TSFamily o){
		if (o==null) {
			o=new TSFamily();
		}

        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
		o.setId(cursor.getLong(0));
		o.setMotherId(cursor.getLong(1));
		o.setFatherId(cursor.getLong(2));
		o.setTotalMember(cursor.getInt(3));
		o.setCreateAt(cursor.getLong(4));
		o.setChatId(cursor.getLong(5));
		o.setCreateUserId(cursor.getLong(6));
		o.setContactUserId(cursor.getLong(7));
		return o;
	}

	/**
	 * Only guards against null; there is no reference to load.
	 */
	public void wrapRef(TSFamily o) {
        if (o==null) return;
    }

	public void wrapRef(List<TSFamily> list) {
		if (list==null || list.size()==0) {
            return;
        }
	}

}
