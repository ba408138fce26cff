/*
 * Holds one shared, statically created instance of every table mapper in the model and drives them
 * together: prepare() calls each mapper's prepare and reset() calls each mapper's resetStatement,
 * both walking the mappers in the same order as the fields are declared. The fields are created
 * when the class is first loaded, so touching ModelInit runs every mapper constructor. For the
 * catalog and city mappers, that constructor stores the new object in the mapper's static instance
 * field, which their own reference-handling code then uses. Callers reach mappers either through
 * these fields or through those instance fields.
 */
package com.sylelix.k12.model;

import com.sylelix.k12.model.catalog.TSCatalogMapper;
import com.sylelix.k12.model.catalog.TSCityMapper;
import com.sylelix.k12.model.community.TSForumMapper;
import com.sylelix.k12.model.community.TSPostCommentMapper;
import com.sylelix.k12.model.community.TSPostContentMapper;
import com.sylelix.k12.model.community.TSPostMapper;
import com.sylelix.k12.model.community.TSTimelineMapper;
import com.sylelix.k12.model.data.TSLoginHistoryMapper;
import com.sylelix.k12.model.file.TSAttachmentMapper;
import com.sylelix.k12.model.message.TSChatAckMapper;
import com.sylelix.k12.model.message.TSChatMapper;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.message.TSChatMessageMapper;
import com.sylelix.k12.model.school.TSClassCourseMapper;
import com.sylelix.k12.model.school.TSClassMemberMapper;
import com.sylelix.k12.model.school.TSClassRoomMapper;
import com.sylelix.k12.model.school.TSCourseMapper;
import com.sylelix.k12.model.school.TSDraftMapper;
import com.sylelix.k12.model.school.TSGroupMapper;
import com.sylelix.k12.model.school.TSGroupMemberMapper;
import com.sylelix.k12.model.school.TSHomeworkCommentMapper;
import com.sylelix.k12.model.school.TSHomeworkLikeMapper;
import com.sylelix.k12.model.school.TSHomeworkMapper;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSHomeworkReviewMapper;
import com.sylelix.k12.model.school.TSInvitationMapper;
import com.sylelix.k12.model.school.TSNoticeMapper;
import com.sylelix.k12.model.school.TSNoticeMemberMapper;
import com.sylelix.k12.model.school.TSStudentMapper;
import com.sylelix.k12.model.school.TSTeacherMapper;
import com.sylelix.k12.model.school.TSTopicMapper;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSContactMapper;
import com.sylelix.k12.model.society.TSContactRequestMapper;
import com.sylelix.k12.model.society.TSFamilyMapper;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.model.society.TSSchoolMapper;

/**
 * Final and made only of static members, so it serves as a global registry rather than as an
 * object to create.
 */
public final class ModelInit{
    /**
     * Every field below is public, static and not final, so any code can read it and also replace
     * it; prepare() and reset() act on whatever object a field holds at the moment they run.
     */
    public static TSClassCourseMapper tSClassCourseMapper = new TSClassCourseMapper();

    public static TSAccountMapper tSAccountMapper = new TSAccountMapper();

    public static TSNoticeMemberMapper tSNoticeMemberMapper = new TSNoticeMemberMapper();

    public static TSCourseMapper tSCourseMapper = new TSCourseMapper();

    public static TSHomeworkMapper tSHomeworkMapper = new TSHomeworkMapper();

    /**
     * Creating this mapper also sets TSCatalogMapper.instance to it; both refer to the same object
     * unless another TSCatalogMapper is constructed later, since each construction overwrites
     * instance.
     */
    public static TSCatalogMapper tSCatalogMapper = new TSCatalogMapper();

    public static TSHomeworkMemberMapper tSHomeworkMemberMapper = new TSHomeworkMemberMapper();

    public static TSPostContentMapper tSPostContentMapper = new TSPostContentMapper();

    public static TSNoticeMapper tSNoticeMapper = new TSNoticeMapper();

    public static TSChatMessageMapper tSChatMessageMapper = new TSChatMessageMapper();

    public static TSTeacherMapper tSTeacherMapper = new TSTeacherMapper();

    public static TSPostCommentMapper tSPostCommentMapper = new TSPostCommentMapper();

    public static TSForumMapper tSForumMapper = new TSForumMapper();

    public static TSGroupMemberMapper tSGroupMemberMapper = new TSGroupMemberMapper();

    public static TSStudentMapper tSStudentMapper = new TSStudentMapper();

    public static TSAttachmentMapper tSAttachmentMapper = new TSAttachmentMapper();

    public static TSFamilyMapper tSFamilyMapper = new TSFamilyMapper();

    public static TSLoginHistoryMapper tSLoginHistoryMapper = new TSLoginHistoryMapper();

    public static TSDraftMapper tSDraftMapper = new TSDraftMapper();

    public static TSPostMapper tSPostMapper = new TSPostMapper();

    public static TSContactMapper tSContactMapper = new TSContactMapper();

    public static TSClassRoomMapper tSClassRoomMapper = new TSClassRoomMapper();

    public static TSSchoolMapper tSSchoolMapper = new TSSchoolMapper();

    public static TSClassMemberMapper tSClassMemberMapper = new TSClassMemberMapper();

    public static TSChatAckMapper tSChatAckMapper = new TSChatAckMapper();

    public static TSGroupMapper tSGroupMapper = new TSGroupMapper();

    public static TSHomeworkLikeMapper tSHomeworkLikeMapper = new TSHomeworkLikeMapper();

    public static TSContactRequestMapper tSContactRequestMapper = new TSContactRequestMapper();

    public static TSTimelineMapper tSTimelineMapper = new TSTimelineMapper();

    public static TSChatMapper tSChatMapper = new TSChatMapper();

    public static TSInvitationMapper tSInvitationMapper = new TSInvitationMapper();

    public static TSTopicMapper tSTopicMapper = new TSTopicMapper();

    public static TSPersonMapper tSPersonMapper = new TSPersonMapper();

    public static TSHomeworkReviewMapper tSHomeworkReviewMapper = new TSHomeworkReviewMapper();

    public static TSHomeworkCommentMapper tSHomeworkCommentMapper = new TSHomeworkCommentMapper();

    /**
     * Creating this mapper sets TSCityMapper.instance, which TSCityMapper's saveWithRef and
     * wrapRefCity call back into to store and load nested city references; if a later construction
     * replaced that static, those calls would go to the newer object rather than the one in this
     * field.
     */
    public static TSCityMapper tSCityMapper = new TSCityMapper();

    public static TSChatMemberMapper tSChatMemberMapper = new TSChatMemberMapper();


    /**
     * Runs prepare on every mapper in declaration order. For the catalog and city mappers this is
     * the base preparation followed by dbContext.initTable(this), which receives the mapper with
     * its table name, columns and create SQL; that SQL uses create table if not exists, so
     * rerunning it leaves an existing table in place.
     */
    public static void prepare(){
        tSClassCourseMapper.prepare();

        tSAccountMapper.prepare();

        tSNoticeMemberMapper.prepare();

        tSCourseMapper.prepare();

        tSHomeworkMapper.prepare();

        // Catalog mapper: prepares ts_catalog under the common database context tag.
        tSCatalogMapper.prepare();

        tSHomeworkMemberMapper.prepare();

        tSPostContentMapper.prepare();

        tSNoticeMapper.prepare();

        tSChatMessageMapper.prepare();

        tSTeacherMapper.prepare();

        tSPostCommentMapper.prepare();

        tSForumMapper.prepare();

        tSGroupMemberMapper.prepare();

        tSStudentMapper.prepare();

        tSAttachmentMapper.prepare();

        tSFamilyMapper.prepare();

        tSLoginHistoryMapper.prepare();

        tSDraftMapper.prepare();

        tSPostMapper.prepare();

        tSContactMapper.prepare();

        tSClassRoomMapper.prepare();

        tSSchoolMapper.prepare();

        tSClassMemberMapper.prepare();

        tSChatAckMapper.prepare();

        tSGroupMapper.prepare();

        tSHomeworkLikeMapper.prepare();

        tSContactRequestMapper.prepare();

        tSTimelineMapper.prepare();

        tSChatMapper.prepare();

        tSInvitationMapper.prepare();

        tSTopicMapper.prepare();

        tSPersonMapper.prepare();

        tSHomeworkReviewMapper.prepare();

        tSHomeworkCommentMapper.prepare();

        // City mapper: prepares ts_city, which is also tagged common, so it shares the catalog
        // mapper's database context tag.
        tSCityMapper.prepare();

        tSChatMemberMapper.prepare();

    }

    /**
     * Calls resetStatement on every mapper, in the same declaration order that prepare() uses; it
     * replaces none of the mapper objects held in the fields, so code that kept a mapper reference
     * keeps working with the same object.
     */
    public static void reset(){
        tSClassCourseMapper.resetStatement();

        tSAccountMapper.resetStatement();

        tSNoticeMemberMapper.resetStatement();

        tSCourseMapper.resetStatement();

        tSHomeworkMapper.resetStatement();

        tSCatalogMapper.resetStatement();

        tSHomeworkMemberMapper.resetStatement();

        tSPostContentMapper.resetStatement();

        tSNoticeMapper.resetStatement();

        tSChatMessageMapper.resetStatement();

        tSTeacherMapper.resetStatement();

        tSPostCommentMapper.resetStatement();

        tSForumMapper.resetStatement();

        tSGroupMemberMapper.resetStatement();

        tSStudentMapper.resetStatement();

        tSAttachmentMapper.resetStatement();

        tSFamilyMapper.resetStatement();

        tSLoginHistoryMapper.resetStatement();

        tSDraftMapper.resetStatement();

        tSPostMapper.resetStatement();

        tSContactMapper.resetStatement();

        tSClassRoomMapper.resetStatement();

        tSSchoolMapper.resetStatement();

        tSClassMemberMapper.resetStatement();

        tSChatAckMapper.resetStatement();

        tSGroupMapper.resetStatement();

        tSHomeworkLikeMapper.resetStatement();

        tSContactRequestMapper.resetStatement();

        tSTimelineMapper.resetStatement();

        tSChatMapper.resetStatement();

        tSInvitationMapper.resetStatement();

        tSTopicMapper.resetStatement();

        tSPersonMapper.resetStatement();

        tSHomeworkReviewMapper.resetStatement();

        tSHomeworkCommentMapper.resetStatement();

        tSCityMapper.resetStatement();

        tSChatMemberMapper.resetStatement();

    }
}
