/*
 * Drives a teacher's "my classes" screens against data the test first builds on the server.
 * openMyClasses makes or joins the class, adds a student from another device, remembers the
 * session and navigates to the class list. Each test then works the screens and checks the outcome
 * by listing the teacher's courses on the server. The head flag decides whether this teacher owns
 * the class or joined another teacher's class, and so whether quitting is allowed.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A teacher's class list, a class's members and courses, quitting a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClassInfoJobsTest extends ClassJobsBase {

    /**
     * This device's teacher teaches maths in a class of school 1 (grade 1, class 1) with a student:
     * as its head teacher, or joined to the head teacher's class. The app is opened at the class list.
     */
    private Peer openMyClasses(boolean head) {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800001001");
        if (head) {
            me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "courseId", 302, "ifHead", 1);
        } else {
            // Joining needs the other class's number, read from that teacher's first course. The
            // class then has two teachers, which the member count checks later.
            me.ok("/m/school/class/room/join/c-" + classOf(headTeacher("lilaoshi", "李老师", "13900000001")).getIdNo(), "courseId", 302);
        }
        Peer student = new Peer(app, "device-xiaoming");
        student.signUp(3, "xiaoming", "secret1", "张", "小明", "13700000001");
        // classOf(me) reads the class from this teacher's first course, so it can only run after
        // the create or join above.
        student.ok("/m/school/class/room/student/join/c-" + classOf(me).getIdNo());
        // The session is remembered before launch so that launchHome opens signed in as this
        // teacher.
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        launchHome();
        app.clickText("我");
        app.clickText("我的班级");
        app.current(MyClassActivity.class);
        return me;
    }

    @Test
    public void aTeacherSeesTheClassMembersAndCoursesThenQuits() {
        Peer me = openMyClasses(false);
        PClassRoom room = classOf(me);
        // The list loads asynchronously, so the test waits for the school and the student count
        // before tapping the row.
        app.waitFor(() -> app.shows("南山实验小学") && app.shows("学生：1名"));
        app.clickText(room.getSchoolYear() + " 一年级1班 数学");
        app.current(MyClassInfoActivity.class);
        assertTrue(app.shows(room.getIdNo()));
        // Two teachers, the head teacher and this one, and the one student who joined.
        assertEquals("2", app.<TextView>view(R.id.myclass_info_tv_teacher_sum).getText().toString());
        assertEquals("1", app.<TextView>view(R.id.myclass_info_tv_student_sum).getText().toString());
        app.clickText("老师");
        app.current(ClassTeacherActivity.class);
        app.waitFor(() -> app.shows("李老师  语文") && app.shows("王老师  数学"));
        app.back();
        app.clickText("学生");
        app.current(ClassStudentActivity.class);
        // A notice covers the student list and must be dismissed before the name can be read.
        app.clickText("我知道了");
        app.waitFor(() -> app.shows("张小明"));
        app.back();

        app.clickText("退出班级");
        app.clickText("确定退出");
        app.current(MyClassActivity.class);
        app.waitFor(() -> app.shows("你还没有班级"));
        // Quitting removes this teacher's only course on the server, so the course list comes back
        // empty.
        assertEquals(0, me.get("/m/school/class/course/all/" + me.uid).getDataCount());
    }

    @Test
    public void theHeadTeacherMayNotQuitTheClass() {
        Peer me = openMyClasses(true);
        PClassRoom room = classOf(me);
        app.clickText(room.getSchoolYear() + " 一年级1班 数学");
        app.clickText("退出班级");
        app.clickText("确定退出");
        // The refusal only shows as a toast: the screen stays on the class info, and the course is
        // still on the server.
        app.waitFor(() -> "班主任不允许退出".equals(app.toast()));
        app.current(MyClassInfoActivity.class);
        assertEquals(1, me.get("/m/school/class/course/all/" + me.uid).getDataCount());
    }
}
