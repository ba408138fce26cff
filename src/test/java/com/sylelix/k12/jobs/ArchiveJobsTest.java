/*
 * Checks the 我的档案 archive page under Robolectric, building its data on the test server through
 * Peer requests. classWith signs up a teacher and a student, one on this device and one on a
 * separate Peer device. It creates a class course and joins the student to it. assign then adds
 * homework to that course. openArchive puts one of the users into the global session and opens the
 * page. classWith must run before assign, because assign reads teacher and course.
 */
package com.sylelix.k12.jobs;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.sylelix.k12.ui.my.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's homework archive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ArchiveJobsTest extends ClassJobsBase {
    /**
     * Set by classWith and read by assign and the tests, so every test calls classWith first.
     */
    private Peer teacher;
    private Peer student;
    private PClassCourse course;

    /** A teacher's class with a student; the user of this device is one of them (the other on another device). */
    private void classWith(boolean teacherHere) {
        // signUpHere registers on the driven device. The other role gets its own Peer device and
        // signs up there.
        teacher = teacherHere ? app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800001001") : new Peer(app, "device-wang");
        if (!teacherHere) teacher.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800001001");
        // The create answer is parsed as the class course. Its id addresses homework, and its
        // class room's idNo builds the student's join path.
        course = Peer.parse(PClassCourse.class, teacher.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "courseId", 302, "ifHead", 1));
        student = teacherHere ? new Peer(app, "device-xiaoming") : app.signUpHere(3, "xiaoming", "secret1", "张", "小明", "13700000001");
        if (teacherHere) student.signUp(3, "xiaoming", "secret1", "张", "小明", "13700000001");
        student.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo());
    }

    private PHomework assign(String title, String detail) {
        // Every homework goes to the single course made by classWith.
        return Peer.parse(PHomework.class, teacher.ok("/m/school/homework/create", "classCourseIds", course.getId(), "title", title, "detail", detail));
    }

    private void openArchive(Peer me, String loginId, String name, int kind) {
        // Writes the session directly instead of signing in through the UI, so launchHome opens
        // this user's home at once.
        GlobalVars.appSession.remember(me.uid, loginId, name, kind, "", false);
        launchHome();
        app.clickText("我");
        app.clickText("我的档案");
        app.current(PersonalActivity.class);
    }

    @Test
    public void aTeacherOpensAnAssignedHomeworkFromTheArchive() {
        classWith(true);
        assign("口算二十道", "第五页");
        assign("背诵古诗", "静夜思");
        openArchive(teacher, "wanglaoshi", "王老师", 1);
        app.waitFor(() -> app.shows("王老师老师的主页") && app.shows("南山实验小学"));
        // With one student in the class and no submission yet, each homework reads 已提交 0/1.
        app.waitFor(() -> app.shows("口算二十道") && app.shows("背诵古诗") && app.shows("已提交 0/1"));
        app.clickText("背诵古诗");
        app.current(HomeworkDetailActivity.class);
        app.waitFor(() -> app.shows("静夜思") && app.shows("还没有学生提交作业"));
    }

    @Test
    public void aStudentOpensASubmittedHomeworkFromTheArchive() {
        classWith(false);
        assign("背诵古诗", "静夜思");
        assign("口算二十道", "第五页");
        // The student's homework list is filtered by title, so the test does not rely on the order
        // of the two entries.
        PHomeworkMember poem = all(PHomeworkMember.class, student.get("/m/school/homework/member/student/list/0")).stream()
                .filter(m -> m.getHomework().getTitle().equals("背诵古诗")).findFirst().get();
        // Only the poem is submitted, so its detail text must show on the student's detail page.
        student.ok("/m/school/homework/member/student/submit/" + poem.getId(), "detail", "床前明月光");
        openArchive(student, "xiaoming", "张小明", 3);
        app.waitFor(() -> app.shows("张小明的主页") && app.shows("背诵古诗") && app.shows("口算二十道"));
        app.clickText("背诵古诗");
        app.current(HomeworkStudentDetailActivity.class);
        app.waitFor(() -> app.shows("床前明月光"));
    }

    @Test
    public void anArchiveWithoutHomeworkSaysSo() {
        classWith(true);
        openArchive(teacher, "wanglaoshi", "王老师", 1);
        // The loading text must also be gone, so the empty notice is not judged while the page is
        // still loading.
        app.waitFor(() -> app.shows("王老师老师的主页") && app.shows("暂无消息") && !app.shows("加载中…"));
    }
}
