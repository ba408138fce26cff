/*
 * Pages the server timeline into the user database. syncTimeline picks a start id from the newest
 * stored TSTimeline row and the given cursor, fetches one page, and runs apply on each entry in
 * the order received. It then stores the page's entries and posts TimelineSyncDoneEvent. apply
 * looks up the kind's class and mapper in ObjectKinds, reads the cached row, decodes the payload
 * by reflection, and then either deletes the row or merges and saves it. It reports through
 * postDeleted or postUpdated, and the injected services must be set before the first sync because
 * merge and the notice save call them.
 */
package com.sylelix.k12.service.community;

import com.google.protobuf.ByteString;
import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.ixvovik.sqlite.SqliteMapper;
import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.event.classroom.ClassMemberDeleteEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.contact.ContactInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupDeleteEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupMemberDeleteEvent;
import com.sylelix.k12.event.group.GroupMemberUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberDeleteEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeMemberDeleteEvent;
import com.sylelix.k12.event.student.StudentInfoUpdateResultEvent;
import com.sylelix.k12.model.community.TSTimeline;
import com.sylelix.k12.model.community.TSTimelineMapper;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSDraftService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.sync.TimelineSyncDoneEvent;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Replays the server's timeline into the user database. Each entry names an object (objectKind,
 * objectId, and the object itself serialized in data) and what happened to it (opId): a delete
 * removes the cached row, anything else stores the object (homework, class rooms and notices are
 * merged into the cached row). The screens hear of it through the kind's update or delete event.
 * Every page ends with a TimelineSyncDoneEvent; TimelineSyncService asks for the next page while
 * the last one brought entries.
 */
public class TSTimelineServiceImpl extends TSServiceBase implements TSTimelineService {

    /**
     * An entry whose opId equals this deletes the object's cached row; every other opId stores the
     * object.
     */
    public static final int OP_DELETE = 3;

    /**
     * Each constructor call assigns this, so it holds the most recently built instance.
     */
    public static TSTimelineServiceImpl instance;

    /**
     * TSTimelineServiceImpl_MembersInjector sets these after the constructor returns, so they are
     * still null inside the constructor.
     */
    TSHomeworkService homeworkService;
    TSHomeworkMemberService homeworkMemberService;
    TSContactService contactService;
    TSClassRoomService classRoomService;
    TSGroupService groupService;
    TSDraftService draftService;
    TSChatService chatService;
    TSTeacherService teacherService;
    TSStudentService studentService;
    TSNoticeService noticeService;
    TSGroupMemberService groupMemberService;

    public TSTimelineServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
        instance = this;
    }

    @Override
    public void ping() {
        // The request is fire-and-forget: a failure is only printed and no event is posted, so
        // callers learn nothing of the result.
        apiClientProvider.asyncGet("/m/data/ping", null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                }
            }
        });
    }

    /**
     * Goes on from the newest entry already replayed, or from the cursor when it is older; a
     * cursor of 0, or a pushed entry's id (newer than what was replayed), fetches that entry too.
     */
    @Override
    public void syncTimeline(long cursorId) {
        // A one-element array lets the query block hand back the start id; the URL below reads
        // start[0] after query returns.
        final long[] start = { cursorId };
        dbUser.get().query("TSTimeline-newest", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Rows are ordered by id descending and limited, so the first row, if any, is the
                // newest entry stored before; an empty table gives 0.
                List<TSTimeline> qs = TSTimelineMapper.instance.selectLimit("id desc", new String[] { "1", "0" });
                long newest = qs.size() > 0 ? qs.get(0).getId() : 0;
                // A cursor of 0 or less takes the newest stored id; otherwise the smaller of the
                // two wins, so the page never starts past what was stored. Example: with newest
                // 500, cursor 0 gives 500, cursor 300 gives 300, and cursor 700 gives 500.
                start[0] = start[0] <= 0 ? newest : Math.min(start[0], newest);
            }
        });
        final String url = String.format("/m/community/timeline/list/%d", start[0]);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    // A failed request reports its start id and false, the same as a page that
                    // brought nothing.
                    eventBus.post(new TimelineSyncDoneEvent(start[0], false));
                    return;
                }
                // lastId starts at the start id so an empty page reports that id back unchanged.
                // It grows to the largest entry id seen: start 500 with entries 501, 503, 502 ends
                // at 503.
                long lastId = start[0];
                try {
                    final List<TSTimeline> list = apiClientProvider.parseProtobufResponse(response, TSTimeline.class);
                    // An exception in apply stops the loop and skips the save below, so none of
                    // this page's entries reach TSTimeline and the next start id stays where it
                    // was.
                    for (TSTimeline timeline : list) {
                        apply(timeline);
                        lastId = Math.max(lastId, timeline.getId());
                    }
                    // Timeline rows are written only after every entry has been applied, so the
                    // newest stored id advances only for a fully applied page. Entries of unknown
                    // kinds, which apply skips, are still stored here.
                    dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            TSTimelineMapper.instance.saveWithRef(list);
                        }
                    });
                    // The second argument is true only when the page held at least one entry.
                    eventBus.post(new TimelineSyncDoneEvent(lastId, list.size() > 0));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSTimeline.class);
                    eventBus.post(new TimelineSyncDoneEvent(lastId, false));
                }
            }
        });
    }

    /**
     * Replays one entry. Unknown kinds return early, a delete removes the row whatever the
     * payload, and any other op saves only when a payload decodes.
     */
    @SuppressWarnings("unchecked")
    private void apply(TSTimeline timeline) throws Exception {
        final int kind = timeline.getObjectKind();
        final Long id = timeline.getObjectId();
        Class<?> type = ObjectKinds.objectClass.get(kind);
        final SqliteMapper mapper = ObjectKinds.getMapper(kind);
        // A kind missing from either ObjectKinds table is skipped and posts no event.
        if (type == null || mapper == null) {
            return;
        }
        // The cached row is read before any write so that a delete can still hand the removed
        // object to its event.
        final Object[] cached = { null };
        dbUser.get().query("TSTimeline-cached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                cached[0] = mapper.get(id);
            }
        });
        ByteString data = timeline.getObjectBytes();
        // This calls the kind class's static parseFrom(ByteString) by reflection. A class without
        // that method throws NoSuchMethodException, which reaches syncTimeline's catch. A missing
        // payload leaves item null.
        Object item = data == null ? null : type.getMethod("parseFrom", ByteString.class).invoke(null, data);

        // Deletes need no payload: the row is removed by objectId, and the event gets the cached
        // row, else the decoded payload, else null.
        if (timeline.getOpId() == OP_DELETE) {
            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    mapper.deleteBy(id);
                }
            });
            postDeleted(kind, id, cached[0] != null ? cached[0] : item);
            return;
        }
        // A non-delete entry without a payload changes nothing and posts nothing.
        if (item == null) {
            return;
        }
        // saved is either the decoded server object or the cached object merged with it.
        final Object saved = merge(kind, cached[0], item);
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                mapper.saveWithRef(saved);
                // Notices also go through noticeService.syncSave inside the same update block as
                // the mapper save.
                if (kind == ObjectKinds.Notice) {
                    noticeService.syncSave((TSNotice) saved);
                }
            }
        });
        // Kinds absent from postUpdated's switch are saved but post nothing.
        postUpdated(kind, id, saved);
    }

    /**
     * With no cached row, the server object is stored as it is. For homework, class rooms and
     * notices, the cached object is passed first to the service's mergeFromServerItem and is the
     * object that gets saved, so that method must carry the server's values into it. Every other
     * kind is replaced outright by the server object.
     */
    private Object merge(int kind, Object cached, Object item) {
        if (cached == null) {
            return item;
        }
        switch (kind) {
            case ObjectKinds.Homework:
                homeworkService.mergeFromServerItem((TSHomework) cached, (TSHomework) item);
                return cached;
            case ObjectKinds.ClassRoom:
                classRoomService.mergeFromServerItem((TSClassRoom) cached, (TSClassRoom) item);
                return cached;
            case ObjectKinds.Notice:
                noticeService.mergeFromServerItem((TSNotice) cached, (TSNotice) item);
                return cached;
            default:
                return item;
        }
    }

    /**
     * Only the listed kinds post an event, and a deleted contact posts ContactInfoUpdateEvent with
     * its id rather than an object. The object handed in is null when neither a cached row nor a
     * payload existed.
     */
    private void postDeleted(int kind, long id, Object item) {
        switch (kind) {
            case ObjectKinds.Group:
                eventBus.post(new GroupDeleteEvent((TSGroup) item));
                break;
            case ObjectKinds.GroupMember:
                eventBus.post(new GroupMemberDeleteEvent((TSGroupMember) item));
                break;
            case ObjectKinds.ClassMember:
                eventBus.post(new ClassMemberDeleteEvent((TSClassMember) item));
                break;
            case ObjectKinds.HomeworkMember:
                eventBus.post(new HomeworkMemberDeleteEvent((TSHomeworkMember) item));
                break;
            case ObjectKinds.NoticeMember:
                eventBus.post(new NoticeMemberDeleteEvent((TSNoticeMember) item));
                break;
            case ObjectKinds.Contact:
                eventBus.post(new ContactInfoUpdateEvent(id, true));
                break;
        }
    }

    /**
     * Kinds not listed here, such as ClassMember, post nothing on update. Most events carry the
     * object id; the student event carries the saved object itself.
     */
    private void postUpdated(int kind, long id, Object item) {
        switch (kind) {
            case ObjectKinds.Group:
                eventBus.post(new GroupInfoUpdateEvent(id, true));
                break;
            case ObjectKinds.GroupMember:
                eventBus.post(new GroupMemberUpdateEvent(id, true));
                break;
            case ObjectKinds.Homework:
                eventBus.post(new HomeworkInfoUpdateEvent(id, true));
                break;
            case ObjectKinds.HomeworkMember:
                eventBus.post(new HomeworkMemberInfoUpdateEvent(id, id, true));
                break;
            case ObjectKinds.ClassRoom:
                eventBus.post(new ClassRoomInfoUpdateEvent(id, true));
                break;
            case ObjectKinds.Notice:
                eventBus.post(new NoticeInfoUpdateEvent(id, true));
                break;
            case ObjectKinds.NoticeMember: // its notice (counts) saved with it; the lists hear of the notice
                eventBus.post(new NoticeInfoUpdateEvent(((TSNoticeMember) item).getNoticeId(), true));
                break;
            case ObjectKinds.Contact:
                eventBus.post(new ContactInfoUpdateEvent(id, true));
                break;
            case ObjectKinds.Student:
                eventBus.post(new StudentInfoUpdateResultEvent((TSStudent) item));
                break;
        }
    }
}
