/*
 * Maps TSChat objects to and from rows of the ts_chat table in an SQLCipher database, on top of
 * the generic SqliteMapper base. The column list, column types, create SQL, insert binding and
 * cursor mapping all describe the same fifteen columns in the same order. Saving with references
 * also writes each chat's latest message through TSChatMessageMapper. Loading with references does
 * the reverse: it collects latest-message ids, fetches those messages in one call and attaches
 * them to the chats.
 */
package com.sylelix.k12.model.message;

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

public class TSChatMapper extends SqliteMapper<TSChat, Long> {
    /**
     * Set by the constructor, so it holds the most recently constructed mapper. Other mappers and
     * model classes reach this one through it, and they cannot use it until a mapper has been
     * created.
     */
    public static TSChatMapper instance;
    private static String pkColumn = "id";
    private static String tableName = "ts_chat";
    public static String dbContextTag = "default";
    
    public TSChatMapper() {
        instance = this;
    }

    @Override
    protected void bindInsertStatement(SQLiteStatement insertStatement, TSChat o) {
        // Parameter positions 1 to 15 follow the order of getColumns, getColumnInfo and the create
        // SQL, and map reads the same order at cursor indexes 0 to 14. Adding or moving a column
        // means changing all five in step.
        insertStatement.bindLong(1, o.getId());
        insertStatement.bindString(2, filterNull(o.getTitle()));
        insertStatement.bindString(3, filterNull(o.getSubTitle()));
        insertStatement.bindLong(4, o.getCreateAt());
        insertStatement.bindLong(5, o.getTotalMessage());
        insertStatement.bindLong(6, getDate(o.getUpdateAt()));
        insertStatement.bindLong(7, o.getTotalUser());
        insertStatement.bindLong(8, o.getCreateUserId());
        insertStatement.bindLong(9, o.getIfGroup());
        insertStatement.bindLong(10, o.getKindId());
        insertStatement.bindString(11, filterNull(o.getHashId()));
        insertStatement.bindLong(12, o.getObjectId());
        insertStatement.bindLong(13, o.getObjectKind());
        insertStatement.bindLong(14, o.getLatestMessageId());
        insertStatement.bindString(15, filterNull(o.getIconName()));
    }

 	@Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("id");
        columns.add("title");
        columns.add("subTitle");
        columns.add("createAt");
        columns.add("totalMessage");
        columns.add("updateAt");
        columns.add("totalUser");
        columns.add("createUserId");
        columns.add("ifGroup");
        columns.add("kindId");
        columns.add("hashId");
        columns.add("objectId");
        columns.add("objectKind");
        columns.add("latestMessageId");
        columns.add("iconName");
        return columns;
    }
    
    @Override
    public Map<String, String> getColumnInfo() {
        Map<String, String> columns = new ArrayMap<String, String>();
        columns.put("id", "INTEGER");
        columns.put("title", "TEXT");
        columns.put("subTitle", "TEXT");
        columns.put("createAt", "INTEGER");
        columns.put("totalMessage", "INTEGER");
        columns.put("updateAt", "INTEGER");
        columns.put("totalUser", "INTEGER");
        columns.put("createUserId", "INTEGER");
        columns.put("ifGroup", "INTEGER");
        columns.put("kindId", "INTEGER");
        columns.put("hashId", "TEXT");
        columns.put("objectId", "INTEGER");
        columns.put("objectKind", "INTEGER");
        columns.put("latestMessageId", "INTEGER");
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
        // Because of the if-not-exists clause, calling this again does no harm, but a table that
        // already exists keeps its old columns when this text changes. With WITHOUT ROWID, rows
        // are stored keyed directly by the id primary key.
        return "create table if not exists ts_chat( " +
		 		"id INTEGER PRIMARY KEY, " +
		 		"title TEXT, " +
		 		"subTitle TEXT, " +
		 		"createAt INTEGER, " +
		 		"totalMessage INTEGER, " +
		 		"updateAt INTEGER, " +
		 		"totalUser INTEGER, " +
		 		"createUserId INTEGER, " +
		 		"ifGroup INTEGER, " +
		 		"kindId INTEGER, " +
		 		"hashId TEXT, " +
		 		"objectId INTEGER, " +
		 		"objectKind INTEGER, " +
		 		"latestMessageId INTEGER, " +
		 		"iconName TEXT " +
		 ") WITHOUT ROWID ;";
    }
	
	@Override
	public void prepare() {
    	// The base preparation runs before the database context is asked to create the table from
    	// this mapper's definitions.
    	super.prepare();
		dbContext.initTable(this);
	}
	
	@Override
	public boolean saveWithRef(TSChat o) {
    	// The chat row is written first, and if that fails its latest message is not saved. The
    	// message mapper's own result is ignored, so true reports only the chat save.
    	boolean ret = super.saveWithRef(o);
    	if (!ret) {
            return false;
        }
        TSChatMessage latestMessage = o.getLatestMessage();
        if (latestMessage != null) {
            TSChatMessageMapper.instance.saveWithRef(latestMessage);
        }
        return true;

    }
	
	@Override
	public boolean saveWithRef(List<TSChat> list) {
    	boolean ret = super.saveWithRef(list);
    	if (!ret) {
            return false;
        }

        // Every non-null latest message is gathered and saved in one batch call. That call runs
        // even when none were found.
        List<TSChatMessage> latestMessages = new ArrayList<TSChatMessage>();
        Timber.d("latestMessage");
        for (int i = 0; i < list.size(); i++) {
            TSChat o = list.get(i);
            TSChatMessage latestMessage = o.getLatestMessage();
            if (latestMessage != null) {
                latestMessages.add(latestMessage);
            }
        }
        TSChatMessageMapper.instance.saveWithRef(latestMessages);
        latestMessages.clear();

        return true;
    }
	
	@Override
	public TSChat map(Cursor cursor, TSChat o) {
    	if (o == null) {
            o = new TSChat();
        }
        // A fresh cursor is moved to its first row, so a single-row query can be mapped directly.
        // Otherwise the current row is read, which lets a caller step through rows and map each
        // one. An object passed in is filled in place instead of a new one being allocated.
        if (cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }

        o.setId(cursor.getLong(0));
        o.setTitle(cursor.getString(1));
        o.setSubTitle(cursor.getString(2));
        o.setCreateAt(cursor.getLong(3));
        o.setTotalMessage(cursor.getInt(4));
        o.setUpdateAt(getDate(cursor, 5));
        o.setTotalUser(cursor.getInt(6));
        o.setCreateUserId(cursor.getLong(7));
        o.setIfGroup(cursor.getInt(8));
        o.setKindId(cursor.getInt(9));
        o.setHashId(cursor.getString(10));
        o.setObjectId(cursor.getLong(11));
        o.setObjectKind(cursor.getInt(12));
        o.setLatestMessageId(cursor.getLong(13));
        o.setIconName(cursor.getString(14));
        return o;
    }

	

    public void wrapRefLatestMessage(List<TSChat> list) {
        // Ids go into a set so each is fetched once. For example, chats whose latest ids are 7, 7
        // and 9 give one lookup for {7, 9}, and both chats with 7 get the same message object. A
        // chat with no matching message keeps whatever latest message it already had.
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < list.size(); i++) {
            TSChat item = list.get(i);
            ids.add(item.getLatestMessageId());
        }
        List<TSChatMessage> refList = TSChatMessageMapper.instance.getsWithRef(ids);        
        for (int i = 0; i < list.size(); i++) {
        	TSChat item = list.get(i);
            for (int j = 0; j < refList.size(); j++) {
                TSChatMessage targetItem = refList.get(j);
                if (targetItem.getId() == item.getLatestMessageId()) {
                    item.setLatestMessage(targetItem);
                    break;
                }
            }
        }
    }
    
  	@Override
    public void wrapRef(List<TSChat> list) {
        // Returning early means no lookup is made for an empty id set.
        if (list == null || list.size() == 0) {
            return;
        }
        wrapRefLatestMessage(list);
    }
    
	public void wrapRefLatestMessage(TSChat o) {
		Long id = o.getLatestMessageId();
        if (id != null) {
            // Unlike the list version, whatever the lookup returns is assigned without a null
            // check, replacing any earlier value.
            TSChatMessage refItem = TSChatMessageMapper.instance.getWithRef(id);
            o.setLatestMessage(refItem);
        }
    }
	
    @Override
    public void wrapRef(TSChat o) {
        if (o == null) {
            return;
        }
        wrapRefLatestMessage(o);
    }

}
