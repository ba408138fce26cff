/*
 * Runs the classroom timeline end to end. A teacher signs up and creates a classroom, and a
 * student signs up and binds to it by the room's idNo. The teacher's timeline is then synced page
 * by page, each page starting at the cursor the last one returned. After the student quits, a sync
 * starting again from 0 delivers only the deletion. The timeline service gets the classroom
 * service and null for everything else.
 */
package com.sylelix.k12.service.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.k12.event.classroom.ClassMemberDeleteEvent;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassMemberMapper;
import com.sylelix.k12.service.ServiceEnv;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.ClassRoomForm;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSClassRoomServiceImpl;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineServiceTest {
    private ServiceEnv env;

    @Before
    public void setUp() throws Exception {
        env = new ServiceEnv();
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    @Test
    public void theTimelineStoresWhatWasAddedAndDropsWhatWasDeleted() throws Exception {
        TSClassRoomServiceImpl rooms = env.plain(TSClassRoomServiceImpl.class);
        // Only the classroom service is real; the other eleven dependencies are null.
        TSTimelineServiceImpl timeline = TSTimelineServiceImpl_Factory.create(TSTimelineServiceImpl_MembersInjector.create(env.base,
                ServiceEnv.<TSHomeworkService>of(null), ServiceEnv.<TSHomeworkMemberService>of(null), ServiceEnv.<TSContactService>of(null),
                ServiceEnv.<TSClassRoomService>of(rooms), ServiceEnv.<TSGroupService>of(null), ServiceEnv.<TSDraftService>of(null),
                ServiceEnv.<TSChatService>of(null), ServiceEnv.<TSTeacherService>of(null), ServiceEnv.<TSStudentService>of(null),
                ServiceEnv.<TSNoticeService>of(null), ServiceEnv.<TSGroupMemberService>of(null)),
                ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
        // signUp leaves the session as the teacher, so the classroom is added as t1.
        long teacher = env.signUp("t1", "teacher");
        ClassRoomForm form = new ClassRoomForm();
        form.setSchoolId(1);
        form.setGradeId(101);
        form.setClassNo(201);
        form.setCourseId(301);
        form.setIfHead(true);
        rooms.add(teacher, form);
        // The idNo of the new room, read from the add event, is what a student binds with.
        String idNo = env.await(ClassRoomAddResultEvent.class).getClassCourse().getClassRoom().getIdNo();
        // Signing up the student switches the session, so the bind runs as s1.
        long student = env.signUp("s1", "student");
        rooms.studentBind(student, idNo);
        TSClassMember member = env.await(ClassRoomBindResultEvent.class).getClassMember();

        // The teacher's timeline tells of the student who joined.
        env.signIn("t1");
        timeline.syncTimeline(0);
        TimelineSyncDoneEvent page = env.await(TimelineSyncDoneEvent.class);
        // The first page from cursor 0 reports that more follow. By this point the joined member
        // is stored with the student's user id.
        assertTrue(page.isHasMore());
        assertEquals(student, TSClassMemberMapper.instance.get(member.getId()).getUserId());
        // The next page starts from the returned cursor and is the last one.
        timeline.syncTimeline(page.getCursorId());
        assertFalse(env.await(TimelineSyncDoneEvent.class).isHasMore());

        // The student quits its own membership, so it has to sign in first.
        env.signIn("s1");
        rooms.studentQuit(member);
        assertTrue(env.await(ClassRoomQuitResultEvent.class).isSuccess());

        // A new sync goes on from the newest entry already replayed: only the departure is left.
        env.signIn("t1");
        timeline.syncTimeline(0);
        // await matches by type, so the delete event and the done event are found whichever
        // arrived first.
        assertEquals(member.getId(), env.await(ClassMemberDeleteEvent.class).getClassMember().getId());
        // The member row is dropped locally when the deletion replays.
        assertNull(TSClassMemberMapper.instance.get(member.getId()));
        // The cursor has moved past the first page's.
        assertTrue(env.await(TimelineSyncDoneEvent.class).getCursorId() > page.getCursorId());
    }
}
