/*
 * Maps TSChatMember objects to and from rows of the ts_chat_member table, following the same
 * SqliteMapper pattern as the chat mapper. Saving with references cascades: the member row is
 * written first, then its chat through TSChatMapper (which in turn saves the chat's latest
 * message), then its user through TSPersonMapper. Loading with references collects chat ids and
 * user ids, fetches each group in one call and links the results onto the members. The constructor
 * publishes the mapper in a static field, which TSChatMember uses to load partners.
 */
package com.sylelix.k12.model.message;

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

public class TSChatMemberMapper extends SqliteMapper<TSChatMember, Long> {
    /**
     * Holds the most recently constructed mapper. TSChatMember.getPartner goes through it, so that
     * call cannot work until a mapper exists.
     */
    public static TSChatMemberMapper instance;
    private static String pkColumn = "id";
    private static String tableName = "ts_chat_member";
    public static String dbContextTag = "default";
    
    public TSChatMemberMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement statement, TSChatMember o) {
        // Parameter positions 1 to 13 follow the column order used by getColumns, getColumnInfo,
        // the create SQL and map, where cursor indexes run 0 to 12. A column change must be made
        // in all of them at the same position.
        statement.bindLong(1, o.getId());
        statement.bindLong(2, o.getChatId());
        statement.bindLong(3, o.getUserId());
        statement.bindLong(4, o.getJoinAt());
        statement.bindLong(5, o.getLastAck());
        statement.bindLong(6, o.getBadge());
        statement.bindLong(7, o.getLastRevAt());
        // The hidden flag goes through getBoolean into an integer column, and map reads it back
        // with the cursor variant of getBoolean.
        statement.bindLong(8, getBoolean(o.isHidden()));
        statement.bindLong(9, o.getLastReadAt());
        statement.bindLong(10, o.getPartnerId());
        statement.bindLong(11, o.getChatKindId());
        // Calling these getters computes the title and icon if they are not cached yet. That needs
        // the chat, and for some chat kinds the partner, to be reachable at save time.
        statement.bindString(12, filterNull(o.getDisplayChatTitle()));
        statement.bindString(13, filterNull(o.getIconName()));
    }

 	@Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("chatId");
        columns.add("userId");
        columns.add("joinAt");
        columns.add("lastAck");
        columns.add("badge");
        columns.add("lastRevAt");
        columns.add("hidden");
        columns.add("lastReadAt");
        columns.add("partnerId");
        columns.add("chatKindId");
        columns.add("displayChatTitle");
        columns.add("iconName");
        return columns;
    }
    
    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<String, String>();
        columns.put("id", "INTEGER");
        columns.put("chatId", "INTEGER");
        columns.put("userId", "INTEGER");
        columns.put("joinAt", "INTEGER");
        columns.put("lastAck", "INTEGER");
        columns.put("badge", "INTEGER");
        columns.put("lastRevAt", "INTEGER");
        columns.put("hidden", "INTEGER");
        columns.put("lastReadAt", "INTEGER");
        columns.put("partnerId", "INTEGER");
        columns.put("chatKindId", "INTEGER");
        columns.put("displayChatTitle", "TEXT");
        columns.put("iconName", "TEXT");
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
        // Because of the if-not-exists clause, repeated calls do no harm, but later column changes
        // are not applied to an existing table.
        return "create table if not exists ts_chat_member( " +
		 		"id INTEGER PRIMARY KEY, " +
		 		"chatId INTEGER, " +
		 		"userId INTEGER, " +
		 		"joinAt INTEGER, " +
		 		"lastAck INTEGER, " +
		 		"badge INTEGER, " +
		 		"lastRevAt INTEGER, " +
		 		"hidden INTEGER, " +
		 		"lastReadAt INTEGER, " +
		 		"partnerId INTEGER, " +
		 		"chatKindId INTEGER, " +
		 		"displayChatTitle TEXT, " +
		 		"iconName TEXT " +
		 ") WITHOUT ROWID ;";
    }
	
	@Override
	public void prepare() {
    	super.prepare();
		dbContext.initTable(this);
	}
	
	@Override
	public boolean saveWithRef(TSChatMember o) {
    	// If the member row fails, nothing else is saved. The chat and user saves that follow have
    	// their results ignored, so true reports only the member row.
    	boolean ret = super.saveWithRef(o);
    	if (!ret) {
            return false;
        }
        TSChat chat = o.getChat();
        if (chat != null) {
            TSChatMapper.instance.saveWithRef(chat);
        }
        TSPerson user = o.getUser();
        if (user != null) {
            TSPersonMapper.instance.saveWithRef(user);
        }
        return true;

    }
	
	@Override
	public boolean saveWithRef(List<TSChatMember> list) {
    	boolean ret = super.saveWithRef(list);
    	if (!ret) {
            return false;
        }
        
        // Non-null chats and then non-null users are each gathered and saved in one batch call.
        // The calls run even when a group is empty.
        List<TSChat> refs = new ArrayList<TSChat>();
        Timber.d("chat");
        for (int i = 0; i < list.size(); i++) {
            TSChatMember o = list.get(i);
            TSChat chat = o.getChat();
            if (chat != null) {
                refs.add(chat);
            }
        }
        TSChatMapper.instance.saveWithRef(refs);
        refs.clear();

        List<TSPerson> refs2 = new ArrayList<TSPerson>();
        Timber.d("user");
        for (int i = 0; i < list.size(); i++) {
            TSChatMember o = list.get(i);
            TSPerson user = o.getUser();
            if (user != null) {
                refs2.add(user);
            }
        }
        TSPersonMapper.instance.saveWithRef(refs2);
        refs2.clear();

        return true;
    }

    public boolean delete(TSChatMember o) {
        boolean result = false;
        if (o != null) {
            // The inherited delete statement is compiled once and reused, with the member id bound
            // to parameter 1. The result is true only when exactly one row was removed; a null
            // member or an id with no row gives false.
            if (deleteStatement == null) {
                compileDeleteStatement();
            }
            deleteStatement.bindLong(1, o.getId());
            
            int recs = deleteStatement.executeUpdateDelete();
            if (recs == 1) {
                result = true;
            }
        }
        return result;
    }
	
	@Override
	public TSChatMember map(Cursor cursor, TSChatMember o) {
    	if (o == null) {
            o = new TSChatMember();
        }
        // A fresh cursor is moved to its first row, and otherwise the current row is mapped. An
        // object passed in is filled in place.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setChatId(cursor.getLong(1));
        o.setUserId(cursor.getLong(2));
        o.setJoinAt(cursor.getInt(3));
        o.setLastAck(cursor.getInt(4));
        o.setBadge(cursor.getInt(5));
        o.setLastRevAt(cursor.getInt(6));
        o.setHidden(getBoolean(cursor, 7));
        o.setLastReadAt(cursor.getInt(8));
        o.setPartnerId(cursor.getLong(9));
        o.setChatKindId(cursor.getInt(10));
        o.setDisplayChatTitle(cursor.getString(11));
        o.setIconName(cursor.getString(12));
        return o;
    }

	

    public void wrapRefChat(List<TSChatMember> list) {
        // Chat ids are collected into a set so each chat is fetched once, and members sharing a
        // chat get the same TSChat object. Linking through setChat also refreshes each member's
        // chatKindId. Members with no matching chat keep their old link.
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSChatMember item = list.get(i);
            ids.add(item.getChatId());
        }
        List<TSChat> refList = TSChatMapper.instance.getsWithRef(ids);        
        for (int i = 0; i < list.size(); i++) {
        	TSChatMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSChat targetItem = refList.get(j);
                if (targetItem.getId() == item.getChatId()) {
                    item.setChat(targetItem);
                    break;
                }
            }
        }
    }
    
    public void wrapRefUser(List<TSChatMember> list) {
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSChatMember item = list.get(i);
            ids.add(item.getUserId());
        }
        List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);        
        for (int i = 0; i < list.size(); i++) {
        	TSChatMember item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSPerson targetItem = refList.get(j);
                if (targetItem.getId() == item.getUserId()) {
                    item.setUser(targetItem);
                    break;
                }
            }
        }
    }
    
  	@Override
    public void wrapRef(List<TSChatMember> list) {
        // An empty or null list returns early so no lookups run. Chats are linked before users.
        if (list == null || list.size() == 0) {
            return;
        }
        wrapRefChat(list);
        wrapRefUser(list);
    }
    
	public void wrapRefChat(TSChatMember o) {
		Long id = o.getChatId();
        if (id != null) {
            TSChat refItem = TSChatMapper.instance.getWithRef(id);
            // A chat is assigned only when one is found, because setChat reads the kind id from
            // it.
            if (refItem != null) {
                o.setChat(refItem);
            }
        }
    }
	
	public void wrapRefUser(TSChatMember o) {
		Long id = o.getUserId();
        if (id != null) {
            TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
            // The user is assigned without a null check, so whatever the lookup returns replaces
            // the earlier user.
            o.setUser(refItem);
        }
    }
	
    @Override
    public void wrapRef(TSChatMember o) {
        if (o == null) {
            return;
        }
        wrapRefChat(o);
        wrapRefUser(o);
    }

}
