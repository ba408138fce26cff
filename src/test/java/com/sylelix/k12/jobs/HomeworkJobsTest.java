/*
 * Runs homework through the app from assignment to report: a teacher assigns with photo, voice,
 * topic or group, students and parents submit, and the teacher reviews, scores, urges and reports.
 * Server state is prepared through Peer calls, with classOf making the teacher's class and
 * studentIn joining each student by the room's idNo. homeworkTab then writes the session for the
 * device's user and launches the app on the homework tab. pickPhoto and recordVoice stand in for
 * the gallery and microphone, and submitWithVoice, submitted and member read or write homework
 * members on the server for the assertions.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.im.IMClientStatus;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassMember;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.group.view.GroupPickerActivity;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkScoreActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkNoSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkReportActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkSubmitDetailActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkTopDetailActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import k12.server.Held;

/** Homework from assignment to report, through the app from its start. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {
    /**
     * A fresh driver per test, built in start and stopped in stop.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A teacher with a class; returns its class course. */
    private PClassCourse classOf(Peer teacher) {
        // The returned class course gives the classRoomId used to look up the room and the class
        // course id that homework create takes in classCourseIds.
        return Peer.parse(PClassCourse.class, teacher.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "teacherId", teacher.uid, "courseId", 301, "ifHead", 1, "addMode", 3));
    }

    /**
     * Each student gets its own device named from the login id, family name 李 and the login id as
     * first name, which is why screens show names such as 李xiaoli.
     */
    private Peer studentIn(PClassCourse cc, Peer teacher, String loginId) {
        Peer s = new Peer(app, "device-" + loginId);
        s.signUp(3, loginId, "secret1", "李", loginId, "");
        // The room's idNo is read back from the server because the class course carries only the
        // room id.
        String idNo = Peer.parse(PClassRoom.class, teacher.get("/m/school/class/room/view/" + cc.getClassRoomId())).getIdNo();
        s.ok("/m/school/class/room/student/join/c-" + idNo);
        return s;
    }

    /** Opens the app with this device's user remembered, on the homework tab. */
    private void homeworkTab(Peer me, String loginId, int kind) {
        // The session is written directly so the launch opens as this user; kind must match the
        // number the peer signed up with.
        GlobalVars.appSession.remember(me.uid, loginId, loginId, kind, "", false);
        app.launch();
        app.current(HomeActivity.class);
        // The launch text going away marks the home screen as loaded before the tab is tapped.
        app.waitFor(() -> !app.shows("K12校园"));
        app.click(R.id.tv_home_tab_homework);
    }

    /** The photo the gallery gives back, as the device's gallery would. */
    private void pickPhoto(int addPhotoId) throws Exception {
        // nanoTime in the name keeps two picks in one test from sharing a file.
        File f = new File(app.app.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 pixel bitmap saved as PNG; the gallery's answer below points at it by a
            // file URI.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click(addPhotoId);
        app.clickText("从手机相册选择");
        // The result is handed to the GET_CONTENT request the menu item starts, as a gallery app
        // would return it.
        app.answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Records a voice of more than a second; the microphone's bytes are the test's. */
    private void recordVoice(LayoutAddRecord record) throws Exception {
        app.click(record.findViewById(R.id.homework_iv_add_record));
        // The wait of 1,200 ms of wall time keeps the recording over one second;
        // formErrorsStopThePublishing shows an immediate stop is refused as too short.
        long end = System.currentTimeMillis() + 1200;
        app.waitFor(() -> System.currentTimeMillis() > end);
        // The recorder's output file is filled with an AMR-WB header and a few bytes before the
        // finish is tapped, so the kept recording has content to upload.
        Files.write(record.getAudioOutputFile().toPath(), "#!AMR-WB\n voice".getBytes());
        app.click(record.findViewById(R.id.homework_tv_finish_record));
    }

    @Test
    public void teacherAssignsHomeworkWithPhotoVoiceAndTopicToAClass() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer student = studentIn(cc, teacher, "xiaoli");
        homeworkTab(teacher, "wanglaoshi", 1);

        app.click(R.id.ivCreate);
        app.clickText("布置作业");
        app.current(HomeworkCreateActivity.class);
        app.type(R.id.homework_et_title, "朗读课文");
        app.type(R.id.homework_et_desc, "读三遍");
        app.click(R.id.homework_tv_add_topic);
        app.clickText("英语朗读");
        app.current(HomeworkCreateActivity.class);
        pickPhoto(R.id.homework_iv_add_photo);
        // The added-photo layout turns visible once the picked image is in place, and only then is
        // the voice recorded.
        app.waitFor(() -> app.view(R.id.homework_layout_added_photo).getVisibility() == View.VISIBLE);
        recordVoice(app.view(R.id.homework_layout_add_record));
        app.click(R.id.homework_tv_next);
        app.current(HomeworkCreateSelectActivity.class);
        // The class is picked by its label, which starts with the room's school year.
        app.clickText(cc.getClassRoom().getSchoolYear() + " 一年级1班 语文");
        app.click(R.id.homework_tv_publish);

        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("朗读课文"));
        assertTrue(app.shows("英语朗读"));
        // The student's first homework member on list page 1 is the only homework assigned here.
        PHomeworkMember got = Peer.parse(PHomeworkMember.class, student.get("/m/school/homework/member/student/list/1"));
        assertEquals("朗读课文", got.getHomework().getTitle());
        assertEquals(3, got.getHomework().getTopicId());
        // The photo and the voice arrive as two files, and the picked topic as topicId 3.
        assertEquals(2, got.getHomework().getFilesCount());
    }

    /** The homework's members who submitted, as the teacher's client lists them. */
    private PHomeworkMember submitted(Peer teacher, long homeworkId) {
        // submit=1 lists members who handed in; the statistics test reads submit=0 for those who
        // have not; parsing keeps the first entry.
        return Peer.parse(PHomeworkMember.class, teacher.get("/m/school/homework/member/commits/" + homeworkId + "/1?submit=1"));
    }

    @Test
    public void studentSubmitsTextPhotoAndVoice() throws Exception {
        Peer teacher = new Peer(app, "device-t");
        teacher.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        PClassCourse cc = classOf(teacher);
        // The student is the app's user; the teacher acts from a separate device.
        Peer me = app.signUpHere(3, "xiaoli", "secret1", "李", "小丽", "");
        String idNo = Peer.parse(PClassRoom.class, teacher.get("/m/school/class/room/view/" + cc.getClassRoomId())).getIdNo();
        me.ok("/m/school/class/room/student/join/c-" + idNo);
        PHomework hw = Peer.parse(PHomework.class, teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId()));
        homeworkTab(me, "xiaoli", 3);

        app.clickText("背诵静夜思");
        app.current(HomeworkDetailActivity.class);
        app.clickText("做作业");
        app.current(HomeworkCreateActivity.class);
        app.type(R.id.homework_et_desc, "床前明月光");
        pickPhoto(R.id.homework_iv_add_photo);
        app.waitFor(() -> app.view(R.id.homework_layout_added_photo).getVisibility() == View.VISIBLE);
        recordVoice(app.view(R.id.homework_layout_add_record));
        app.click(R.id.homework_tv_next);

        app.current(HomeworkDetailActivity.class);
        app.waitFor(() -> app.shows("已完成"));
        PHomeworkMember got = submitted(teacher, hw.getId());
        assertEquals("床前明月光", got.getDetail());
        assertEquals(me.uid, got.getSubmitUserId());
        // Text goes in the detail, while the photo and the voice make the two files.
        assertEquals(2, got.getFilesCount());
    }

    @Test
    public void parentSubmitsForAChildConfirmsButMayNotReview() throws Exception {
        Peer teacher = new Peer(app, "device-t");
        teacher.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer me = app.signUpHere(2, "lima", "secret1", "李", "妈妈", "13800000002");
        // The parent creates the child and then joins it to the class by passing its uid as
        // userId.
        PAccount child = Peer.parse(PAccount.class, me.ok("/m/society/family/child/create", "loginId", "xiaoli", "passwd", "x",
                "familyName", "李", "firstName", "小丽", "nickId", 502));
        String idNo = Peer.parse(PClassRoom.class, teacher.get("/m/school/class/room/view/" + cc.getClassRoomId())).getIdNo();
        me.ok("/m/school/class/room/student/join/c-" + idNo, "userId", child.getUid());
        PHomework hw = Peer.parse(PHomework.class, teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId()));
        homeworkTab(me, "lima", 2);

        // The parent's list names the child with its not-submitted status.
        app.waitFor(() -> app.shows("李小丽 未提交"));
        app.clickText("背诵静夜思");
        app.current(HomeworkDetailActivity.class);
        app.clickText("做作业");
        app.type(R.id.homework_et_desc, "孩子口述: 床前明月光");
        app.click(R.id.homework_tv_next);
        app.current(HomeworkDetailActivity.class);
        app.clickText("查看作业");
        app.current(HomeworkStudentDetailActivity.class);
        // The parent's confirm button disappears once the confirmation is saved, which the wait
        // below relies on.
        app.click(R.id.homework_btn_parent_sure);

        app.waitFor(() -> app.view(R.id.homework_btn_parent_sure).getVisibility() == View.GONE);
        // Scoring and topping are refused to anyone but the teacher who assigned the homework,
        // here a parent.
        app.click(R.id.layout_ll_dafen);
        assertEquals("只有布置作业的老师才能打分", app.toast());
        app.click(R.id.layout_ll_zhiding);
        assertEquals("只有布置作业的老师才能批阅", app.toast());
        PHomeworkMember got = submitted(teacher, hw.getId());
        assertEquals(me.uid, got.getSubmitUserId());
        assertEquals(child.getUid(), got.getUserId());
        // The submission is the parent's act for the child's member, and it is marked confirmed.
        assertEquals(1, got.getConfirmed());
    }

    /** The student's member of the homework, after submitting this answer with a voice. */
    private PHomeworkMember submitWithVoice(Peer student, String detail) throws Exception {
        // The same file name is reused; each call writes it anew before the upload.
        File voice = new File(app.app.getCacheDir(), "answer.amr");
        Files.write(voice.toPath(), "#!AMR-WB\n answer".getBytes());
        // The member id needed for the submit path comes from the student's first listed homework
        // member on page 1.
        PHomeworkMember m = Peer.parse(PHomeworkMember.class, student.get("/m/school/homework/member/student/list/1"));
        return Peer.parse(PHomeworkMember.class, student.okUpload("/m/school/homework/member/student/submit/" + m.getId(), "audioFile", voice,
                "detail", detail, "audioDuration", 1000));
    }

    private PHomeworkMember member(Peer teacher, long id) {
        // Reads one member by id, as the teacher sees it, so counts such as likes, comments and
        // plays can be checked.
        return Peer.parse(PHomeworkMember.class, teacher.get("/m/school/homework/member/1/view/" + id));
    }

    @Test
    public void teacherReviewsASubmission() throws Exception {
        // The MediaPlayer shadow reports a 500 ms duration with no preparation delay for any
        // source, so playback can run under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer student = studentIn(cc, teacher, "xiaoli");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        long id = submitWithVoice(student, "床前明月光").getId();

        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        // The submission is opened by the student's shown name, family name plus login id.
        app.clickText("李xiaoli");
        HomeworkStudentDetailActivity detail = app.current(HomeworkStudentDetailActivity.class);
        app.waitFor(() -> app.shows("床前明月光"));

        app.click(R.id.layout_iv_play);
        // Playing the voice must raise the server's play count to 1.
        app.waitFor(() -> member(teacher, id).getPlayTotal() == 1);
        View like = app.view(R.id.homework_fl_student_detail_like_sum);
        // The like view is tapped only once it carries a tag.
        app.waitFor(() -> like.getTag() != null);
        app.click(like);
        app.click(R.id.layout_ll_pinglun);
        app.type(R.id.layout_et_text_input, "读得很流利");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The dialog shown after sending is dismissed before the comment is looked for.
        app.clickText("我知道了");
        app.waitFor(() -> app.shows("读得很流利"));
        app.click(R.id.layout_iv_left_return);
        app.click(R.id.layout_ll_zhiding);
        app.click(R.id.layout_ll_dafen);
        app.current(HomeworkScoreActivity.class);
        ((RatingBar) app.view(R.id.homework_rb_score)).setRating(4);
        app.clickText("优秀");
        app.type(R.id.homework_et_comment, "继续加油");
        app.click(R.id.homework_tv_score_finish);
        app.current(HomeworkStudentDetailActivity.class);
        // The chosen label and the typed comment are joined with 。, which is also what the server
        // stores as the comment.
        app.waitFor(() -> app.shows("优秀。继续加油"));
        app.click(R.id.homework_iv_student_detail_share);
        app.clickText("分享给QQ好友");

        PHomeworkMember m = member(teacher, id);
        assertEquals(1, m.getLikeTotal());
        assertEquals(1, m.getCommentTotal());
        assertEquals(1, m.getIfTop());
        assertEquals(4, m.getBadge());
        assertEquals("优秀。继续加油", m.getComment());
        // Sharing leaves the detail screen current and shows no success toast.
        assertEquals(detail, app.current());
        assertFalse("分享成功".equals(app.toast()));
    }

    @Test
    public void teacherSeesStatisticsUrgesAndReports() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        // Three students join but only two hand in, so the statistics read 2 submitted and 1 not.
        Peer a = studentIn(cc, teacher, "xiaoa"), b = studentIn(cc, teacher, "xiaob");
        studentIn(cc, teacher, "xiaoc");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        long ida = submitWithVoice(a, "床前明月光").getId(), idb = submitWithVoice(b, "疑是地上霜").getId();
        // The first answer is topped and liked and reviewed with badge 5; the second gets badge 3.
        teacher.ok("/m/school/homework/member/top/" + ida, "mark", 1);
        teacher.ok("/m/school/homework/like/create/" + ida);
        teacher.ok("/m/school/homework/review/create", "memberId", ida, "badge", 5, "body", "优秀");
        teacher.ok("/m/school/homework/review/create", "memberId", idb, "badge", 3, "body", "中等");
        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        app.click(R.id.homework_iv_info_statistics);
        app.current(HomeworkStatActivity.class);
        // 2 submitted, 1 missing and 1 topped, from the setup above.
        app.waitFor(() -> app.shows("已提交 2") && app.shows("未提交 1") && app.shows("置顶 1"));

        app.click(R.id.homework_rl_submit);
        app.current(HomeworkSubmitDetailActivity.class);
        app.waitFor(() -> app.shows("李xiaoa") && app.shows("李xiaob"));
        app.click(R.id.homework_ll_stat_detail_return);
        app.click(R.id.homework_rl_stick);
        app.current(HomeworkTopDetailActivity.class);
        app.waitFor(() -> app.shows("李xiaoa") && !app.shows("李xiaob"));
        app.click(R.id.homework_ll_stat_detail_return);
        app.click(R.id.homework_rl_no_submit);
        app.current(HomeworkNoSubmitDetailActivity.class);
        app.waitFor(() -> app.shows("李xiaoc"));
        // Urging the one missing student asks for confirmation; after it the statistics screen
        // shows the success toast.
        app.click(R.id.homework_tv_awoke);
        app.clickText("确定");
        app.current(HomeworkStatActivity.class);
        assertEquals("提醒成功", app.toast());
        // The homework id is taken from a member view; the submit=0 list's first entry is the
        // urged student, now marked noticed.
        PHomeworkMember c = Peer.parse(PHomeworkMember.class, teacher.get("/m/school/homework/member/commits/"
                + member(teacher, ida).getHomeworkId() + "/1?submit=0"));
        assertEquals(1, c.getIfNoticed());

        app.click(R.id.homework_btn_generate_report);
        app.current(HomeworkReportActivity.class);
        // Each count is over the class's 3 students: 2 handed in, 1 did not, and both hand-ins
        // were reviewed.
        assertTrue(app.shows("已提交 2/3") && app.shows("未提交 1/3") && app.shows("已批阅 2/3"));
        assertTrue(app.shows("点赞同学 1") && app.shows("优秀作业 2"));
        app.click(R.id.homework_iv_report_share);
        app.clickText("分享到微信朋友圈");
        assertFalse("分享成功".equals(app.toast()));
    }

    @Test
    public void teacherAssignsHomeworkToAGroup() {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer a = studentIn(cc, teacher, "xiaoa"), b = studentIn(cc, teacher, "xiaob");
        // The group holds only xiaoa, so the homework must reach xiaoa and not xiaob.
        long group = Peer.parse(PGroup.class, teacher.ok("/m/school/group/create", "title", "朗读组")).getId();
        // Parsing keeps the first class member listed, which the test takes as xiaoa's entry.
        PClassMember ma = Peer.parse(PClassMember.class, a.get("/m/school/class/member/list/" + cc.getClassRoomId() + "/0"));
        teacher.ok("/m/school/group/member/add/" + group, "classMemberIds", ma.getId());
        homeworkTab(teacher, "wanglaoshi", 1);

        app.click(R.id.ivCreate);
        app.clickText("布置作业");
        app.type(R.id.homework_et_title, "分角色朗读");
        app.click(R.id.homework_tv_next);
        app.clickText("选择小组");
        app.current(GroupPickerActivity.class);
        app.clickText("朗读组");
        app.clickText("完成");
        app.current(HomeworkCreateSelectActivity.class);
        app.click(R.id.homework_tv_publish);

        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("分角色朗读"));
        assertEquals("朗读组", Peer.parse(PHomeworkMember.class, a.get("/m/school/homework/member/student/list/1")).getHomework().getGroup().getTitle());
        // xiaob, outside the group, has no homework at all.
        assertEquals(0, b.get("/m/school/homework/member/student/list/1").getDataCount());
    }

    @Test
    public void editThenAssignANewHomework() {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        studentIn(cc, teacher, "xiaoli");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        // Editing saves over the existing homework and returns to its detail screen, so the
        // teacher's list still counts one before the new one is assigned.
        app.click(R.id.homework_iv_info_edit);
        app.type(R.id.homework_et_title, "背诵春晓");
        app.click(R.id.homework_tv_next);
        app.current(HomeworkDetailActivity.class);
        app.click(R.id.homework_ll_info_return);

        app.click(R.id.ivCreate);
        app.clickText("布置作业");
        app.type(R.id.homework_et_title, "口算二十题");
        app.click(R.id.homework_tv_next);
        app.clickText(cc.getClassRoom().getSchoolYear() + " 一年级1班 语文");
        app.click(R.id.homework_tv_publish);
        // Two homeworks, the edited one and the new one, mean the edit added none.
        app.waitFor(() -> teacher.get("/m/school/homework/teacher/list/1").getDataCount() == 2);
    }

    @Test
    public void formErrorsStopThePublishing() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        classOf(teacher);
        homeworkTab(teacher, "wanglaoshi", 1);
        app.click(R.id.ivCreate);
        app.clickText("布置作业");
        app.current(HomeworkCreateActivity.class);
        app.click(R.id.homework_tv_next);
        assertEquals("请输入作业标题", app.toast());
        // 21 characters, one over the 20 the toast names.
        app.type(R.id.homework_et_title, "一二三四五六七八九十一二三四五六七八九十一");
        app.click(R.id.homework_tv_next);
        assertEquals("作业标题不能超过20个字", app.toast());
        app.type(R.id.homework_et_title, "朗读课文");
        // Stopping the recording at once gives the too-short refusal when moving on.
        app.click(R.id.homework_iv_add_record);
        app.click(R.id.homework_tv_finish_record);
        app.click(R.id.homework_tv_next);
        assertEquals("录音时间太短", app.toast());
        // Recording again discards the too-short recording, so it no longer stops the next step.
        app.click(R.id.homework_iv_record_again);
        app.click(R.id.homework_tv_add_topic);
        // Again 21 characters, one over the topic name's limit of 20.
        app.type(R.id.topic_et_name, "一二三四五六七八九十一二三四五六七八九十一");
        ((EditText) app.view(R.id.topic_et_name)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("课题名不能超过20个字", app.toast());
        app.click(R.id.topic_tv_cancel);
        app.click(R.id.homework_tv_next);
        app.current(HomeworkCreateSelectActivity.class);
        app.click(R.id.homework_tv_publish);
        // With neither class nor group chosen, publishing is refused and nothing reaches the
        // server.
        assertEquals("请选择班级或分组", app.toast());
        assertEquals(0, teacher.get("/m/school/homework/teacher/list/1").getDataCount());
    }

    @Test
    public void emptyAnswerIsRefusedAndAnAnswerCanBeRedone() {
        Peer teacher = new Peer(app, "device-t");
        teacher.signUp(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer me = app.signUpHere(3, "xiaoli", "secret1", "李", "小丽", "");
        String idNo = Peer.parse(PClassRoom.class, teacher.get("/m/school/class/room/view/" + cc.getClassRoomId())).getIdNo();
        me.ok("/m/school/class/room/student/join/c-" + idNo);
        PHomework hw = Peer.parse(PHomework.class, teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId()));
        homeworkTab(me, "xiaoli", 3);
        app.clickText("背诵静夜思");
        app.clickText("做作业");
        app.click(R.id.homework_tv_next);
        // With no title, text or image the answer is refused.
        assertEquals("请填写作业标题、内容或上传图片", app.toast());
        app.type(R.id.homework_et_desc, "床前明月光");
        app.click(R.id.homework_tv_next);
        app.current(HomeworkDetailActivity.class);
        // Tapping the completed state reopens the answer with its earlier text, for redoing.
        app.clickText("已完成");
        app.current(HomeworkCreateActivity.class);
        app.waitFor(() -> app.shows("床前明月光"));
        app.type(R.id.homework_et_desc, "床前明月光，疑是地上霜");
        app.click(R.id.homework_tv_next);
        app.current(HomeworkDetailActivity.class);
        // The server's detail is replaced by the new text, not added to it.
        app.waitFor(() -> "床前明月光，疑是地上霜".equals(submitted(teacher, hw.getId()).getDetail()));
    }

    @Test
    public void commentAndScoreErrorsAndOnlyOwnCommentsAreDeleted() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer student = studentIn(cc, teacher, "xiaoli");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        long id = submitWithVoice(student, "床前明月光").getId();
        student.ok("/m/school/homework/comment/create", "memberId", id, "toUserId", teacher.uid, "body", "请老师指点");
        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        app.clickText("李xiaoli");
        app.current(HomeworkStudentDetailActivity.class);

        // A long press on another user's comment is refused with a toast, without a delete menu.
        app.longClickText("请老师指点");
        assertEquals("不能删除他人评论", app.toast());
        app.click(R.id.layout_ll_pinglun);
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", app.toast());
        app.type(R.id.layout_et_text_input, "第二句呢");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.clickText("我知道了");
        app.longClickText("第二句呢");
        app.clickText("删除");
        app.waitFor(() -> !app.shows("第二句呢"));
        // Only the student's comment remains after the teacher deletes their own, so the count is
        // 1.
        assertEquals(1, member(teacher, id).getCommentTotal());
        app.click(R.id.layout_iv_left_return);
        app.click(R.id.layout_ll_dafen);
        app.current(HomeworkScoreActivity.class);
        // Finishing without a star rating is refused and leaves the badge at 0.
        app.click(R.id.homework_tv_score_finish);
        assertEquals("您还没有打分", app.toast());
        assertEquals(0, member(teacher, id).getBadge());
    }

    @Test
    public void backFromAScrolledSubmission() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer student = studentIn(cc, teacher, "xiaoli");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        long id = submitWithVoice(student, "床前明月光").getId();
        // Fifteen comments make the detail long enough to scroll before going back.
        for (int i = 1; i <= 15; i++) student.ok("/m/school/homework/comment/create", "memberId", id, "toUserId", teacher.uid, "body", "第" + i + "遍");
        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        app.clickText("李xiaoli");
        app.current(HomeworkStudentDetailActivity.class);
        app.waitFor(() -> app.shows("第1遍"));
        assertTrue(app.shows("床前明月光"));
        // Back from the long detail returns to the homework's detail screen.
        app.back();
        app.current(HomeworkDetailActivity.class);
    }

    @Test
    public void nobodyLeftToUrgeWhenAllSubmitted() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer a = studentIn(cc, teacher, "xiaoa");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        submitWithVoice(a, "床前明月光");
        homeworkTab(teacher, "wanglaoshi", 1);
        app.clickText("背诵静夜思");
        app.click(R.id.homework_iv_info_statistics);
        // The only student handed in, so nobody is missing and nothing is topped.
        app.waitFor(() -> app.shows("未提交 0") && app.shows("置顶 0"));
        app.click(R.id.homework_rl_no_submit);
        app.current(HomeworkNoSubmitDetailActivity.class);
        assertTrue(app.shows("暂无数据"));
        // With nobody to urge the urge button is hidden.
        assertEquals(View.GONE, app.view(R.id.homework_tv_awoke).getVisibility());
        app.click(R.id.homework_ll_stat_detail_return);
        app.click(R.id.homework_rl_stick);
        assertTrue(app.shows("还没有置顶的作业"));
    }

    @Test
    public void aHandInShowsOnTheTeachersOpenList() throws Exception {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer a = studentIn(cc, teacher, "xiaoa");
        studentIn(cc, teacher, "xiaob");
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId());
        homeworkTab(teacher, "wanglaoshi", 1);
        // The push channel must be connected before the hand-in, so the count must change on the
        // list already showing.
        app.waitFor(() -> app.shows("已提交 0/2") && Held.online(app.server, teacher.uid)
                && IMServiceKeeper.instance.getIMStatus() == IMClientStatus.ConnectSuccess.ordinal());
        submitWithVoice(a, "床前明月光");
        // One of the two students handed in, so the list moves from 0/2 to 1/2.
        app.waitFor(() -> app.shows("已提交 1/2"));
    }

    @Test
    public void teacherOnANewDeviceAfterAHandInSeesAllHomework() throws Exception {
        Peer teacher = new Peer(app, "device-t");
        teacher.signUp(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        Peer a = studentIn(cc, teacher, "xiaoa");
        for (String title : new String[] {"背诵静夜思", "口算二十题", "朗读课文"}) {
            teacher.ok("/m/school/homework/create", "title", title, "classCourseIds", cc.getId());
        }
        submitWithVoice(a, "床前明月光");
        // The teacher signs in again under the app's own device id, so this sign-in and the
        // session remembered below are the same device.
        Peer me = new Peer(app, GlobalVars.appSession.get().getDeviceId());
        me.signIn("wanglaoshi", "secret1");
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "wanglaoshi", 1, "", false);
        app.launch();
        app.waitFor(() -> !app.shows("K12校园"));
        // The driver is left idle after launch so the tab opens once startup work is done.
        app.quiet();
        app.click(R.id.tv_home_tab_homework);
        // All three homeworks show, including those created before this device signed in.
        app.waitFor(() -> app.shows("背诵静夜思") && app.shows("口算二十题") && app.shows("朗读课文"));
    }

    @Test
    public void teacherBrowsesHomeworkThenByTopic() {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        studentIn(cc, teacher, "xiaoli");
        // Only the first homework carries topicId 1, whose topic the test later opens by its
        // label.
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "detail", "明天默写", "classCourseIds", cc.getId(), "topicId", 1);
        teacher.ok("/m/school/homework/create", "title", "口算二十题", "classCourseIds", cc.getId());
        homeworkTab(teacher, "wanglaoshi", 1);

        app.waitFor(() -> app.shows("背诵静夜思") && app.shows("口算二十题"));
        assertTrue(app.shows("已提交 0/1") && app.views(R.id.homework_tv_listitem_image).isEmpty()); // no pictures, no picture box
        // The tab asks for its list twice, and the topic screen adds any teacher list answer unfiltered.
        long answered = System.currentTimeMillis() + 500;
        app.waitFor(() -> System.currentTimeMillis() > answered);
        app.clickText("古诗背诵");
        app.current(HomeworkTopicActivity.class);
        app.waitFor(() -> app.shows("背诵静夜思"));
        // The topic screen shows only the topic's homework, not the other one.
        assertFalse(app.shows("口算二十题"));
        app.clickText("背诵静夜思");
        app.current(HomeworkDetailActivity.class);
        app.waitFor(() -> app.shows("明天默写"));
    }

    @Test
    public void theTopicListStopsLoadingAtItsEnd() {
        Peer teacher = app.signUpHere(1, "wanglaoshi", "secret1", "王", "明", "13800000001");
        PClassCourse cc = classOf(teacher);
        // A single homework in the topic, so the list is at its end from the start.
        teacher.ok("/m/school/homework/create", "title", "背诵静夜思", "classCourseIds", cc.getId(), "topicId", 1);
        homeworkTab(teacher, "wanglaoshi", 1);
        app.waitFor(() -> app.shows("古诗背诵"));
        app.quiet();
        app.clickText("古诗背诵");
        app.current(HomeworkTopicActivity.class);
        app.waitFor(() -> app.shows("背诵静夜思"));
        LoadMoreListView list = app.view(R.id.topicHomeworkLvList);
        // Dragging and then stopping at the end would ask for more; the check below expects no
        // loading text, since nothing more exists.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL); // the user drags at the end
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.quiet();
        assertFalse(app.shows(app.app.getString(R.string.load_ing)));
    }
}
