/*
 * Assigns integer codes to kinds of stored objects and offers two lookups keyed by them:
 * objectClass maps a code to its model class, and getMapper returns the shared SqliteMapper for a
 * code. The two lookups cover different codes, so a caller must be ready for a missing entry from
 * either. Activity, ActivityContent, ChatMessage, MARKETING and BatchGroup appear in neither.
 */
package com.sylelix.k12;

import android.support.v4.util.ArrayMap;

import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMapper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassCourseMapper;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassMemberMapper;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSClassRoomMapper;
import com.sylelix.k12.model.school.TSCourse;
import com.sylelix.k12.model.school.TSDraft;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMapper;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSGroupMemberMapper;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMapper;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkCommentMapper;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMapper;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.school.TSNoticeMemberMapper;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSStudentMapper;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.school.TSTeacherMapper;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSContactMapper;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.model.society.TSContactRequestMapper;
import com.sylelix.k12.model.society.TSFamily;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.model.society.TSSchool;

import java.util.Map;

public final class ObjectKinds {

    // Account
    public static final int Account = 10;

    // Groups
    public static final int Person = 11;
    /**
     * Codes must stay distinct. getMapper switches on them, where a repeated case value fails to
     * compile, and objectClass would silently keep only the later put for a shared key.
     */
    public static final int Contact = 12;
    public static final int ContactRequest = 13;
    /**
     * School (20) has a class in objectClass but no getMapper case, so getMapper(20) returns null.
     */
    public static final int School = 20;
    public static final int Teacher = 21;
    public static final int Student = 22;

    // Learning
    public static final int Homework = 23;
    public static final int ClassRoom = 24;
    /**
     * Course (25) likewise has TSCourse registered but no mapper.
     */
    public static final int Course = 25;
    public static final int ClassCourse = 26;
    public static final int ClassMember = 27;
    public static final int Group = 28;
    public static final int GroupMember = 29;

    /**
     * Draft (30) has TSDraft in objectClass, but getMapper(30) returns null.
     */
    public static final int Draft = 30;

    /**
     * Codes 31 and 32 follow Draft, and both have a model class and a mapper.
     */
    public static final int HomeworkMember = 31;
    public static final int HomeworkComment = 32;

    // Social
    public static final int Family = 40;

    // Timeline
    public static final int Notice = 50;
    public static final int NoticeMember = 51;

    // Chat
    public static final int Chat = 70;
    public static final int ChatMember = 71;
    /**
     * ChatMessage (72) is in neither lookup, so objectClass.get(72) and getMapper(72) both return
     * null.
     */
    public static final int ChatMessage = 72;

    // MARKETING
    // 营销
    public static final int MARKETING = 80;

    // 第三方分步分段
    public static final int BatchGroup = 90;

    /**
     * File (99) maps to TSAttachment in objectClass only; getMapper has no case for it.
     */
    public static final int File = 99;

    // Activity
    public static final int Activity = 60;
    /**
     * Activity and ActivityContent (60, 61) are declared after File and have no entry in either
     * lookup.
     */
    public static final int ActivityContent = 61;

    /**
     * Public and mutable: entries are put in the static block below, and any later put or remove
     * changes the lookup for every reader. A code that was never put yields null from get.
     */
    public static final Map<Integer, Class> objectClass = new ArrayMap<>();

    static {
        // Runs once when the class is initialized. Each code maps to one class, and the order of
        // the puts has no effect on lookups.
        objectClass.put(ObjectKinds.File, TSAttachment.class);

        objectClass.put(ObjectKinds.Account, TSAccount.class);
        objectClass.put(ObjectKinds.Person, TSPerson.class);

        objectClass.put(ObjectKinds.Contact, TSContact.class);
        objectClass.put(ObjectKinds.ContactRequest, TSContactRequest.class);

        objectClass.put(ObjectKinds.School, TSSchool.class);
        objectClass.put(ObjectKinds.Teacher, TSTeacher.class);
        objectClass.put(ObjectKinds.Student, TSStudent.class);
        objectClass.put(ObjectKinds.Homework, TSHomework.class);

        objectClass.put(ObjectKinds.ClassRoom, TSClassRoom.class);
        objectClass.put(ObjectKinds.Course, TSCourse.class);
        objectClass.put(ObjectKinds.ClassCourse, TSClassCourse.class);
        objectClass.put(ObjectKinds.ClassMember, TSClassMember.class);
        objectClass.put(ObjectKinds.Group, TSGroup.class);
        objectClass.put(ObjectKinds.GroupMember, TSGroupMember.class);

        objectClass.put(ObjectKinds.Draft, TSDraft.class);

        objectClass.put(ObjectKinds.HomeworkMember, TSHomeworkMember.class);
        objectClass.put(ObjectKinds.HomeworkComment, TSHomeworkComment.class);

        // Family (40) appears only here, not in getMapper.
        objectClass.put(ObjectKinds.Family, TSFamily.class);

        objectClass.put(ObjectKinds.Notice, TSNotice.class);
        objectClass.put(ObjectKinds.NoticeMember, TSNoticeMember.class);

        objectClass.put(ObjectKinds.Chat, TSChat.class);
        objectClass.put(ObjectKinds.ChatMember, TSChatMember.class);
    }

    /**
     * Returns the static instance of the mapper class for a kind, never a new mapper, or null for
     * any code with no case. For example, getMapper(ObjectKinds.Chat), that is 70, yields
     * TSChatMapper.instance, while getMapper(25) for Course falls through and yields null, so
     * callers must null-check.
     */
    public static SqliteMapper getMapper(int kind) {
        // Starts as null, and the switch has no default, so an unmatched kind returns this null.
        SqliteMapper mapper = null;

        switch (kind) {
            case ObjectKinds.Account:
                mapper = TSAccountMapper.instance;
                break;
            case ObjectKinds.Person:
                mapper = TSPersonMapper.instance;
                break;
            case ObjectKinds.Contact:
                mapper = TSContactMapper.instance;
                break;
            case ObjectKinds.ContactRequest:
                mapper = TSContactRequestMapper.instance;
                break;

            case ObjectKinds.Teacher:
                mapper = TSTeacherMapper.instance;
                break;
            case ObjectKinds.Student:
                mapper = TSStudentMapper.instance;
                break;
            case ObjectKinds.Homework:
                mapper = TSHomeworkMapper.instance;
                break;

            case ObjectKinds.ClassRoom:
                mapper = TSClassRoomMapper.instance;
                break;
            case ObjectKinds.ClassCourse:
                mapper = TSClassCourseMapper.instance;
                break;
            case ObjectKinds.ClassMember:
                mapper = TSClassMemberMapper.instance;
                break;
            case ObjectKinds.Group:
                mapper = TSGroupMapper.instance;
                break;
            case ObjectKinds.GroupMember:
                mapper = TSGroupMemberMapper.instance;
                break;

            case ObjectKinds.HomeworkMember:
                mapper = TSHomeworkMemberMapper.instance;
                break;
            case ObjectKinds.HomeworkComment:
                mapper = TSHomeworkCommentMapper.instance;
                break;

            // Notice and NoticeMember (50, 51) have both a class and a mapper, each under the same
            // code.
            case ObjectKinds.Notice:
                mapper = TSNoticeMapper.instance;
                break;
            case ObjectKinds.NoticeMember:
                mapper = TSNoticeMemberMapper.instance;
                break;

            case ObjectKinds.Chat:
                mapper = TSChatMapper.instance;
                break;
            case ObjectKinds.ChatMember:
                mapper = TSChatMemberMapper.instance;
                break;
        }

        return mapper;
    }
}
