/*
 * Maps TSNotice objects to rows of the ts_notice SQLite table and back, and saves or loads the
 * objects a notice points to. Rows are written by bindInsertStatement and read by map in the order
 * given by getColumns, so the column list, the column types, the create SQL and both methods must
 * change together. saveWithRef stores the notice rows first and then passes classrooms, people and
 * attachments to their own mappers. After a load, the wrapRef methods look those objects up and
 * attach them to each notice. Other mappers are reached through their static instance fields, so
 * they must already be constructed.
 */
package com.sylelix.k12.model.school;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.file.TSAttachmentMapper;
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

public class TSNoticeMapper extends SqliteMapper<TSNotice, Long> {
    @Override
    protected void bindInsertStatement(SQLiteStatement sqLiteStatement, TSNotice o) {
        // Positions 1 to 19 follow getColumns order; createAt is a Date turned into an INTEGER by
        // getDate, while the other time fields are already longs and are bound as they are.
        sqLiteStatement.bindLong(1, o.getId());
        sqLiteStatement.bindLong(2,o.getSchoolId());
        sqLiteStatement.bindLong(3,o.getClassRoomId());
        sqLiteStatement.bindLong(4,o.getTeacherId());
        sqLiteStatement.bindString(5, filterNull(o.getTitle()));
        sqLiteStatement.bindString(6,filterNull(o.getBody()));
        sqLiteStatement.bindString(7,filterNull(o.getFileIds()));
        sqLiteStatement.bindLong(8,getDate(o.getCreateAt()));
        sqLiteStatement.bindLong(9,o.getTotalPush());
        sqLiteStatement.bindLong(10,o.getScheduleAt());
        sqLiteStatement.bindLong(11,o.getIfPush());
        sqLiteStatement.bindLong(12,o.getTotalConfirm());
        sqLiteStatement.bindLong(13,o.getUserId());
        sqLiteStatement.bindLong(14,o.getStatusId());
        sqLiteStatement.bindLong(15,o.getLastViewAt());
        sqLiteStatement.bindLong(16,o.getLastConfirmAt());
        sqLiteStatement.bindLong(17,o.getLastPlayAt());
        sqLiteStatement.bindLong(18,o.getTotalPlay());
        sqLiteStatement.bindLong(19,o.getTotalView());

    }
    @Override
    public List<String> getColumns(){
        // This order is the same one used by the bind positions in bindInsertStatement and the
        // cursor indexes in map, so a new column goes at the same place in all three.
        List<String> out = new ArrayList<>();
        out.add("id");
        out.add("schoolId");
        out.add("classRoomId");
        out.add("teacherId");
        out.add("title");
        out.add("body");
        out.add("fileIds");
        out.add("createAt");
        out.add("totalPush");
        out.add("scheduleAt");
        out.add("ifPush");
        out.add("totalConfirm");
        out.add("userId");
        out.add("statusId");
        out.add("lastViewAt");
        out.add("lastConfirmAt");
        out.add("lastPlayAt");
        out.add("totalPlay");
        out.add("totalView");
        return out;
    }

    @Override
    public Map<String, String> getColumnInfo(){
        Map<String, String> out = new ArrayMap<>();
        out.put("id","INTEGER");
        out.put("schoolId","INTEGER");
        out.put("classRoomId","INTEGER");
        out.put("teacherId","INTEGER");
        out.put("title","TEXT");
        out.put("body","TEXT");
        out.put("fileIds","TEXT");
        out.put("createAt","INTEGER");
        out.put("totalPush","INTEGER");
        out.put("scheduleAt","INTEGER");
        out.put("ifPush","INTEGER");
        out.put("totalConfirm","INTEGER");
        out.put("userId","INTEGER");
        out.put("statusId","INTEGER");
        out.put("lastViewAt","INTEGER");
        out.put("lastConfirmAt","INTEGER");
        out.put("lastPlayAt","INTEGER");
        out.put("totalPlay","INTEGER");
        out.put("totalView","INTEGER");
        return out;
    }

    private static String pkColumn = "id";

    @Override
    public String getPkColumn() {
        return pkColumn;
    }
    private static String tableName = "ts_notice";

    @Override
    public String getTableName() {
        return tableName;
    }

    /**
     * Set by the constructor, so it holds the most recently built mapper; TSNoticeMemberMapper
     * calls through it, and it is null until one is constructed.
     */
    public static TSNoticeMapper instance;

	public TSNoticeMapper() {
		instance = this;
	}

    public static String dbContextTag = "default";

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        // WITHOUT ROWID makes id the real key rather than an alias for a row id, so SQLite never
        // assigns it: every insert must carry an id, and primary key columns of such tables reject
        // null.
        String text = "create table if not exists ts_notice(" +
            " id INTEGER PRIMARY KEY, " +
            "schoolId INTEGER, " +
            "classRoomId INTEGER, " +
            "teacherId INTEGER, " +
            "title TEXT, " +
            "body TEXT, " +
            "fileIds TEXT, " +
            "createAt INTEGER, " +
            "totalPush INTEGER, " +
            "scheduleAt INTEGER, " +
            "ifPush INTEGER, " +
            "totalConfirm INTEGER, " +
            "userId INTEGER, " +
            "statusId INTEGER, " +
            "lastViewAt INTEGER, " +
            "lastConfirmAt INTEGER, " +
            "lastPlayAt INTEGER, " +
            "totalPlay INTEGER, " +
            "totalView INTEGER " +
            ") WITHOUT ROWID ;";
        return text;
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }
    @Override
	public boolean saveWithRef(TSNotice o) {
		// The notice row is written first; if that fails, no referenced object is touched and
		// false is returned.
		boolean ret = super.saveWithRef(o);
		if (! ret) return false;
		{
			// The results of the referenced saves are ignored, so true means only that the notice
			// itself was saved; null references are skipped.
			TSClassRoom ref = o.getClassRoom();
			if (ref != null)
				TSClassRoomMapper.instance.saveWithRef(ref);
		}
		{
			TSPerson ref = o.getTeacher();
			if (ref != null)
				TSPersonMapper.instance.saveWithRef(ref);
		}
		{
			List<TSAttachment> ref = o.getAttachmentList();
			if (ref != null)
				TSAttachmentMapper.instance.saveWithRef(ref);
		}

		return true;
	}

    @Override
	public boolean saveWithRef(List<TSNotice> list) {
		// All notice rows are written in one call before any references, and the method stops with
		// false if that fails.
		boolean ret = super.saveWithRef(list);
		if (! ret) return false;
		{
			// Each kind of reference collects the non-null objects from every notice so that its
			// mapper is called once; duplicates are kept, so two notices sharing classroom 5 add
			// it twice, and the call is made even for an empty list.
			List<TSClassRoom> refs = new ArrayList<>();
			Timber.d("classRoom");
			for (int i = 0; i < list.size(); i++) {
				TSNotice item = list.get(i);
				TSClassRoom ref = item.getClassRoom();
				if (ref != null)
				 	refs.add(ref);
			}
			TSClassRoomMapper.instance.saveWithRef(refs);
			refs.clear();
		}
		{
			List<TSPerson> refs = new ArrayList<>();
			Timber.d("teacher");
			for (int i = 0; i < list.size(); i++) {
				TSNotice item = list.get(i);
				TSPerson ref = item.getTeacher();
				if (ref != null)
				 	refs.add(ref);
			}
			TSPersonMapper.instance.saveWithRef(refs);
			refs.clear();
		}
		{
			List<TSAttachment> refs = new ArrayList<>();
			Timber.d("attachmentList");
			for (int i = 0; i < list.size(); i++) {
				TSNotice item = list.get(i);
				List<TSAttachment> ref = item.getAttachmentList();
				// Attachment lists are flattened with addAll: notices with 2 and 3 attachments
				// give one list of 5.
				if (ref != null)
				 	refs.addAll(ref);
			}
			TSAttachmentMapper.instance.saveWithRef(refs);
			refs.clear();
		}

		return true;
	}

    @Override
	public TSNotice map(Cursor cursor, TSNotice object) {
        if (object == null)
            object = new TSNotice();
        // A cursor still before its first row is moved there; otherwise the current row is read,
        // so a caller stepping through a cursor keeps its place.
        if (cursor.isBeforeFirst()) cursor.moveToFirst();
        // Indexes 0 to 18 follow getColumns order; createAt comes back as a Date through getDate.
        object.setId(cursor.getLong(0));
        object.setSchoolId(cursor.getLong(1));
        object.setClassRoomId(cursor.getLong(2));
        object.setTeacherId(cursor.getLong(3));
        object.setTitle(cursor.getString(4));
        object.setBody(cursor.getString(5));
        object.setFileIds(cursor.getString(6));
        object.setCreateAt(getDate(cursor,7));
        object.setTotalPush(cursor.getInt(8));
        object.setScheduleAt(cursor.getLong(9));
        object.setIfPush(cursor.getInt(10));
        object.setTotalConfirm(cursor.getInt(11));
        object.setUserId(cursor.getLong(12));
        object.setStatusId(cursor.getInt(13));
        object.setLastViewAt(cursor.getLong(14));
        object.setLastConfirmAt(cursor.getLong(15));
        object.setLastPlayAt(cursor.getLong(16));
        object.setTotalPlay(cursor.getInt(17));
        object.setTotalView(cursor.getInt(18));
		return object;
	}
	
	public void wrapRefClassRoom(List<TSNotice> list) {
        // Distinct ids go into a set so the classroom mapper is queried once for the whole list:
        // notices with classroom ids 5, 5 and 7 give the set {5, 7}, and both id-5 notices receive
        // the same classroom object.
        Set<Long> idSet = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			TSNotice item = list.get(i);
            idSet.add(item.getClassRoomId());
		}
		List<TSClassRoom> refList = TSClassRoomMapper.instance.getsWithRef(idSet);
		// Each notice takes the first classroom whose id matches, which costs n times m
		// comparisons; a notice with no match keeps whatever classroom it already had.
		for (int i = 0; i < list.size(); i++) {
			TSNotice item = list.get(i);
			for (int j = 0; j < refList.size(); j++) {
				TSClassRoom targetItem = refList.get(j);
				if (targetItem.getId() == item.getClassRoomId()) {
					item.setClassRoom(targetItem);
					break;
				}
			}
		}
	}

	/**
	 * Same pattern as wrapRefClassRoom(List): one lookup for the distinct userId values, then the
	 * first matching person is set as the teacher.
	 */
	public void wrapRefTeacher(List<TSNotice> list) {
        Set<Long> idSet = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			TSNotice item = list.get(i);
            idSet.add(item.getUserId());
		}
		List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(idSet);
		for (int i = 0; i < list.size(); i++) {
			TSNotice item = list.get(i);
			for (int j = 0; j < refList.size(); j++) {
				TSPerson targetItem = refList.get(j);
				if (targetItem.getId() == item.getUserId()) {
					item.setTeacher(targetItem);
					break;
				}
			}
		}
	}

	/**
	 * This lookup is not batched: the attachment mapper is called once per notice with that
	 * notice's fileIds string, and the result replaces the notice's attachment list.
	 */
	public void wrapRefAttachmentList(List<TSNotice> list) {
		for (int i = 0; i < list.size(); i++) {
			TSNotice item = list.get(i);
            String idList = item.getFileIds();
			List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(idList);
			item.setAttachmentList(refList);
		}
	}

    @Override
	public void wrapRef(List<TSNotice> list) {
		// A null or empty list returns before any lookup; classrooms, teachers and attachments are
		// then loaded in that order.
		if (list == null || list.size() == 0) return;
		wrapRefClassRoom(list);
		wrapRefTeacher(list);
		wrapRefAttachmentList(list);
	}
	public void wrapRefClassRoom(TSNotice o) {
		Long id = o.getClassRoomId();
        if (id == null) return;
		TSClassRoom refItem = TSClassRoomMapper.instance.getWithRef(id);
		o.setClassRoom(refItem);
	}

	public void wrapRefTeacher(TSNotice o) {
		Long id = o.getUserId();
        if (id == null) return;
		TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
		o.setTeacher(refItem);
	}

	public void wrapRefAttachmentList(TSNotice o) {
        String idList = o.getFileIds();
        List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(idList);
        o.setAttachmentList(refList);
	}

    @Override
	public void wrapRef(TSNotice o) {
		// A null notice is ignored; otherwise one lookup each is made for classroom, teacher and
		// attachments.
		if (o == null) return;
		wrapRefClassRoom(o);
		wrapRefTeacher(o);
		wrapRefAttachmentList(o);
	}

}
