/*
 * Maps TSNoticeMember objects to rows of the ts_notice_member table and back, and saves or loads
 * the notice and person each member points to. Rows are written by bindInsertStatement and read by
 * map in getColumns order, so the column list, the types, the create SQL and both methods must
 * change together. saveWithRef writes the member rows before passing nested notices to
 * TSNoticeMapper, whose own saveWithRef goes on to store each notice's classroom, teacher and
 * attachments. The wrapRef methods reach TSNoticeMapper and TSPersonMapper through their static
 * instance fields, so both mappers must be constructed first.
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

public class TSNoticeMemberMapper extends SqliteMapper<TSNoticeMember, Long> {
    @Override
    protected void bindInsertStatement(SQLiteStatement sqLiteStatement, TSNoticeMember o) {
        // Positions 1 to 10 follow getColumns order; createAt and confirmAt are Dates turned into
        // INTEGERs by getDate, while viewAt is already a long.
        sqLiteStatement.bindLong(1, o.getId());
        sqLiteStatement.bindLong(2,o.getNoticeId());
        sqLiteStatement.bindLong(3,o.getStudentId());
        sqLiteStatement.bindLong(4,o.getFamilyId());
        sqLiteStatement.bindLong(5,getDate(o.getCreateAt()));
        sqLiteStatement.bindLong(6,o.getViewAt());
        sqLiteStatement.bindLong(7,o.getConfirmed());
        sqLiteStatement.bindLong(8,getDate(o.getConfirmAt()));
        sqLiteStatement.bindLong(9,o.getUserId());
        sqLiteStatement.bindLong(10,o.getStatusId());

    }
    @Override
    public List<String> getColumns(){
        List<String> out = new ArrayList<>();
        out.add("id");
        out.add("noticeId");
        out.add("studentId");
        out.add("familyId");
        out.add("createAt");
        out.add("viewAt");
        out.add("confirmed");
        out.add("confirmAt");
        out.add("userId");
        out.add("statusId");
        return out;
    }

    @Override
    public Map<String, String> getColumnInfo(){
        Map<String, String> out = new ArrayMap<>();
        out.put("id","INTEGER");
        out.put("noticeId","INTEGER");
        out.put("studentId","INTEGER");
        out.put("familyId","INTEGER");
        out.put("createAt","INTEGER");
        out.put("viewAt","INTEGER");
        out.put("confirmed","INTEGER");
        out.put("confirmAt","INTEGER");
        out.put("userId","INTEGER");
        out.put("statusId","INTEGER");
        return out;
    }

    private static String pkColumn = "id";

    @Override
    public String getPkColumn() {
        return pkColumn;
    }
    private static String tableName = "ts_notice_member";

    @Override
    public String getTableName() {
        return tableName;
    }

    /**
     * Set by the constructor to the most recently built mapper; it is null until one is
     * constructed.
     */
    public static TSNoticeMemberMapper instance;

	public TSNoticeMemberMapper() {
		instance = this;
	}

    public static String dbContextTag = "default";

    @Override
    public String getDbContextTag() {
        return dbContextTag;
    }

    @Override
    public String getTableCreateSql() {
        // As with ts_notice, WITHOUT ROWID means SQLite never assigns id, so each row must come
        // with one.
        String text = "create table if not exists ts_notice_member(" +
            " id INTEGER PRIMARY KEY, " +
            "noticeId INTEGER, " +
            "studentId INTEGER, " +
            "familyId INTEGER, " +
            "createAt INTEGER, " +
            "viewAt INTEGER, " +
            "confirmed INTEGER, " +
            "confirmAt INTEGER, " +
            "userId INTEGER, " +
            "statusId INTEGER " +
            ") WITHOUT ROWID ;";
        return text;
    }

    @Override
    public void prepare() {
        super.prepare();
        dbContext.initTable(this);
    }
    @Override
	public boolean saveWithRef(TSNoticeMember o) {
		// The member row is saved first, and if that fails nothing referenced is saved; the nested
		// saves' results are ignored, so true reports only on the member row.
		boolean ret = super.saveWithRef(o);
		if (! ret) return false;
		{
			TSNotice ref = o.getNotice();
			if (ref != null)
				TSNoticeMapper.instance.saveWithRef(ref);
		}
		{
			TSPerson ref = o.getStudent();
			if (ref != null)
				TSPersonMapper.instance.saveWithRef(ref);
		}

		return true;
	}

    @Override
	public boolean saveWithRef(List<TSNoticeMember> list) {
		// All member rows are written in one call before any references. Non-null notices and
		// students are then gathered into one list each and saved with a single call per mapper,
		// and duplicates are kept when members share a notice.
		boolean ret = super.saveWithRef(list);
		if (! ret) return false;
		{
			List<TSNotice> refs = new ArrayList<>();
			Timber.d("notice");
			for (int i = 0; i < list.size(); i++) {
				TSNoticeMember item = list.get(i);
				TSNotice ref = item.getNotice();
				if (ref != null)
				 	refs.add(ref);
			}
			TSNoticeMapper.instance.saveWithRef(refs);
			refs.clear();
		}
		{
			List<TSPerson> refs = new ArrayList<>();
			Timber.d("student");
			for (int i = 0; i < list.size(); i++) {
				TSNoticeMember item = list.get(i);
				TSPerson ref = item.getStudent();
				if (ref != null)
				 	refs.add(ref);
			}
			TSPersonMapper.instance.saveWithRef(refs);
			refs.clear();
		}

		return true;
	}

    @Override
	public TSNoticeMember map(Cursor cursor, TSNoticeMember object) {
        if (object == null)
            object = new TSNoticeMember();
        // A cursor still before its first row is moved there; otherwise the current row is read.
        if (cursor.isBeforeFirst()) cursor.moveToFirst();
        object.setId(cursor.getLong(0));
        object.setNoticeId(cursor.getLong(1));
        object.setStudentId(cursor.getLong(2));
        object.setFamilyId(cursor.getLong(3));
        // Indexes 0 to 9 follow getColumns order; the two Date columns come back through getDate.
        object.setCreateAt(getDate(cursor,4));
        object.setViewAt(cursor.getLong(5));
        object.setConfirmed(cursor.getInt(6));
        object.setConfirmAt(getDate(cursor,7));
        object.setUserId(cursor.getLong(8));
        object.setStatusId(cursor.getInt(9));
		return object;
	}
	
	public void wrapRefNotice(List<TSNoticeMember> list) {
        // The set removes repeated notice ids, so members of notices 3, 3 and 8 need one lookup
        // for {3, 8}. Each member then takes the first notice whose id matches, and a member with
        // no match keeps its previous notice.
        Set<Long> idSet = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			TSNoticeMember item = list.get(i);
            idSet.add(item.getNoticeId());
		}
		List<TSNotice> refList = TSNoticeMapper.instance.getsWithRef(idSet);
		for (int i = 0; i < list.size(); i++) {
			TSNoticeMember item = list.get(i);
			for (int j = 0; j < refList.size(); j++) {
				TSNotice targetItem = refList.get(j);
				if (targetItem.getId() == item.getNoticeId()) {
					item.setNotice(targetItem);
					break;
				}
			}
		}
	}

	/**
	 * One lookup for the distinct userId values, then each member gets the first person whose id
	 * matches as its student.
	 */
	public void wrapRefStudent(List<TSNoticeMember> list) {
        Set<Long> idSet = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			TSNoticeMember item = list.get(i);
            idSet.add(item.getUserId());
		}
		List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(idSet);
		for (int i = 0; i < list.size(); i++) {
			TSNoticeMember item = list.get(i);
			for (int j = 0; j < refList.size(); j++) {
				TSPerson targetItem = refList.get(j);
				if (targetItem.getId() == item.getUserId()) {
					item.setStudent(targetItem);
					break;
				}
			}
		}
	}

    @Override
	public void wrapRef(List<TSNoticeMember> list) {
		// Null or empty lists return before any lookup; notices are attached before students.
		if (list == null || list.size() == 0) return;
		wrapRefNotice(list);
		wrapRefStudent(list);
	}
	public void wrapRefNotice(TSNoticeMember o) {
		Long id = o.getNoticeId();
        if (id == null) return;
		TSNotice refItem = TSNoticeMapper.instance.getWithRef(id);
		o.setNotice(refItem);
	}

	public void wrapRefStudent(TSNoticeMember o) {
		Long id = o.getUserId();
        if (id == null) return;
		TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
		o.setStudent(refItem);
	}

    @Override
	public void wrapRef(TSNoticeMember o) {
		// A null member is ignored; otherwise one lookup is made for its notice and one for its
		// student.
		if (o == null) return;
		wrapRefNotice(o);
		wrapRefStudent(o);
	}

}
