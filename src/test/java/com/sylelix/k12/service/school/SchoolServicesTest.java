/*
 * Drives the group, homework comment and like, school, student, teacher and invitation services
 * end to end against a local K12Server and the SQLite user and common databases, building each
 * service through its factory and members injector as the app does. Setup signs up a teacher and
 * two students, creates a class room as the teacher and joins each student to it, then leaves the
 * session as the teacher. Every service posts to a bus that only records events. next() pumps the
 * main looper until an event of the wanted type appears and takes it from the list, so each test
 * checks results in posting order and then reads the cache rows the services wrote.
 */
package com.sylelix.k12.service.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.sylelix.k12.SqliteCommonProvider;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.event.group.GroupRemoveResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentAddResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentListResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentRemoveResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberLikeResultEvent;
import com.sylelix.k12.event.school.ContactsInviteResultEvent;
import com.sylelix.k12.event.school.InvitationShareEvent;
import com.sylelix.k12.event.school.SchoolInfoResultEvent;
import com.sylelix.k12.event.school.SchoolListSyncEvent;
import com.sylelix.k12.event.school.SchoolRegisterResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSInvitation;
import com.sylelix.k12.model.school.TSInvitationMapper;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.TSServiceBase_MembersInjector;
import com.sylelix.sdk.AppSessionSqliteImplTest;
import com.sylelix.sdk.PersonalSessionSqliteImpl;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import k12.server.K12Server;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The school services as the app joins them (their factories and injectors), against the server
 * replacement and the real databases: a teacher with a class of two students.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchoolServicesTest {
    /**
     * Events posted by the services, oldest first. next() removes each one as it is consumed, so
     * events of types a test never awaits stay here.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Overrides post so nothing is dispatched to subscribers and every event is only appended to
     * events. ThreadEnforcer.ANY lets services post from whatever thread their HTTP callback runs
     * on.
     */
    private final Bus bus = new Bus(ThreadEnforcer.ANY) {
        @Override
        public void post(Object event) {
            events.add(event);
        }
    };
    private Application app;
    private K12Server server;
    private PersonalSessionSqliteImpl session;
    private APIClientProvider client;
    private SqliteUserProvider dbUser;
    /**
     * Injects the database providers into TSServiceBase. Every service in these tests is built on
     * it, either through plain() or through the service's own members injector wrapping it.
     */
    private MembersInjector<TSServiceBase> base;
    private PAccount teacher;
    /**
     * The class course the teacher creates in setUp. Its class room's idNo is the code the
     * students join with.
     */
    private TSClassCourse classCourse;
    /**
     * Class members returned as each student joined, in sign-up order: index 0 is pupil1 and index
     * 1 is pupil2.
     */
    private final List<TSClassMember> students = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so no server data carries over between
        // tests.
        server = K12Server.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // The client reads ApiBaseUrl from the application meta-data, so it must point at the
        // local server before APIClientProvider is built. metaData can be null here, hence the
        // empty Bundle.
        if (app.getApplicationInfo().metaData == null) app.getApplicationInfo().metaData = new Bundle();
        app.getApplicationInfo().metaData.putString("ApiBaseUrl", server.baseUrl());
        session = AppSessionSqliteImplTest.open();
        client = new APIClientProvider(app, session, new UserAgentProvider(app.getApplicationInfo(),
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0), null, null, session), new CacheProvider(app), null);

        // Order matters here. signUp leaves the new account remembered in the session, so the
        // class room is created as the teacher and each join below runs as the student just signed
        // up.
        teacher = signUp("teacher", "13900000001", "teacher");
        // The response is parsed as TSClassCourse. Its first entry carries the new class room,
        // whose idNo the students join with.
        classCourse = client.parseProtobufResponse(call(true, "/m/school/class/room/create", PBuilder.i().v("schoolId", 1)
                .v("gradeId", 1).v("classNo", 1).v("courseId", 302).v("ifHead", 1).vs()), TSClassCourse.class).get(0);
        for (String name : new String[] { "pupil1", "pupil2" }) {
            // signUp switches the session to this student, with a mobile of its own, before the
            // join call that follows.
            signUp(name, name.equals("pupil1") ? "13900000002" : "13900000003", "student");
            students.add(client.parseProtobufResponse(call(true, "/m/school/class/room/student/join/c-"
                    + classCourse.getClassRoom().getIdNo(), null), TSClassMember.class).get(0));
        }
        // Restores the teacher as the session user, so every service call in the tests acts as the
        // teacher unless a test switches it.
        session.remember(teacher.getUid(), "teacher", "", 1, "", false);

        final SqliteCommonProvider dbCommon = new SqliteCommonProvider(app, session);
        dbUser = new SqliteUserProvider(app, session);
        // Every service built from base shares these dbUser and dbCommon instances. That sharing
        // lets the tests read through dbUser the rows a service cached. The third provider returns
        // null.
        base = TSServiceBase_MembersInjector.create(() -> dbUser, () -> dbCommon, () -> null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private <T extends TSServiceBase> MembersInjector<T> plain() {
        // Wraps base so that services with no injected fields of their own still get the
        // TSServiceBase fields. The type parameter lets one helper serve every service type.
        return MembersInjectors.delegatingTo(base);
    }

    /**
     * Sends a raw API call outside the services, used to set up server state. post selects
     * asyncPOST, otherwise asyncGet, and params may be null.
     */
    private PAppResponse call(boolean post, String path, Map<String, Object> params) throws Exception {
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final local.
        final PAppResponse[] answer = { null };
        APICallback callback = new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                answer[0] = response;
            }
        };
        if (post) client.asyncPOST(path, params, callback);
        else client.asyncGet(path, params, callback);
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time so the client's
        // callback can run and fill answer.
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test with the server's message on any code but 200, so callers can parse the
        // response without checking it.
        assertEquals(answer[0].getMsg(), 200, answer[0].getCode());
        return answer[0];
    }

    /**
     * Creates an account with the md5 of a fixed password and remembers it in the session with the
     * server's kind id. Later calls then run as this account until the session is switched again.
     */
    private PAccount signUp(String loginId, String mobile, String kind) throws Exception {
        PAccount account = client.parseProtobufResponse(call(true, "/m/society/account/create", PBuilder.i().v("loginId", loginId)
                .v("passwd", Strings.md5("secret")).v("mobile", mobile).v("kind", kind).vs()), PAccount.class).get(0);
        session.remember(account.getUid(), loginId, "", account.getKindId(), "", false);
        return account;
    }

    /** The first event of the type posted and not yet taken, waiting for the server's answer. */
    private <T> T next(Class<T> type) throws Exception {
        // Same polling as call(). The main looper is idled before each scan so pending callbacks
        // can post their events.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    // Removing inside the for-each does not disturb the iteration, because the
                    // method returns at once.
                    events.remove(event);
                    return type.cast(event);
                }
            }
        }
        // Reached when 10 seconds pass with no event of the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void groupsAndMembersKeepTheCacheInStepWithTheServer() throws Exception {
        // Both services share one client, session and bus, so events from either land in the same
        // list.
        TSGroupService groups = TSGroupServiceImpl_Factory.create(plain(), () -> client, () -> session, () -> bus).get();
        TSGroupMemberService members = TSGroupMemberServiceImpl_Factory.create(plain(), () -> client, () -> session, () -> bus).get();

        TSGroup draft = new TSGroup();
        draft.setTitle("朗读组");
        groups.add(draft);
        TSGroup group = next(GroupAddResultEvent.class).getGroup();
        // The added group is cached at once. It is the only group, so the cached ids are exactly
        // its id.
        assertEquals(Arrays.asList(group.getId()), ids(groups.findAllCached()));
        groups.findAll(1, 0);
        // findAll's second argument acts as a cursor. With 0 the one group counts; with the
        // group's own id nothing follows it and the total is 0.
        assertEquals(1, next(GroupListResultEvent.class).getTotal());
        groups.findAll(1, group.getId());
        assertEquals(0, next(GroupListResultEvent.class).getTotal());

        // Adds both students in one call. The group's cached totalMember then follows the member
        // count, 2.
        members.add(group, new HashSet<>(Arrays.asList(students.get(0).getId(), students.get(1).getId())), classCourse.getClassRoomId());
        assertEquals(group.getId(), next(GroupMemberAddResultEvent.class).getGroupId());
        List<TSGroupMember> cached = members.findByGroupCached(group.getId());
        assertEquals(2, cached.size());
        assertEquals(2, groups.findByIdCache(group.getId()).getTotalMember());

        // the new leader sorts first; its event carries the group with the leader's user
        TSGroupMember chosen = cached.get(1);
        // Picking the second member means the check at index 0 only passes if the cache reorders
        // members with the leader first.
        groups.setLeader(chosen.getId(), null);
        assertEquals(chosen.getUserId(), next(GroupLeaderSetResultEvent.class).getGroupMember().getGroup().getLeaderUserId());
        TSGroupMember leader = members.findByGroupCached(group.getId()).get(0);
        assertEquals(chosen.getId(), leader.getId());
        assertEquals(1, leader.getIfLeader());

        // Removing the leader reports that a leader left. It also drops the count from 2 to 1 and
        // clears the group's leaderUserId to 0.
        members.remove(leader);
        assertTrue(next(GroupMemberRemoveResultEvent.class).isIfLeader());
        assertEquals(1, members.findByGroupCached(group.getId()).size());
        assertEquals(1, groups.findByIdCache(group.getId()).getTotalMember());
        assertEquals(0, groups.findByIdCache(group.getId()).getLeaderUserId());

        // the student still in the group finds it among the student's groups
        TSGroupMember remaining = members.findByGroupCached(group.getId()).get(0);
        // Switches the session to the remaining student with kind 3 so studentFindAll runs as that
        // student. The teacher is restored right after for the save and remove steps.
        session.remember(remaining.getUserId(), "pupil", "", 3, "", false);
        groups.studentFindAll(1, 0);
        assertEquals(1, next(GroupMemberListResultEvent.class).getTotal());
        assertEquals(group.getId(), groups.studentFindAllCached().get(0).getGroup().getId());
        session.remember(teacher.getUid(), "teacher", "", 1, "", false);

        group.setTitle("背诵组");
        // The rename is checked through the cache read with references, which must show the new
        // title once the update event has arrived.
        groups.save(group);
        assertEquals(group.getId(), next(GroupInfoUpdateEvent.class).getGroupId());
        assertEquals("背诵组", groups.findByIdCacheWithRef(group.getId()).getTitle());

        // Removing the group empties both the group cache and its member cache. A second remove of
        // the same group posts an event carrying an exception.
        groups.remove(group);
        assertTrue(next(GroupRemoveResultEvent.class).isSuccess());
        assertTrue(groups.findAllCached().isEmpty());
        assertTrue(members.findByGroupCached(group.getId()).isEmpty());
        groups.remove(group);
        assertNotNull(next(GroupRemoveResultEvent.class).getException());
    }

    @Test
    public void commentsAndLikesMoveTheMembersCounts() throws Exception {
        // Both services are built on plain() and share the test's client, session and bus.
        TSHomeworkCommentService comments = TSHomeworkCommentServiceImpl_Factory.create(plain(), () -> client, () -> session, () -> bus).get();
        TSHomeworkLikeService likes = TSHomeworkLikeServiceImpl_Factory.create(plain(), () -> client, () -> session, () -> bus).get();
        // The homework is created for the teacher's class course through a raw call, giving each
        // student a homework member on the server.
        call(true, "/m/school/homework/create", PBuilder.i().v("title", "背诗").v("classCourseIds", classCourse.getId()).vs());
        // Lists the first student's homework members, page 1, and takes the one just created.
        final TSHomeworkMember member = client.parseProtobufResponse(call(false, "/m/school/homework/member/list/student/"
                + students.get(0).getUserId() + "/1", null), TSHomeworkMember.class).get(0);
        // Stores the member in the user database first, so cachedMember can read the commentTotal
        // and likeTotal the services change on that row.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSHomeworkMemberMapper.instance.save(member);
            }
        });

        HomeworkCommentForm form = new HomeworkCommentForm();
        form.setDetail("读得好");
        comments.add(member, form);
        assertTrue(next(HomeworkCommentAddResultEvent.class).isSuccess());
        final List<TSHomeworkComment> shown = new ArrayList<>();
        final long[] cursor = { 0 };
        // The callback fills shown and cursor before findListCached returns, since the assertions
        // below read them at once.
        comments.findListCached(member.getId(), 1, 0, new DbQueryResultCallback<TSHomeworkComment>() {
            @Override
            public void call(List<TSHomeworkComment> list, int total, long cursorId) {
                shown.addAll(list);
                cursor[0] = cursorId;
            }
        });
        assertEquals("读得好", shown.get(0).getBody());
        // With one comment, the returned cursor is that comment's id. Passing it to findList asks
        // for comments after it, and the server reports none.
        assertEquals(shown.get(0).getId(), cursor[0]);
        assertEquals(1, cachedMember(member.getId()).getCommentTotal());
        comments.findList(member.getId(), 1, cursor[0]);
        assertEquals(0, next(HomeworkCommentListResultEvent.class).getTotal());

        // Removing the comment takes the cached member's commentTotal from 1 back to 0. Removing
        // the same comment again posts an event with an exception.
        comments.remove(shown.get(0));
        assertTrue(next(HomeworkCommentRemoveResultEvent.class).isSuccess());
        assertEquals(0, cachedMember(member.getId()).getCommentTotal());
        comments.remove(shown.get(0));
        assertNotNull(next(HomeworkCommentRemoveResultEvent.class).getException());

        // Liking as the teacher caches a like by the teacher and raises likeTotal to 1. checkLike
        // then reports the member as liked.
        likes.save(member);
        HomeworkMemberLikeResultEvent liked = next(HomeworkMemberLikeResultEvent.class);
        assertEquals(HomeworkMemberLikeResultEvent.OP_LIKE, liked.getOpId());
        assertEquals(teacher.getUid(), likes.findAllCached(member).get(0).getUserId());
        assertEquals(1, cachedMember(member.getId()).getLikeTotal());
        likes.checkLike(member);
        assertTrue(next(HomeworkMemberLikeResultEvent.class).isLiked());

        // Removing the like posts OP_DISLIKE, empties the cached likes and returns likeTotal to 0.
        // checkLike then reports not liked.
        likes.remove(member);
        assertEquals(HomeworkMemberLikeResultEvent.OP_DISLIKE, next(HomeworkMemberLikeResultEvent.class).getOpId());
        assertTrue(likes.findAllCached(member).isEmpty());
        assertEquals(0, cachedMember(member.getId()).getLikeTotal());
        likes.checkLike(member);
        assertFalse(next(HomeworkMemberLikeResultEvent.class).isLiked());
    }

    @Test
    public void schoolsSyncOnlyWhatChangedAndRegister() throws Exception {
        // The school service's own injector adds the Application on top of base, unlike the
        // services built with plain().
        TSSchoolServiceImpl schools = TSSchoolServiceImpl_Factory.create(TSSchoolServiceImpl_MembersInjector.create(base, () -> app),
                () -> client, () -> session, () -> bus).get();
        TSCity shenzhen = new TSCity();
        shenzhen.setId(102);
        TSCity nanshan = new TSCity();
        // nanshan's cityId is shenzhen's id, 102, so one sync for 102 fills the lists answered for
        // both.
        nanshan.setId(10201);
        nanshan.setCityId(102);

        // The first sync for 102 brings two schools. The second brings none, because nothing
        // changed on the server in between.
        schools.syncUpdates(102);
        assertEquals(2, next(SchoolListSyncEvent.class).getCount());
        assertEquals(2, schools.findList(shenzhen).size());
        assertEquals("南山实验小学", schools.findList(nanshan).get(0).getName());
        schools.syncUpdates(102);
        assertEquals(0, next(SchoolListSyncEvent.class).getCount());
        final List<TSSchool> found = new ArrayList<>();
        // The callback is read right after the call, so it has run by the time findByCondition
        // returns.
        schools.findByCondition(shenzhen, "FTZ", new DbQueryResultCallback<TSSchool>() {
            @Override
            public void call(List<TSSchool> list, int total, long cursorId) {
                found.addAll(list);
            }
        });
        assertEquals("福田中学", found.get(0).getName());

        TSSchool form = new TSSchool();
        form.setName("南山外国语学校");
        form.setCityId(102);
        form.setDistrictId(10201);
        // The registered school is cached under district 10201, so that district's list grows from
        // 1 to 2.
        schools.register(form);
        TSSchool registered = next(SchoolRegisterResultEvent.class).getSchool();
        assertEquals(2, schools.findList(nanshan).size());

        // a cached school is answered at once, then the server's copy
        schools.findBySchoolId(registered.getId());
        assertTrue(next(SchoolInfoResultEvent.class).isFromRealm());
        assertEquals("南山外国语学校", next(SchoolInfoResultEvent.class).getSchool().getName());
        // An unknown id yields one event with no school and an exception.
        schools.findBySchoolId(999);
        SchoolInfoResultEvent missing = next(SchoolInfoResultEvent.class);
        assertNull(missing.getSchool());
        assertNotNull(missing.getException());
    }

    @Test
    public void studentsTeachersAndInvitationsOfTheClass() throws Exception {
        // The student and teacher injectors add one more provider on top of base, which returns
        // null here.
        TSStudentService studentService = TSStudentServiceImpl_Factory.create(TSStudentServiceImpl_MembersInjector.create(base,
                () -> null), () -> client, () -> session, () -> bus).get();
        TSTeacherServiceImpl teacherService = TSTeacherServiceImpl_Factory.create(TSTeacherServiceImpl_MembersInjector.create(base,
                () -> null), () -> client, () -> session, () -> bus).get();
        TSInvitationService invitations = TSInvitationServiceImpl_Factory.create(plain(), () -> client, () -> session, () -> bus).get();
        long pupil = students.get(0).getUserId();

        // The first lookup is answered by the server. The second is answered from the cache the
        // first one filled.
        studentService.findByStudent(pupil);
        StudentInfoResultEvent fresh = next(StudentInfoResultEvent.class);
        assertFalse(fresh.isFromRealm());
        assertEquals(classCourse.getClassRoomId(), fresh.getStudent().getClassRoomId());
        studentService.findByStudent(pupil);
        assertTrue(next(StudentInfoResultEvent.class).isFromRealm());
        long familyId = fresh.getStudent().getFamilyId();
        // findListByFamilyCached returns the cached students and also posts a cached
        // StudentListResultEvent. That event's latest update equals the one student's updateAt.
        assertEquals(1, studentService.findListByFamilyCached(familyId).size());
        StudentListResultEvent cachedList = next(StudentListResultEvent.class);
        assertTrue(cachedList.isFromRealm());
        assertEquals(fresh.getStudent().getUpdateAt(), cachedList.getLatestUpdate());
        // The server list, asked with cursor 0, also holds the one student.
        studentService.findListByFamily(familyId, 0);
        assertEquals(1, next(StudentListResultEvent.class).getList().size());

        teacherService.findByUserId(teacher.getUid());
        // The teacher's entry carries the school of the class course made in setUp. By class room,
        // the event's maxid and the cached course both equal the only class course's id.
        assertEquals(classCourse.getSchoolId(), next(TeacherListResultEvent.class).getList().get(0).getSchoolId());
        teacherService.findByClassRoomId(classCourse.getClassRoomId());
        assertEquals(classCourse.getId(), next(ClassCourseListResultEvent.class).getMaxid());
        assertEquals(classCourse.getId(), teacherService.findByClassRoomIdCache(classCourse.getClassRoomId()).get(0).getId());

        final TSClassRoom classRoom = classCourse.getClassRoom();
        // Sharing reports the class room's idNo as the encoded id. An empty class room yields an
        // unsuccessful share.
        invitations.shareClassRoom(classRoom);
        assertEquals(classRoom.getIdNo(), next(InvitationShareEvent.class).getEncodedId());
        invitations.shareClassRoom(new TSClassRoom());
        assertFalse(next(InvitationShareEvent.class).isSuccess());
        TSInvitation invitation = new TSInvitation();
        invitation.setClassRoomId(classRoom.getId());
        // Inviting two mobiles caches one invitation row per mobile, which are counted below by
        // class room id.
        invitations.add(invitation, Arrays.asList("13900000008", "13900000009"));
        assertTrue(next(ContactsInviteResultEvent.class).isSuccess());
        final int[] saved = { 0 };
        // Runs the count against the user database. The result leaves the anonymous class through
        // a one-slot array.
        dbUser.get().query("test", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                saved[0] = TSInvitationMapper.instance.countWhere("classRoomId=?", new String[] { "" + classRoom.getId() });
            }
        });
        assertEquals(2, saved[0]);
    }

    /**
     * Reads the homework member row as the services left it in the user database.
     */
    private TSHomeworkMember cachedMember(final long id) {
        final TSHomeworkMember[] found = { null };
        dbUser.get().query("test", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                found[0] = TSHomeworkMemberMapper.instance.get(id);
            }
        });
        return found[0];
    }

    /**
     * Ids in list order, so the cached groups can be compared in one assertion.
     */
    private static List<Long> ids(List<TSGroup> groups) {
        List<Long> ids = new ArrayList<>();
        for (TSGroup group : groups) ids.add(group.getId());
        return ids;
    }
}
