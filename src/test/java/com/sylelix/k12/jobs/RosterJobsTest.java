/*
 * Tests the roster screens. Each test opens the contacts as one role and walks to a class's
 * students, parents or teachers, or to a child's teachers. Before every test, start builds a class
 * with a head teacher, a second teacher who joins it with another course, and a parent whose child
 * joins it, each on its own device. The static here helper signs a peer in on the app's own device
 * and is shared with other test classes.
 */
package com.sylelix.k12.jobs;

import static com.sylelix.k12.jobs.ContactJobsTest.openContacts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.contact.view.ClassParentActivity;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.contact.view.StudentTeacherActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A class's teachers, students and parents; a child's teachers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RosterJobsTest {
    private AppDriver app;
    /** The head teacher, the maths teacher, a parent and the parent's child. */
    Peer head, maths, parent;
    /**
     * child is the child account's uid; classRoomId is the room whose member list the removal test
     * checks on the server.
     */
    long child, classRoomId;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        head = new Peer(app, "device-1");
        head.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        PClassCourse course = Peer.parse(PClassCourse.class, head.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "courseId", 301, "ifHead", 1));
        String idNo = course.getClassRoom().getIdNo();
        classRoomId = course.getClassRoomId();
        maths = new Peer(app, "device-2");
        maths.signUp(1, "lilaoshi", "secret2", "李", "老师", "13800000002");
        // The second teacher joins the same class by its id number with course 302, so the teacher
        // lists show two courses.
        maths.ok("/m/school/class/room/join/c-" + idNo, "courseId", 302);
        parent = new Peer(app, "device-3");
        parent.signUp(2, "zhangbaba", "secret3", "张", "爸爸", "13800000003");
        child = Peer.parse(PAccount.class, parent.ok("/m/society/family/child/create", "loginId", "xiaoming", "passwd", Strings.md5("secret4"),
                "familyName", "张", "firstName", "小明", "nickId", 1)).getUid();
        parent.ok("/m/school/class/room/student/join/c-" + idNo, "userId", child);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Signs in on the app's device, as the user did before the app starts. */
    static Peer here(AppDriver app, String loginId, String password) {
        // Uses the session's device id, so the server sign-in is made for the device the app runs
        // on.
        Peer me = new Peer(app, GlobalVars.appSession.get().getDeviceId());
        me.signIn(loginId, password);
        return me;
    }

    @Test
    public void aTeacherSeesTheClassStudentsParentsAndTeachers() {
        openContacts(app, here(app, "wanglaoshi", "secret1"), "wanglaoshi", 1);
        app.clickText("我的学生");
        app.clickText("2026 一年级1班 语文");
        app.current(ClassStudentActivity.class);
        // The student list first shows a tip that must be dismissed; the two backs below return
        // through the class picker to the contacts.
        app.clickText("我知道了");
        app.waitFor(() -> app.shows("张小明"));
        app.back();
        app.back();

        app.clickText("学生家长");
        app.clickText("2026 一年级1班 语文");
        app.current(ClassParentActivity.class);
        // A parent row names the child together with that child's parent.
        app.waitFor(() -> app.shows("张小明的家长：张爸爸"));
        app.back();
        app.back();

        app.clickText("班级老师");
        app.clickText("2026 一年级1班 语文");
        app.current(ClassTeacherActivity.class);
        // Both teachers appear, each with its course.
        app.waitFor(() -> app.shows("王老师  语文") && app.shows("李老师  数学"));
    }

    @Test
    public void aParentSeesTheirChildsTeachers() {
        openContacts(app, here(app, "zhangbaba", "secret3"), "zhangbaba", 2);
        app.clickText("孩子的老师");
        // Waits until the child's row is shown and the no-class text is gone, so the child is
        // known to have a class.
        app.waitFor(() -> app.shows("张小明") && !app.shows("还没关联班级"));
        app.clickText("张小明");
        app.current(StudentTeacherActivity.class);
        app.waitFor(() -> app.shows("王老师  语文") && app.shows("李老师  数学"));
    }

    @Test
    public void aTeacherRemovesAStudentAndMeetsThemselfInTheList() {
        openContacts(app, here(app, "wanglaoshi", "secret1"), "wanglaoshi", 1);
        app.clickText("我的学生");
        app.clickText("2026 一年级1班 语文");
        app.clickText("我知道了");
        // A long press asks first, then removes the student; afterwards the server's member list
        // for the room is empty.
        app.longClickText("张小明");
        app.clickText("确定");
        app.waitFor(() -> "已将该学生移出班级".equals(app.toast()));
        assertFalse(app.shows("张小明"));
        assertEquals(0, head.get("/m/school/class/member/list/" + classRoomId + "/0").getDataCount());
        app.back();
        app.back();

        app.clickText("班级老师");
        app.clickText("2026 一年级1班 语文");
        app.clickText("王老师  语文");
        app.current(PersonInfoActivity.class);
        app.clickText("开始聊天");
        // Starting a chat with oneself is refused with a toast.
        assertEquals("确定要跟自己发消息，出去逛逛吧。", app.toast());
    }

    @Test
    public void aStudentSeesClassmatesAndTeachers() {
        // The child signs in with the plain text of the password that start sent as its md5.
        openContacts(app, here(app, "xiaoming", "secret4"), "xiaoming", 3);
        app.clickText("我的同学");
        app.current(ClassStudentActivity.class);
        app.waitFor(() -> app.shows("张小明"));
        app.back();
        app.clickText("我的老师");
        app.current(StudentTeacherActivity.class);
        app.waitFor(() -> app.shows("王老师  语文") && app.shows("李老师  数学"));
    }

    @Test
    public void aChildWithoutAClassLeadsToJoiningOne() {
        // A second child that joins no class.
        parent.ok("/m/society/family/child/create", "loginId", "xiaohong", "passwd", Strings.md5("secret5"),
                "familyName", "张", "firstName", "小红", "nickId", 2);
        openContacts(app, here(app, "zhangbaba", "secret3"), "zhangbaba", 2);
        app.clickText("孩子的老师");
        app.waitFor(() -> app.shows("还没关联班级"));
        // Tapping the child without a class leads to SelectMethodActivity.
        app.clickText("张小红");
        app.current(SelectMethodActivity.class);
    }
}
