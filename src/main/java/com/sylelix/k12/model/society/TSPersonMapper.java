/*
 * Persists TSPerson objects in the ts_person table through the SqliteMapper base class, with 27
 * columns from id to nickId. getColumns, the bind positions, the create-table SQL and the cursor
 * indices in map must stay aligned, so a column added in one place must be added at the same spot
 * in all four. TSContactRequestMapper uses the static instance to save nested persons and to load
 * them back by userId. This mapper follows no references of its own.
 */
package com.sylelix.k12.model.society;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteStatement;

public class TSPersonMapper extends SqliteMapper<TSPerson, Long>  {

	/**
	 * Null until a mapper is constructed. TSContactRequestMapper dereferences it without a check,
	 * so this mapper must exist before contact requests are saved or wrapped.
	 */
	public static TSPersonMapper instance;

	private static String pkColumn="id";
	private static String tableName="ts_person";

    public static String dbContextTag="default";

    public TSPersonMapper() {
    	instance=this;
	}

	@Override
	protected void bindInsertStatement(SQLiteStatement statement, TSPerson o) {
		// Bind position n matches getColumns index n-1 and cursor index n-1; for example, street
		// is bound at 16 and read at 15.
		statement.bindLong(1, o.getId());
		// Every text field passes through filterNull before bindString; numbers go through
		// bindLong, which widens the int fields.
		statement.bindString(2,filterNull(o.getChsCode()));
		statement.bindString(3,filterNull(o.getName()));
		statement.bindLong(4, o.getStatusId());
		statement.bindString(5,filterNull(o.getEmail()));
		statement.bindString(6,filterNull(o.getMobile()));
		statement.bindString(7,filterNull(o.getPhoneNo()));
		statement.bindLong(8, o.getIconId());
		statement.bindString(9,filterNull(o.getQq()));
		statement.bindString(10,filterNull(o.getWxid()));
		statement.bindLong(11, o.getCreateAt());
		statement.bindLong(12, o.getUpdateAt());
		statement.bindLong(13, o.getLoginAt());
		statement.bindLong(14, o.getProvinceId());
		statement.bindLong(15, o.getCityId());
		statement.bindString(16,filterNull(o.getStreet()));
		statement.bindLong(17, o.getBirthday());
		statement.bindLong(18, o.getGender());
		statement.bindLong(19, o.getFamilyId());
		statement.bindLong(20, o.getSignupFrom());
		statement.bindString(21,filterNull(o.getFamilyName()));
		statement.bindString(22,filterNull(o.getFirstName()));
		statement.bindString(23,filterNull(o.getInitialCs()));
		statement.bindLong(24, o.getTotalFriend());
		statement.bindLong(25, o.getTotalFriendRequest());
		statement.bindString(26,filterNull(o.getSignature()));
		statement.bindLong(27, o.getNickId());
		
	}
	@Override
	public List<String> getColumns(){
		List<String> columns=new ArrayList<>();
		columns.add("id");
		columns.add("chsCode");
		columns.add("name");
		columns.add("statusId");
		columns.add("email");
		columns.add("mobile");
		columns.add("phoneNo");
		columns.add("iconId");
		columns.add("qq");
		columns.add("wxid");
		columns.add("createAt");
		columns.add("updateAt");
		columns.add("loginAt");
		columns.add("provinceId");
		columns.add("cityId");
		columns.add("street");
		columns.add("birthday");
		columns.add("gender");
		columns.add("familyId");
		columns.add("signupFrom");
		columns.add("familyName");
		columns.add("firstName");
		columns.add("initialCs");
		columns.add("totalFriend");
		columns.add("totalFriendRequest");
		columns.add("signature");
		columns.add("nickId");
		return columns;
	}
	@Override
	public Map<String, String> getColumnInfo(){
		// ArrayMap orders entries by key hash, not by insertion, so this map gives types by name
		// while column order comes from getColumns.
		Map<String, String> columns=new ArrayMap<>();
		columns.put("id","INTEGER");
		columns.put("chsCode","TEXT");
		columns.put("name","TEXT");
		columns.put("statusId","INTEGER");
		columns.put("email","TEXT");
		columns.put("mobile","TEXT");
		columns.put("phoneNo","TEXT");
		columns.put("iconId","INTEGER");
		columns.put("qq","TEXT");
		columns.put("wxid","TEXT");
		columns.put("createAt","INTEGER");
		columns.put("updateAt","INTEGER");
		columns.put("loginAt","INTEGER");
		columns.put("provinceId","INTEGER");
		columns.put("cityId","INTEGER");
		columns.put("street","TEXT");
		columns.put("birthday","INTEGER");
		columns.put("gender","INTEGER");
		columns.put("familyId","INTEGER");
		columns.put("signupFrom","INTEGER");
		columns.put("familyName","TEXT");
		columns.put("firstName","TEXT");
		columns.put("initialCs","TEXT");
		columns.put("totalFriend","INTEGER");
		columns.put("totalFriendRequest","INTEGER");
		columns.put("signature","TEXT");
		columns.put("nickId","INTEGER");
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
		// id is the primary key that WITHOUT ROWID requires; if not exists makes the statement a
		// no-op when the table is already there.
		StringBuilder stmt=new StringBuilder();
		stmt.append("create table if not exists ts_person(");
		stmt.append(" id INTEGER PRIMARY KEY");
		stmt.append(", chsCode TEXT");
		stmt.append(", name TEXT");
		stmt.append(", statusId INTEGER");
		stmt.append(", email TEXT");
		stmt.append(", mobile TEXT");
		stmt.append(", phoneNo TEXT");
		stmt.append(", iconId INTEGER");
		stmt.append(", qq TEXT");
		stmt.append(", wxid TEXT");
		stmt.append(", createAt INTEGER");
		stmt.append(", updateAt INTEGER");
		stmt.append(", loginAt INTEGER");
		stmt.append(", provinceId INTEGER");
		stmt.append(", cityId INTEGER");
		stmt.append(", street TEXT");
		stmt.append(", birthday INTEGER");
		stmt.append(", gender INTEGER");
		stmt.append(", familyId INTEGER");
		stmt.append(", signupFrom INTEGER");
		stmt.append(", familyName TEXT");
		stmt.append(", firstName TEXT");
		stmt.append(", initialCs TEXT");
		stmt.append(", totalFriend INTEGER");
		stmt.append(", totalFriendRequest INTEGER");
		stmt.append(", signature TEXT");
		stmt.append(", nickId INTEGER");
		stmt.append(" ) WITHOUT ROWID ;");
		return stmt.toString();
	}

	/**
	 * Runs the base setup before passing this mapper to the database context's initTable.
	 */
	@Override
	public void prepare(){
		super.prepare();
        this.dbContext.initTable(this);
	}

	/**
	 * Only the person row is written; the result of the base save is returned unchanged.
	 */
	@Override
	public boolean saveWithRef(TSPerson o){
		boolean r=super.saveWithRef(o);
		if (!r) return false;
		return true;
	}

	/**
	 * Fills the given person or a new one from the current row, stepping to the first row if the
	 * cursor is still before it. iconId and familyId are read with getLong. statusId, provinceId,
	 * cityId, gender, signupFrom, the two counters and nickId are read with getInt. Changing a
	 * field's type therefore means changing its getter here.
	 */
	public TSPerson map(Cursor cursor, TSPerson o){
		if (o==null) {
			o=new TSPerson();
		}

        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
		o.setId(cursor.getLong(0));
		o.setChsCode(cursor.getString(1));
		o.setName(cursor.getString(2));
		o.setStatusId(cursor.getInt(3));
		o.setEmail(cursor.getString(4));
		o.setMobile(cursor.getString(5));
		o.setPhoneNo(cursor.getString(6));
		o.setIconId(cursor.getLong(7));
		o.setQq(cursor.getString(8));
		o.setWxid(cursor.getString(9));
		o.setCreateAt(cursor.getLong(10));
		o.setUpdateAt(cursor.getLong(11));
		o.setLoginAt(cursor.getLong(12));
		o.setProvinceId(cursor.getInt(13));
		o.setCityId(cursor.getInt(14));
		o.setStreet(cursor.getString(15));
		o.setBirthday(cursor.getLong(16));
		o.setGender(cursor.getInt(17));
		o.setFamilyId(cursor.getLong(18));
		o.setSignupFrom(cursor.getInt(19));
		o.setFamilyName(cursor.getString(20));
		o.setFirstName(cursor.getString(21));
		o.setInitialCs(cursor.getString(22));
		o.setTotalFriend(cursor.getInt(23));
		o.setTotalFriendRequest(cursor.getInt(24));
		o.setSignature(cursor.getString(25));
		o.setNickId(cursor.getInt(26));
		return o;
	}

	/**
	 * Only guards against null; a person has no references to load.
	 */
	public void wrapRef(TSPerson o) {
        if (o==null) return;
    }

	public void wrapRef(List<TSPerson> list) {
		if (list==null || list.size()==0) {
            return;
        }
	}

}
