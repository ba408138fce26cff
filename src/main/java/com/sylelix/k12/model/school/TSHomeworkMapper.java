/*
 * Maps homework records to and from the ts_homework table of the "default" database context, and
 * saves or loads the records linked to each homework. Writing binds 25 values by position, and
 * reading takes them back in the same order, so bindInsertStatement, getColumns, getColumnInfo,
 * getTableCreateSql and map must all keep one column order. saveWithRef stores the homework first
 * and then hands the teacher, class room, attachments, course, topic and group to their own
 * mappers. wrapRef runs the other way, loading those records by the stored ids and setting them on
 * the homework. Each of those mappers is reached through its static instance field.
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

public class TSHomeworkMapper extends SqliteMapper<TSHomework, Long> {

  /**
   * Set by the constructor, so it holds the most recently built mapper and stays null until one is
   * built; other mappers reach this one through it.
   */
  public static TSHomeworkMapper instance;
  private static String pkColumn = "id";
  private static String tableName = "ts_homework";
  /**
   * Returned by getDbContextTag; as a public non-final static it can be reassigned, which changes
   * the tag for every instance.
   */
  public static String dbContextTag = "default";

  /**
   * Building the mapper publishes it through instance. The TSPerson, TSClassRoom, TSAttachment,
   * TSCourse, TSTopic and TSGroup mappers must also have been built before saveWithRef or wrapRef
   * runs, because those calls go through their instance fields.
   */
  public TSHomeworkMapper() {
    instance = this;
  }

  /**
   * Parameter indexes 1 to 25 follow the order of getColumns. Adding or moving a column means
   * changing this method, getColumns, getColumnInfo, the create SQL and the cursor indexes in map
   * together.
   */
  @Override
  protected void bindInsertStatement(SQLiteStatement stmt, TSHomework object) {
    stmt.bindLong(1, object.getId());
    stmt.bindLong(2, object.getTeacherId());
    stmt.bindLong(3, object.getUserId());
    stmt.bindLong(4, object.getClassRoomId());
    stmt.bindLong(5, object.getCourseId());
    // filterNull is applied to the three text columns before bindString is called with their
    // values.
    stmt.bindString(6, filterNull(object.getTitle()));
    stmt.bindString(7, filterNull(object.getDetail()));
    stmt.bindString(8, filterNull(object.getFileIds()));
    stmt.bindLong(9, object.getTotalAssign());
    stmt.bindLong(10, object.getDueDate());
    stmt.bindLong(11, object.getTotalSubmit());
    stmt.bindLong(12, object.getNeedConfirm());
    stmt.bindLong(13, object.getNeedGuide());
    // The two date fields go through getDate to become a long before binding, and map turns them
    // back with getDate(cursor, index).
    stmt.bindLong(14, getDate(object.getCreateAt()));
    stmt.bindLong(15, getDate(object.getUpdateAt()));
    stmt.bindLong(16, object.getStatusId());
    stmt.bindLong(17, object.getChatId());
    stmt.bindLong(18, object.getLikeTotal());
    stmt.bindLong(19, object.getViewTotal());
    stmt.bindLong(20, object.getPlayTotal());
    stmt.bindLong(21, object.getTopTotal());
    stmt.bindLong(22, object.getReviewTotal());
    stmt.bindLong(23, object.getTopicId());
    stmt.bindLong(24, object.getGroupId());
    stmt.bindLong(25, object.getIfDemo());
  }

  /**
   * Builds a new list on every call, in the same order as the insert bindings and the cursor
   * indexes.
   */
  @Override
  public List<String> getColumns() {
    List<String> columns = new ArrayList<String>();
columns.add("id");
    columns.add("teacherId");
    columns.add("userId");
    columns.add("classRoomId");
    columns.add("courseId");
    columns.add("title");
    columns.add("detail");
    columns.add("fileIds");
    columns.add("totalAssign");
    columns.add("dueDate");
    columns.add("totalSubmit");
    columns.add("needConfirm");
    columns.add("needGuide");
    columns.add("createAt");
    columns.add("updateAt");
    columns.add("statusId");
    columns.add("chatId");
    columns.add("likeTotal");
    columns.add("viewTotal");
    columns.add("playTotal");
    columns.add("topTotal");
    columns.add("reviewTotal");
    columns.add("topicId");
    columns.add("groupId");
    columns.add("ifDemo");
    return columns;
  }

  /**
   * Gives the SQLite type of each column. It must agree with the create SQL, which declares the
   * same 25 names.
   */
  @Override
  public Map<String, String> getColumnInfo() {
    Map<String, String> columns = new ArrayMap<String, String>();
    columns.put("id", "INTEGER");
columns.put("teacherId", "INTEGER");
    columns.put("userId", "INTEGER");
    columns.put("classRoomId", "INTEGER");
    columns.put("courseId", "INTEGER");
    columns.put("title", "TEXT");
    columns.put("detail", "TEXT");
    columns.put("fileIds", "TEXT");
    columns.put("totalAssign", "INTEGER");
    columns.put("dueDate", "INTEGER");
    columns.put("totalSubmit", "INTEGER");
    columns.put("needConfirm", "INTEGER");
    columns.put("needGuide", "INTEGER");
    columns.put("createAt", "INTEGER");
    columns.put("updateAt", "INTEGER");
    columns.put("statusId", "INTEGER");
    columns.put("chatId", "INTEGER");
    columns.put("likeTotal", "INTEGER");
    columns.put("viewTotal", "INTEGER");
    columns.put("playTotal", "INTEGER");
    columns.put("topTotal", "INTEGER");
    columns.put("reviewTotal", "INTEGER");
    columns.put("topicId", "INTEGER");
    columns.put("groupId", "INTEGER");
    columns.put("ifDemo", "INTEGER");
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
    // WITHOUT ROWID tables must have a PRIMARY KEY, which id supplies, so id serves as the only
    // row key. Because of "if not exists", an existing table is left as it is, so new columns
    // added here never reach a table that is already there.
    return "create table if not exists ts_homework( id INTEGER PRIMARY KEY, teacherId INTEGER, userId INTEGER, classRoomId INTEGER, courseId INTEGER, title TEXT, detail TEXT, fileIds TEXT, totalAssign INTEGER, dueDate INTEGER, totalSubmit INTEGER, needConfirm INTEGER, needGuide INTEGER, createAt INTEGER, updateAt INTEGER, statusId INTEGER, chatId INTEGER, likeTotal INTEGER, viewTotal INTEGER, playTotal INTEGER, topTotal INTEGER, reviewTotal INTEGER, topicId INTEGER, groupId INTEGER, ifDemo INTEGER ) WITHOUT ROWID ;";
  }

  /**
   * Runs the superclass setup first and then asks the db context to create the table for this
   * mapper.
   */
  @Override
  public void prepare() {
    super.prepare();
    dbContext.initTable(this);
  }

  /**
   * Returns false, touching no linked record, when the homework itself is not saved. After that it
   * saves each non-null reference through its mapper, ignores those results and returns true.
   */
  @Override
  public boolean saveWithRef(TSHomework object) {
    boolean ret = super.saveWithRef(object);
    if (!ret) {
      return false;
    }

    TSPerson teacher = object.getTeacher();
    if (teacher != null) {
      TSPersonMapper.instance.saveWithRef(teacher);
    }

    TSClassRoom classRoom = object.getClassRoom();
    if (classRoom != null) {
      TSClassRoomMapper.instance.saveWithRef(classRoom);
    }

    List<TSAttachment> attachmentList = object.getAttachmentList();
    if (attachmentList != null) {
      TSAttachmentMapper.instance.saveWithRef(attachmentList);
    }

    TSCourse course = object.getCourse();
    if (course != null) {
      TSCourseMapper.instance.saveWithRef(course);
    }

    TSTopic topic = object.getTopic();
    if (topic != null) {
      TSTopicMapper.instance.saveWithRef(topic);
    }

    TSGroup group = object.getGroup();
    if (group != null) {
      TSGroupMapper.instance.saveWithRef(group);
    }

    return true;

  }

  /**
   * Saves all homeworks in one superclass call, then makes a single batch call per reference type
   * instead of one call per homework.
   */
  @Override
  public boolean saveWithRef(List<TSHomework> list) {

    boolean ret = super.saveWithRef(list);
    if (!ret) {
      return false;
    }
    // No duplicates are removed here: if three homeworks share one teacher, the person mapper gets
    // a list of three entries for that teacher. If no homework has a teacher, an empty list is
    // still passed on.
    List<TSPerson> listTeacher = new ArrayList<>();
    Timber.d("teacher");
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      TSPerson teacher = object.getTeacher();
      if (teacher != null) {
        listTeacher.add(teacher);
      }
    }
    TSPersonMapper.instance.saveWithRef(listTeacher);
    // Clearing after the call only empties this local list, whose contents the person mapper has
    // already been given.
    listTeacher.clear();

    List<TSClassRoom> listClassRoom = new ArrayList<>();
    Timber.d("classRoom");
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      TSClassRoom classRoom = object.getClassRoom();
      if (classRoom != null) {
        listClassRoom.add(classRoom);
      }
    }
    TSClassRoomMapper.instance.saveWithRef(listClassRoom);
    listClassRoom.clear();

    List<TSAttachment> listAttachment = new ArrayList<>();
    Timber.d("attachmentList");
    // Attachment lists are flattened, so two homeworks with 2 and 3 attachments give one list of 5
    // for a single batch save.
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      List<TSAttachment> attachmentList = object.getAttachmentList();
      if (attachmentList != null) {
        listAttachment.addAll(attachmentList);
      }
    }
    TSAttachmentMapper.instance.saveWithRef(listAttachment);
    listAttachment.clear();

    List<TSCourse> listCourse = new ArrayList<>();
    Timber.d("course");
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      TSCourse course = object.getCourse();
      if (course != null) {
        listCourse.add(course);
      }
    }
    TSCourseMapper.instance.saveWithRef(listCourse);
    listCourse.clear();

    List<TSTopic> listTopic = new ArrayList<>();
    Timber.d("topic");
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      TSTopic topic = object.getTopic();
      if (topic != null) {
        listTopic.add(topic);
      }
    }
    TSTopicMapper.instance.saveWithRef(listTopic);
    listTopic.clear();

    List<TSGroup> listGroup = new ArrayList<>();
    Timber.d("group");
    for (int i = 0; i < list.size(); i++) {
      TSHomework object = list.get(i);
      TSGroup group = object.getGroup();
      if (group != null) {
        listGroup.add(group);
      }
    }
    TSGroupMapper.instance.saveWithRef(listGroup);
    listGroup.clear();

    // As in the single-object version, the results of the reference saves do not affect the
    // returned value.
    return true;

  }

  /**
   * Fills the given object, or a new one when null is passed. It reads the row at the cursor's
   * current position by column index, so the query must return the columns in getColumns order.
   */
  @Override
  public TSHomework map(Cursor cursor, TSHomework object) {
    if (object == null) {
      object = new TSHomework();
    }
    // A fresh cursor sits before the first row, so this moves it onto row one. A cursor that has
    // already moved is read where it stands.
    if (cursor.isBeforeFirst()) {
      cursor.moveToFirst();
    }

    object.setId(cursor.getLong(0));
    object.setTeacherId(cursor.getLong(1));
    object.setUserId(cursor.getLong(2));
    object.setClassRoomId(cursor.getLong(3));
    object.setCourseId(cursor.getLong(4));
    object.setTitle(cursor.getString(5));
    object.setDetail(cursor.getString(6));
    object.setFileIds(cursor.getString(7));
    object.setTotalAssign(cursor.getInt(8));
    object.setDueDate(cursor.getLong(9));
    object.setTotalSubmit(cursor.getInt(10));
    object.setNeedConfirm(cursor.getInt(11));
    object.setNeedGuide(cursor.getInt(12));
    object.setCreateAt(getDate(cursor, 13));
    object.setUpdateAt(getDate(cursor, 14));
    object.setStatusId(cursor.getInt(15));
    object.setChatId(cursor.getLong(16));
    object.setLikeTotal(cursor.getInt(17));
    object.setViewTotal(cursor.getInt(18));
    object.setPlayTotal(cursor.getInt(19));
    object.setTopTotal(cursor.getInt(20));
    object.setReviewTotal(cursor.getInt(21));
    // Topic ids are handled as int here and as Integer in the wrapRefTopic methods, while the
    // other reference ids are read as long.
    object.setTopicId(cursor.getInt(22));
    object.setGroupId(cursor.getLong(23));
    object.setIfDemo(cursor.getInt(24));
    return object;

  }

  /**
   * 包装字段
   */
  public void wrapRefTeacher(List<TSHomework> list) {
    // The homework ids go into a set so that each person is loaded once. For example, user ids 5,
    // 5 and 7 give {5, 7} and a single getsWithRef call.
    Set<Long> ids = new HashSet<Long>();
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      // The person is looked up by the homework's userId, not by teacherId.
      Long id = item.getUserId();
      ids.add(id);
    }
    List<TSPerson> refList = TSPersonMapper.instance.getsWithRef(ids);
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      // Linear search of the loaded people for each homework, so the cost grows with homework
      // count times result count. A homework with no matching person is not changed.
      for (int j = 0; j < refList.size(); j++) {
        TSPerson targetItem = refList.get(j);
        // The == here compares the two getter results as they are returned. The first match is set
        // on the homework.
        if (targetItem.getId() == item.getUserId()) {
          item.setTeacher(targetItem);
          break;
        }
      }
    }

  }

  /**
   * 包装字段
   */
  public void wrapRefClassRoom(List<TSHomework> list) {
    Set<Long> ids = new HashSet<Long>();
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      Long id = item.getClassRoomId();
      ids.add(id);
    }
    List<TSClassRoom> refList = TSClassRoomMapper.instance.getsWithRef(ids);
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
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
   * 包装字段
   */
  public void wrapRefAttachmentList(List<TSHomework> list) {
    // Unlike the other list helpers, this makes one attachment query per homework, passing the raw
    // fileIds text straight to the attachment mapper.
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      String ids = item.getFileIds();
      List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
      item.setAttachmentList(refList);
    }

  }

  /**
   * 包装字段
   */
  public void wrapRefCourse(List<TSHomework> list) {
    Set<Long> ids = new HashSet<Long>();
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      Long id = item.getCourseId();
      ids.add(id);
    }
    List<TSCourse> refList = TSCourseMapper.instance.getsWithRef(ids);
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      for (int j = 0; j < refList.size(); j++) {
        TSCourse targetItem = refList.get(j);
        if (targetItem.getId() == item.getCourseId()) {
          item.setCourse(targetItem);
          break;
        }
      }
    }

  }

  /**
   * 包装字段
   */
  public void wrapRefTopic(List<TSHomework> list) {
    // Built as a set of Integer because topic ids are ints, so getsWithRef receives the id type
    // the topic mapper is called with here.
    Set<Integer> ids = new HashSet<Integer>();
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      Integer id = item.getTopicId();
      ids.add(id);
    }
    List<TSTopic> refList = TSTopicMapper.instance.getsWithRef(ids);
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      for (int j = 0; j < refList.size(); j++) {
        TSTopic targetItem = refList.get(j);
        if (targetItem.getId() == item.getTopicId()) {
          item.setTopic(targetItem);
          break;
        }
      }
    }

  }

  /**
   * 包装字段
   */
  public void wrapRefGroup(List<TSHomework> list) {
    Set<Long> ids = new HashSet<Long>();
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      Long id = item.getGroupId();
      ids.add(id);
    }
    List<TSGroup> refList = TSGroupMapper.instance.getsWithRef(ids);
    for (int i = 0; i < list.size(); i++) {
      TSHomework item = list.get(i);
      for (int j = 0; j < refList.size(); j++) {
        TSGroup targetItem = refList.get(j);
        if (targetItem.getId() == item.getGroupId()) {
          item.setGroup(targetItem);
          break;
        }
      }
    }

  }

  /**
   * A null or empty list returns at once, with no queries. Otherwise there is one batch lookup per
   * reference type, plus the per-homework attachment lookups.
   */
  @Override
  public void wrapRef(List<TSHomework> list) {
    if (list == null || list.size() == 0) {
      return;
    } else {
      wrapRefTeacher(list);
      wrapRefClassRoom(list);
      wrapRefAttachmentList(list);
      wrapRefCourse(list);
      wrapRefTopic(list);
      wrapRefGroup(list);
    }
  }

  /**
   * 包装wrapRefTeacher字段
   */
  public void wrapRefTeacher(TSHomework object) {
    // Also uses userId as the person key, like the list version. The null check only matters if
    // the getter returns a boxed value.
    Long id = object.getUserId();
    if (id != null) {
      TSPerson refItem = TSPersonMapper.instance.getWithRef(id);
      object.setTeacher(refItem);
    }
  }

  /**
   * 包装wrapRefClassRoom字段
   */
  public void wrapRefClassRoom(TSHomework object) {
    Long id = object.getClassRoomId();
    if (id != null) {
      TSClassRoom refItem = TSClassRoomMapper.instance.getWithRef(id);
      object.setClassRoom(refItem);
    }
  }

  /**
   * 包装wrapRefAttachmentList字段
   */
  public void wrapRefAttachmentList(TSHomework object) {
    String ids = object.getFileIds();
    // There is no null check here, so the fileIds value, whatever it is, goes straight to the
    // attachment mapper, and its result replaces the current attachment list.
    List<TSAttachment> refList = TSAttachmentMapper.instance.getsWithRef(ids);
    object.setAttachmentList(refList);
  }

  /**
   * 包装wrapRefCourse字段
   */
  public void wrapRefCourse(TSHomework object) {
    Long id = object.getCourseId();
    if (id != null) {
      TSCourse refItem = TSCourseMapper.instance.getWithRef(id);
      object.setCourse(refItem);
    }
  }

  /**
   * 包装wrapRefTopic字段
   */
  public void wrapRefTopic(TSHomework object) {
    // The topic id is passed to getWithRef as an Integer, the same type used by the list version.
    Integer id = object.getTopicId();
    if (id != null) {
      TSTopic refItem = TSTopicMapper.instance.getWithRef(id);
      object.setTopic(refItem);
    }
  }

  /**
   * 包装wrapRefGroup字段
   */
  public void wrapRefGroup(TSHomework object) {
    Long id = object.getGroupId();
    if (id != null) {
      TSGroup refItem = TSGroupMapper.instance.getWithRef(id);
      object.setGroup(refItem);
    }
  }

  /**
   * A null object is ignored. Otherwise each reference is loaded with its own query, so wrapping
   * one homework takes six lookups.
   */
  @Override
  public void wrapRef(TSHomework object) {
    if (object == null) {
      return;
    } else {
      wrapRefTeacher(object);
      wrapRefClassRoom(object);
      wrapRefAttachmentList(object);
      wrapRefCourse(object);
      wrapRefTopic(object);
      wrapRefGroup(object);
    }
  }
}
