/*
 * Drives the notice screens end to end under Robolectric. An AppDriver runs the app on this
 * device, while Peer objects act as other users against the same server, setting up accounts,
 * classes and notices through its paths. Each test calls teacherWithClass first, because join,
 * student and publish read the course and teacher fields it fills. The test then opens the app
 * through launchOnHomeworkTab or openNotices and waits on what the screen shows. Assertions check
 * both the visible text and the server state that a peer loads, so a screen that shows a change
 * the server never stored still fails.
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
import android.widget.ListView;
import android.widget.TextView;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PNotice;
import com.sylelix.k12.protobuf.school.PNoticeMember;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.common.view.LayoutAddRecord;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectActivity;
import com.sylelix.k12.ui.news.view.NewsAddSelectedPhotosActivity;
import com.sylelix.k12.ui.news.view.NewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Notices browsed, published by a teacher to classes, read and confirmed by their members. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    /**
     * Built fresh in start and stopped in stop, so no session or server state carries from one
     * test to the next.
     */
    private AppDriver app;
    /**
     * Set only by teacherWithClass, and read by publish and by the server checks in the tests, so
     * that helper must run before them.
     */
    private Peer teacher;
    /**
     * The class course that teacherWithClass created; join reads its class room id number, and
     * publish reads its id.
     */
    private PClassCourse course;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The teacher (王芳) signs up, on this device or another, and opens a class ({@link #course}). */
    private Peer teacherWithClass(Peer t) {
        // A peer whose uid is still 0 has not signed up yet, so it is signed up here as kind 1. A
        // peer already signed up on this device through signUpHere is used as it is.
        if (t.uid == 0) t.signUp(1, "wanglaoshi", "secret1", "王", "芳", "13800000001");
        // Makes the teacher head of a class with grade 3 and class number 2. The notice rows later
        // show the teacher's name with the class label built from these numbers.
        course = Peer.parse(PClassCourse.class, t.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 3,
                "classNo", 2, "teacherId", t.uid, "courseId", 301, "ifHead", 1, "addMode", 3));
        // Returns the same peer and also stores it in teacher, so a caller can chain the result
        // straight into composeAsTeacher.
        return teacher = t;
    }

    /** A student on another device who signs up and joins the class. */
    private Peer student(String device, String loginId, String familyName, String firstName) {
        Peer s = new Peer(app, device);
        // Signs up as kind 3 with an empty mobile, then joins with its own uid; course must
        // already be set by teacherWithClass.
        s.signUp(3, loginId, "secret2", familyName, firstName, "");
        join(s, s.uid);
        return s;
    }

    /** The student (or a parent, for the child) joins the class. */
    private void join(Peer who, long studentId) {
        // Joins by the class room's id number in the path and passes the joining account as
        // userId. A parent passes the child's uid; a student passes its own.
        who.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo(), "userId", studentId);
    }

    /** The teacher sends a text notice to the class. */
    private PNotice publish(String title, String body) {
        // Creates the notice on the server with no files, addressed to the one class course. The
        // returned PNotice supplies the id that tests later load it by.
        return Peer.parse(PNotice.class, teacher.ok("/m/school/notice/create", "title", title, "body", body,
                "teacherId", teacher.uid, "classCourseIds", course.getId()));
    }

    /** This device's user is signed in (the session remembered): the app opens on the homework tab. */
    private void launchOnHomeworkTab(Peer me, String loginId, int kind) {
        // Puts the user straight into the session, skipping the sign-in screens, so that launch
        // opens HomeActivity. The login id is also passed as the third argument, where People
        // passes a display name.
        GlobalVars.appSession.remember(me.uid, loginId, loginId, kind, "", false);
        app.launch();
        app.current(HomeActivity.class);
        // Notices live under the homework tab; the tab's list shows them only after openNotices
        // switches it.
        app.click(R.id.tv_home_tab_homework);
    }

    /** ... and switches the tab's list to the notices. */
    private void openNotices(Peer me, String loginId, int kind) {
        launchOnHomeworkTab(me, loginId, kind);
        // The title bar opens a menu of list kinds, and the notice entry switches the list to
        // notices.
        app.click(R.id.llCreateTitle);
        app.clickText("通知");
    }

    /** The teacher on this device opens the notice editor from the tab's "+" menu. */
    private void composeAsTeacher(Peer me) {
        launchOnHomeworkTab(me, "wanglaoshi", 1);
        // The create icon's menu holds the publish-notice entry; current then fails the test
        // unless the editor is the screen on top.
        app.click(R.id.ivCreate);
        app.clickText("发布通知");
        app.current(NewsAddActivity.class);
    }

    /** The photo the gallery gives back, as the device's gallery would. */
    private void pickPhoto() throws Exception {
        // A real 40 by 30 PNG in the app's cache dir, so the app has an image it can decode when
        // the gallery result arrives.
        File f = new File(app.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.click(R.id.homework_iv_add_photo);
        app.clickText("从手机相册选择");
        // Answers the ACTION_GET_CONTENT request with the file's URI, as a gallery would after a
        // pick. The menu clicks above must come first so that the request exists.
        app.answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The added-photo box turns visible only once the app has handled the result, so the test
        // waits instead of checking at once.
        app.waitFor(() -> app.view(R.id.news_layout_added_photo).getVisibility() == View.VISIBLE);
    }

    /** Records a voice of this many milliseconds; the microphone's bytes are the test's. */
    private void recordVoice(long millis) throws Exception {
        LayoutAddRecord record = app.view(R.id.news_layout_add_record);
        // The first click starts recording. The length the app checks follows elapsed time:
        // recordVoice(0) is refused as too short, while 1200 passes.
        app.click(record.findViewById(R.id.homework_iv_add_record));
        long end = System.currentTimeMillis() + millis;
        // Waits on the wall clock rather than on the looper, because the recording's length is
        // taken from time that has really passed.
        app.waitFor(() -> System.currentTimeMillis() >= end);
        // Writes AMR-WB bytes into the recorder's output file before finishing, so the finished
        // voice has content to upload.
        Files.write(record.getAudioOutputFile().toPath(), "#!AMR-WB\n voice".getBytes());
        app.click(record.findViewById(R.id.homework_tv_finish_record));
    }

    @Test
    public void parentBrowsesTheChildsNoticesAndOpensOne() {
        // A kind 2 account on the app's device. The child it creates below is a separate account,
        // and that account is the one joined to the class.
        Peer me = app.signUpHere(2, "lima", "secret3", "李", "妈妈", "13800000003");
        long child = Peer.parse(PAccount.class, me.ok("/m/society/family/child/create", "loginId", "xiaoming", "passwd", "x",
                "familyName", "李", "firstName", "小明", "nickId", 1)).getUid();
        // The teacher lives on another device, so the app's session stays the parent's.
        teacherWithClass(new Peer(app, "device-t"));
        join(me, child);
        PNotice notice = publish("明天春游", "八点集合");

        openNotices(me, "lima", 2);
        // A row names the child the notice reached, with its confirmation state, and the teacher
        // with the class label.
        app.waitFor(() -> app.shows("明天春游") && app.shows("李小明 未确认") && app.shows("王芳 三年级2班"));
        assertTrue(app.views(R.id.news_tv_list_item_image).isEmpty()); // a text-only notice: no picture box
        app.clickText("明天春游");
        app.current(NewsDetailActivity.class);
        // Opening the detail counts one view; the count shown here comes back only after the
        // server records it.
        app.waitFor(() -> app.shows("浏览 1"));
        assertTrue(app.shows("八点集合") && app.shows("王芳老师") && app.shows("已通知 1") && app.view(R.id.notice_btn_confirm).isShown());
        // The teacher's load of the notice from the server shows one view, so the count was stored
        // and not only shown.
        assertEquals(1, Peer.parse(PNotice.class, teacher.get("/m/school/notice/load/" + notice.getId())).getTotalView());
    }

    @Test
    public void teacherPublishesANoticeWithPhotoAndVoiceToAClass() throws Exception {
        // The teacher signs up here so that the editor runs on this device. The student is
        // elsewhere, so the class has one member, which the selection screen shows as 1 person.
        Peer me = teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001"));
        Peer ming = student("device-s", "xiaoming", "李", "小明");
        composeAsTeacher(me);
        app.type(R.id.homework_et_title, "明天春游");
        app.type(R.id.homework_et_desc, "八点集合");
        pickPhoto();
        // 1200 ms is above the minimum that the composing test probes, where a 0 ms recording is
        // refused.
        recordVoice(1200);
        app.click(R.id.news_tv_next);
        app.current(NewsAddSelectActivity.class);
        app.waitFor(() -> app.shows("1人"));
        // Ticks the one class; publishing with nothing ticked is refused, as
        // publishingNeedsAClassTheTeacherStillTeaches shows.
        app.click(R.id.homework_cb_check);
        app.click(R.id.news_tv_publish);

        // Publishing returns to the home list, where the new row reads 0 confirmed out of 1
        // member.
        app.waitFor(() -> app.current() instanceof HomeActivity && app.shows("明天春游") && app.shows("已确认 0/1"));
        assertEquals("通知发布成功", app.toast());
        // The student's notice memberships as the server holds them; the first entry carries the
        // new notice.
        PNoticeMember got = Peer.parse(PNoticeMember.class, ming.get("/m/school/notice/member/lists/1/0"));
        assertEquals("明天春游", got.getNotice().getTitle());
        assertEquals("八点集合", got.getNotice().getBody());
        // Two files reached the server: the picked photo and the recorded voice.
        assertEquals(2, got.getNotice().getFilesCount());
    }

    @Test
    public void aNoticeReachesTheOpenListOfAMember() {
        teacherWithClass(new Peer(app, "device-t"));
        Peer me = app.signUpHere(3, "xiaoming", "secret2", "李", "小明", "");
        join(me, me.uid);
        // The student opens the list while it is still empty, and the notices are then published
        // from the teacher's device.
        openNotices(me, "xiaoming", 3);
        app.waitFor(() -> app.shows("暂无通知"));
        publish("明天春游", "八点集合");
        // The open list picks up each new notice without being reopened or refreshed by the test.
        app.waitFor(() -> app.shows("明天春游") && app.shows("未确认"));
        publish("开学典礼", "九点到校");
        app.waitFor(() -> app.shows("开学典礼"));
        ListView list = app.view(R.id.news_lv_list);
        assertEquals(4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()); // two rows, each after a spacer
    }

    @Test
    public void studentReadsPlaysAndConfirmsANotice() throws Exception {
        teacherWithClass(new Peer(app, "device-t"));
        Peer me = app.signUpHere(3, "xiaoming", "secret2", "李", "小明", "");
        join(me, me.uid);
        File voice = new File(app.app.getCacheDir(), "voice.amr");
        Files.write(voice.toPath(), "#!AMR-WB\n voice".getBytes());
        // okUpload sends the voice file with the notice and states its duration as 2000 ms.
        PNotice notice = Peer.parse(PNotice.class, teacher.okUpload("/m/school/notice/create", "title", "明天春游", "body", "八点集合",
                "teacherId", teacher.uid, "classCourseIds", course.getId(), "audioDuration", 2000, "audioFile", voice));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // the player's sound lasts 2 s

        openNotices(me, "xiaoming", 3);
        app.waitFor(() -> app.shows("未确认"));
        app.clickText("明天春游");
        app.current(NewsDetailActivity.class);
        // Pressing play is counted on the server. The test polls the teacher's load of the notice
        // until totalPlay reaches 1.
        app.click(R.id.layout_iv_play);
        app.waitFor(() -> Peer.parse(PNotice.class, teacher.get("/m/school/notice/load/" + notice.getId())).getTotalPlay() == 1);
        app.clickText("确认收到");
        // After confirming, the confirmed count shows 1 and the confirm button is hidden.
        app.waitFor(() -> app.shows("已确认 1") && !app.view(R.id.notice_btn_confirm).isShown());
        // The teacher's member list for this notice on the server reports one confirmation.
        assertEquals(1, Peer.parse(PNoticeMember.class, teacher.get("/m/school/notice/member/all/" + notice.getId() + "/1/0")).getConfirmed());
        // Back in the list, the row now shows the confirmed state instead of unconfirmed.
        app.click(R.id.notice_ll_detail_return);
        app.waitFor(() -> app.shows("已确认"));
    }

    @Test
    public void teacherSeesWhoConfirmedAndWhoDidNot() {
        Peer me = teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001"));
        // Two students join, so before anyone confirms the teacher's row reads 0 of 2 confirmed.
        Peer ming = student("device-m", "xiaoming", "李", "小明");
        student("device-h", "xiaohong", "张", "小红");
        PNotice notice = publish("明天春游", "八点集合");
        openNotices(me, "wanglaoshi", 1);
        app.waitFor(() -> app.shows("已确认 0/2"));
        // The student fetches its own membership from its device, because confirming needs the
        // membership id as well as the notice id.
        PNoticeMember mine = Peer.parse(PNoticeMember.class, ming.get("/m/school/notice/member/lists/1/0"));
        // The confirmation happens on the student's device through the server, not through this
        // app's screen.
        ming.ok("/m/school/notice/member/confirm/" + mine.getId() + "/" + notice.getId());
        app.waitFor(() -> app.shows("已确认 1/2")); // the open list hears of it
        app.clickText("明天春游");
        app.current(NewsDetailActivity.class);
        // The detail shows 1 confirmed and 2 notified. A teacher gets no confirm button, as the
        // next assertion checks.
        app.waitFor(() -> app.shows("已确认 1") && app.shows("已通知 2"));
        assertFalse(app.view(R.id.notice_btn_confirm).isShown());
        ListView members = app.view(R.id.notice_lv_detail_list);
        // Waits until the list holds three entries with two members before scrolling to position
        // 2.
        app.waitFor(() -> members.getCount() == 3);
        members.setSelection(2); // scrolled down to the members below the notice
        app.waitFor(() -> app.shows("李小明") && app.shows("张小红"));
        // Only the confirmed member's row shows the right-hand text. row looks among laid-out rows
        // only, so both names must be on screen first.
        assertTrue(row(members, "李小明").findViewById(R.id.noticeTvDetailListItemRightText).isShown());
        assertFalse(row(members, "张小红").findViewById(R.id.noticeTvDetailListItemRightText).isShown());
    }

    @Test
    public void aParentConfirmsForTheChildWhoseRowWasTapped() {
        Peer me = app.signUpHere(2, "lima", "secret3", "李", "妈妈", "13800000003");
        teacherWithClass(new Peer(app, "device-t"));
        // Two children are created and joined to the class, so the parent's list holds one row per
        // child for the same notice.
        for (String[] c : new String[][] {{"xiaoming", "李", "小明"}, {"xiaole", "罗", "小乐"}}) {
            join(me, Peer.parse(PAccount.class, me.ok("/m/society/family/child/create", "loginId", c[0], "passwd", "x",
                    "familyName", c[1], "firstName", c[2], "nickId", 1)).getUid());
        }
        publish("明天春游", "八点集合");
        openNotices(me, "lima", 2);
        // Opens the notice through the second child's row; the confirmation must then go to that
        // child and not to the first.
        app.clickText("罗小乐 未确认");
        app.current(NewsDetailActivity.class);
        app.waitFor(() -> app.shows("浏览 1"));
        app.clickText("确认收到");
        app.waitFor(() -> !app.view(R.id.notice_btn_confirm).isShown());
        app.click(R.id.notice_ll_detail_return);
        // Only the tapped child's row changes to confirmed, while the other child's row still
        // shows unconfirmed.
        app.waitFor(() -> app.shows("罗小乐 已确认"));
        assertTrue(app.shows("李小明 未确认"));
    }

    @Test
    public void composingAsksForATitleAndAVoiceOfASecond() throws Exception {
        composeAsTeacher(teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001")));
        // With no title, next is refused before any other check runs.
        app.click(R.id.news_tv_next);
        assertEquals("请输入通知标题", app.toast());
        app.type(R.id.homework_et_title, "明天春游");
        // A zero-length recording finishes, but next then refuses it as too short.
        recordVoice(0);
        app.click(R.id.news_tv_next);
        assertEquals("录音时间太短", app.toast());
        // Record-again drops that voice. The new recording below is left running past 1200 ms and
        // is never finished.
        app.click(R.id.homework_iv_record_again);
        app.click(R.id.homework_iv_add_record);
        long end = System.currentTimeMillis() + 1200;
        app.waitFor(() -> System.currentTimeMillis() >= end);
        // Next with a recording still running asks whether to go on, and continuing leads to the
        // class selection.
        app.click(R.id.news_tv_next);
        assertTrue(app.shows("您有录音还未完成，是否继续？"));
        app.clickText("继续");
        app.current(NewsAddSelectActivity.class);
    }

    @Test
    public void leavingAnUnpublishedNoticeAsksFirstAndDropsIt() {
        Peer me = teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001"));
        composeAsTeacher(me);
        app.type(R.id.homework_et_title, "明天春游");
        // Cancel with a typed title asks first, and choosing to keep editing leaves the editor
        // open.
        app.click(R.id.news_tv_create_cancel);
        assertTrue(app.shows("通知还没有发布，确定要离开吗？"));
        app.clickText("继续编辑");
        app.current(NewsAddActivity.class);
        app.click(R.id.news_tv_create_cancel);
        // Choosing to give up closes the editor and returns to home.
        app.clickText("放弃");
        app.current(HomeActivity.class);
        app.click(R.id.ivCreate);
        app.clickText("发布通知");
        app.current(NewsAddActivity.class);
        // The editor opened again starts empty: the dropped title is gone, so next asks for a
        // title again.
        app.click(R.id.news_tv_next);
        assertEquals("请输入通知标题", app.toast());
    }

    @Test
    public void aPickedPhotoCanBeTakenOutAgain() throws Exception {
        composeAsTeacher(teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001")));
        pickPhoto();
        app.click(app.view(R.id.homework_iv_checked_photo).findViewById(R.id.image)); // the photo shown large
        app.current(NewsAddSelectedPhotosActivity.class);
        // Deleting from the large view asks for confirmation and then returns to the editor.
        app.click(R.id.news_iv_images_del);
        app.clickText("删除");
        app.current(NewsAddActivity.class);
        // Back in the editor, the add-photo box shows again and the added-photo box is hidden.
        app.waitFor(() -> app.view(R.id.news_layout_add_photo).isShown());
        assertFalse(app.view(R.id.news_layout_added_photo).isShown());
    }

    @Test
    public void publishingNeedsAClassTheTeacherStillTeaches() throws Exception {
        Peer me = teacherWithClass(app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001"));
        // A second class course of the same teacher with grade 4 and class number 1, where the
        // teacher is not head.
        PClassCourse other = Peer.parse(PClassCourse.class, me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 4,
                "classNo", 1, "teacherId", me.uid, "courseId", 301, "ifHead", 0, "addMode", 3));
        composeAsTeacher(me);
        app.type(R.id.homework_et_title, "明天春游");
        app.click(R.id.news_tv_next);
        app.current(NewsAddSelectActivity.class);
        // With nothing ticked, publish is refused with a toast before any request is sent.
        app.click(R.id.news_tv_publish);
        assertEquals("请选择通知的班级", app.toast());

        // Ticks the second class by its row text, which begins with that class's school year.
        app.clickText(other.getClassRoom().getSchoolYear() + " 四年级1班 语文");
        me.ok("/m/school/class/room/quit/t" + other.getClassRoomId() + "/" + other.getId()); // left that class meanwhile
        app.click(R.id.news_tv_publish);
        app.waitFor(() -> app.shows("正在发布通知…"));
        app.waitFor(() -> !app.shows("正在发布通知…")); // the outcome shown, then taken down
        // Publishing to the class the teacher left fails: the screen stays on the selection and
        // the server holds no notice.
        assertTrue(app.current() instanceof NewsAddSelectActivity);
        assertEquals(0, me.get("/m/school/notice/all/1/0").getDataCount());
    }

    @Test
    public void aTeacherWhoLeftTheirClassIsToldToGetCertifiedFirst() {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "芳", "13800000001");
        // The teacher's only class, which the teacher quits below after the app has launched.
        PClassCourse only = Peer.parse(PClassCourse.class, me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 4,
                "classNo", 1, "teacherId", me.uid, "courseId", 301, "ifHead", 0, "addMode", 3));
        launchOnHomeworkTab(me, "wanglaoshi", 1);
        me.ok("/m/school/class/room/quit/t" + only.getClassRoomId() + "/" + only.getId()); // as the class screen does
        app.click(R.id.llCreateTitle);
        app.clickText("通知");
        // With no class left, the notice list shows the certification prompt, its button and the
        // empty-list text.
        app.waitFor(() -> app.shows("你还没有通过认证，暂时不能发布通知") && app.shows("去认证") && app.shows("还没有发布通知"));
        app.clickText("发布通知");
        // The list's own publish entry is refused with the same certification message.
        assertEquals("你还没有通过认证，暂时不能发布通知", app.toast());
        app.click(R.id.ivCreate);
        app.clickText("发布通知");
        // The create menu's publish entry gives a different refusal, and the app stays on
        // HomeActivity.
        assertEquals("请先关联孩子", app.toast());
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void aConfirmationThatDoesNotReachTheServerLeavesTheNoticeUnconfirmed() throws Exception {
        teacherWithClass(new Peer(app, "device-t"));
        Peer me = app.signUpHere(3, "xiaoming", "secret2", "李", "小明", "");
        join(me, me.uid);
        publish("明天春游", "八点集合");
        openNotices(me, "xiaoming", 3);
        app.clickText("明天春游");
        app.current(NewsDetailActivity.class);
        app.waitFor(() -> app.shows("浏览 1"));
        // The server stops only after the detail has loaded, so only the confirm request fails.
        app.server.stop();
        app.clickText("确认收到");
        app.waitFor(() -> app.shows("正在确认…"));
        app.waitFor(() -> !app.shows("正在确认…"));
        // The progress text appears and then goes away. The confirm button stays and the count
        // stays 0, so a failed confirmation marks nothing as confirmed.
        assertTrue(app.view(R.id.notice_btn_confirm).isShown() && app.shows("已确认 0"));
    }

    /** The member row that shows this name. */
    private View row(ListView list, String name) {
        // Checks only the list's laid-out children, so the row must be on screen. A missing row
        // throws AssertionError naming the member.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.noticeTvDetailListItemName);
            if (shown != null && name.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
