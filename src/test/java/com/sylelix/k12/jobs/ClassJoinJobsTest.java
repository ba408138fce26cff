/*
 * Walks the ways a new teacher or student reaches a class and the errors each form reports. The
 * ways are creating a class through the school, city, grade and course pickers, registering a new
 * school, joining by class number, by the head teacher's mobile, or by scanning a class QR code.
 * Each test first signs users up and makes classes on the server. It then drives the screens and
 * checks what the server recorded through course, classOf, the student record or Held counts.
 * drawn reads what a picker actually painted from Robolectric's record of canvas text calls.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.client.android.CaptureActivity;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PStudent;
import com.sylelix.k12.ui.common.view.CityActivity;
import com.sylelix.k12.ui.common.view.school.SchoolActivity;
import com.sylelix.k12.ui.common.view.school.SchoolCreateActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity;
import com.sylelix.k12.ui.setting.view.JoinClassApplyActivity;
import com.sylelix.k12.ui.setting.view.JoinClassByPhoneActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.ui.setting.view.SettingCreateClassActivity;
import com.sylelix.k12.ui.setting.view.SettingJoinClassByIdNoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k12.server.Held;

/** Join a class by its number, a head teacher's mobile or its QR code; create a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClassJoinJobsTest extends ClassJobsBase {

    @Test
    public void aNewTeacherCreatesAClassChoosingCityDistrictSchoolGradeAndCourse() {
        Peer me = signInHere(1, "wanglaoshi", "王老师", "13800001001");
        // A teacher with no class lands on the choice of ways to find or join a class.
        app.current(SelectMethodActivity.class);
        app.clickText("查找并加入学校");
        app.current(SettingCreateClassActivity.class);
        app.clickText("学校");
        app.current(SchoolActivity.class);
        app.click(R.id.school_tv_city);
        app.clickText("切换城市");
        app.current(CityActivity.class);
        app.clickText("广州");
        app.current(SchoolActivity.class);
        // Tapping the city label again, after switching city, offers its districts, and choosing
        // one narrows the school list.
        app.click(R.id.school_tv_city);
        app.clickText("天河区");
        app.clickText("天河高级中学");
        app.current(SettingCreateClassActivity.class);
        pick("年级", "三年级");
        pick("班别", "2班");
        pick("科目", "数学");
        // Ticking the head-teacher box makes this teacher the class's teacherId, which is checked
        // below.
        app.click(R.id.isHeadTeacher);
        app.clickText("保存");

        app.current(MyClassInfoActivity.class);
        PClassCourse course = course(me);
        assertEquals("三年级2班", course.getClassRoom().getName());
        assertEquals(3, course.getClassRoom().getSchoolId());
        assertEquals(me.uid, course.getClassRoom().getTeacherId());
        assertEquals("数学", course.getCourse().getName());
        app.waitFor(() -> app.shows(course.getClassRoom().getIdNo()) && app.shows("天河高级中学"));
    }

    @Test
    public void aTeacherRegistersANewSchoolAndNamesTheClass() {
        Peer me = signInHere(1, "wanglaoshi", "王老师", "13800001001");
        app.clickText("查找并加入学校");
        app.clickText("学校");
        app.click(R.id.school_btn_create);
        app.current(SchoolCreateActivity.class);
        app.type(R.id.school_or_organ_et_name, "南山星光培训中心");
        app.clickText("学校类型");
        app.clickText("中学");
        app.clickText("所在地区");
        app.clickText("完成");
        app.waitFor(() -> app.shows("广东省 深圳 福田区"));
        // The second confirm saves the new school and returns to the class form with that school
        // chosen.
        app.clickText("完成");
        app.current(SettingCreateClassActivity.class);
        // For a newly registered school the class is named by hand, and no grade or class is
        // picked.
        app.type(R.id.et_classRoomName, "周末英语班");
        pick("科目", "英语");
        app.clickText("保存");

        app.current(MyClassInfoActivity.class);
        PClassRoom room = classOf(me);
        assertEquals("周末英语班", room.getName());
        assertEquals("南山星光培训中心", room.getSchool().getName());
        assertEquals(6, room.getSchool().getTypeId());
        assertEquals(10202, room.getSchool().getDistrictId());
        app.waitFor(() -> app.shows(room.getIdNo()) && app.shows("南山星光培训中心"));
    }

    /** The region picker shows its provinces, cities and districts, and still does when drawn again. */
    @Test
    public void theRegionPickerShowsItsItemsAfterARedraw() {
        signInHere(1, "wanglaoshi", "王老师", "13800001001");
        app.clickText("查找并加入学校");
        app.clickText("学校");
        app.click(R.id.school_btn_create);
        app.clickText("所在地区");
        // The first draw's texts are thrown away; the check runs on a second draw, which is the
        // case under test.
        drawn(app.root());
        assertTrue(drawn(app.root()).containsAll(Arrays.asList("广东省", "北京市", "深圳", "广州", "福田区", "南山区")));
    }

    /** The texts drawn within their views when the view is drawn, as a screenshot shows them. */
    private static List<String> drawn(View v) {
        // Draws into a bitmap the size of the view. Robolectric's legacy canvas shadow records
        // each text call, with its position.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        ShadowLegacyCanvas shot = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shot.getTextHistoryCount(); i++) {
            // Only texts that start within the view's width count, so items placed past the right
            // edge are left out.
            if (shot.getDrawnTextEvent(i).x < v.getWidth()) texts.add(shot.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    @Test
    public void aNewTeacherJoinsAColleaguesClassByItsNumber() {
        PClassRoom room = classOf(headTeacher("lilaoshi", "李老师", "13900000001"));
        Peer me = signInHere(1, "wanglaoshi", "王老师", "13800001001");
        app.clickText("输入班级编号加入");
        app.current(SettingJoinClassByIdNoActivity.class);
        // The class number comes from the colleague's class, while the course picked below is this
        // teacher's own.
        app.type(R.id.setting_join_class_by_idNo_et_idNo, room.getIdNo());
        pick("科目", "英语");
        app.clickText("加入");

        app.current(MyClassActivity.class);
        app.waitFor(() -> app.shows("班号：" + room.getIdNo()) && app.shows("南山实验小学"));
        PClassCourse course = course(me);
        // The new course belongs to the colleague's existing class rather than to a new one.
        assertEquals(room.getId(), course.getClassRoomId());
        assertEquals("英语", course.getCourse().getName());
    }

    /** On a phone's screen the list of ways to join is scrolled by hand to its last entry. */
    @Test
    @Config(qualifiers = "h480dp")
    public void aNewTeacherScrollsTheWaysToJoinDownToTheHeadTeachersMobile() {
        signInHere(1, "wanglaoshi", "王老师", "13800001001");
        ListView ways = app.current(SelectMethodActivity.class).findViewById(R.id.settingJoinClassMethod_lv_data_list);
        // Ten scrolls of 50 pixels move the list 500 down. On the 480dp screen that brings the
        // last entry into view, where clickText can reach it.
        for (int i = 0; i < 10; i++) ways.scrollListBy(50);
        app.clickText("输入班主任的手机号码");
        app.current(JoinClassByPhoneActivity.class);
    }

    @Test
    public void aNewStudentFindsTheClassByTheHeadTeachersMobile() {
        PClassRoom room = classOf(headTeacher("lilaoshi", "李老师", "13900000001"));
        Peer me = signInHere(3, "xiaoming", "张小明", "13700000001");
        app.clickText("输入班主任的手机号码");
        app.current(JoinClassByPhoneActivity.class);
        // Typing the mobile lists that teacher's classes, each labelled by year, class and course.
        app.type(R.id.join_class_by_phone_header_mobile, "13900000001");
        app.clickText(room.getSchoolYear() + " 一年级1班 语文");
        app.current(JoinClassApplyActivity.class);
        assertTrue(app.shows("李老师 老师"));
        app.clickText("申请加入");

        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("一年级1班"));
        // The student record on the server now points at the class.
        assertEquals(room.getId(), Peer.parse(PStudent.class, me.get("/m/school/student/view/" + me.uid)).getClassRoomId());
    }

    @Test
    public void aTeacherScansAColleaguesClassQrCodeOnTheMeTab() {
        PClassRoom room = classOf(headTeacher("lilaoshi", "李老师", "13900000001"));
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800001001");
        // This teacher already owns a class, so launchHome can reach the home tabs and the Me tab.
        me.ok("/m/school/class/room/create", "schoolId", 2, "gradeId", 7, "classNo", 3, "courseId", 302, "ifHead", 1);
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        // The camera is granted so the scanner opens; scan then feeds it the join URL.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        launchHome();
        app.clickText("我");
        // The click goes to the parent of the header's right icon, the view that opens the
        // scanner.
        app.click((View) app.<View>view(R.id.home_me_header).findViewById(R.id.layoutHeaderIvRightIcon).getParent());
        app.scan(app.server.baseUrl() + "/m/qr/c" + room.getIdNo());

        app.current(SettingJoinClassByIdNoActivity.class);
        app.waitFor(() -> app.shows("南山实验小学") && app.shows(room.getSchoolYear() + " 一年级1班"));
        pick("科目", "音乐");
        app.clickText("加入");
        app.waitFor(() -> "已加入该班级".equals(app.toast()));
        // The room's courses list the head teacher's first, so the joined course is the second
        // item.
        PClassCourse joined = all(PClassCourse.class, me.get("/m/school/class/course/room/" + room.getId())).get(1);
        assertEquals(me.uid, joined.getUserId());
        assertEquals("音乐", joined.getCourse().getName());
    }

    @Test
    public void theCreateFormAsksForWhatIsMissingAndForARealProfile() {
        // An empty mobile is what makes the profile prompt appear once the form is otherwise
        // complete.
        signInHere(1, "wanglaoshi", "王老师", "");
        app.clickText("查找并加入学校");
        app.current(SettingCreateClassActivity.class);
        app.clickText("保存");
        assertEquals("请选择学校", app.toast());
        app.clickText("学校");
        app.clickText("南山实验小学");
        pick("年级", "一年级");
        pick("班别", "1班");
        app.clickText("保存");
        assertEquals("请选择科目", app.toast());

        // A teacher without a mobile number completes the profile before a class is made.
        pick("科目", "语文");
        app.clickText("保存");
        app.clickText("立即完善");
        app.current(PerfectPersonInfoActivity.class);
        // No class was made on the server.
        assertEquals(0, Held.classRooms(app.server));
    }

    @Test
    public void aSchoolWithoutNameTypeOrPlaceIsNotRegistered() {
        signInHere(1, "wanglaoshi", "王老师", "13800001001");
        app.clickText("查找并加入学校");
        app.clickText("学校");
        app.click(R.id.school_btn_create);
        app.clickText("完成");
        assertEquals("请输入学校或机构名称", app.toast());
        app.type(R.id.school_or_organ_et_name, "南山星光培训中心");
        app.clickText("完成");
        assertEquals("请选择学校类型", app.toast());
        app.clickText("学校类型");
        app.clickText("小学");
        app.clickText("完成");
        assertEquals("请选择学校所在地区", app.toast());
        app.current(SchoolCreateActivity.class);
    }

    @Test
    public void aMissingOrWrongClassNumberJoinsNothing() {
        Peer me = signInHere(1, "wanglaoshi", "王老师", "13800001001");
        app.clickText("输入班级编号加入");
        app.clickText("加入");
        assertEquals("请输入班号", app.toast());
        app.type(R.id.setting_join_class_by_idNo_et_idNo, "999999");
        app.clickText("加入");
        // The course is checked on the form before the class number is sent to the server.
        assertEquals("请选择科目", app.toast());
        pick("科目", "英语");
        app.clickText("加入");
        // 999999 matches no class, so the lookup fails, the form stays open and no course is made.
        app.waitFor(() -> "获取班级信息失败".equals(app.toast()));
        app.current(SettingJoinClassByIdNoActivity.class);
        assertEquals(0, me.get("/m/school/class/course/all/" + me.uid).getDataCount());
    }

    @Test
    public void aMobileWithoutClassesOffersAnSmsInviteToTheTeacher() {
        signInHere(3, "xiaoming", "张小明", "13700000001");
        app.clickText("输入班主任的手机号码");
        app.type(R.id.join_class_by_phone_header_mobile, "13900000009");
        app.clickText("邀请老师加入");
        app.waitFor(() -> app.shows("邀请老师的短信邀请已经由糖堂发送"));
        app.waitFor(() -> Held.sms(app.server, "13900000009") != null);
        // The server sent the invite to the typed number, and its text starts with the student's
        // name.
        assertTrue(Held.sms(app.server, "13900000009").startsWith("张小明"));
        app.clickText("知道了");
        app.current(SelectMethodActivity.class);
    }

    @Test
    public void aScanWithoutTheCameraIsReportedAndJoinsNothing() {
        Peer me = signInHere(3, "xiaoming", "张小明", "13700000001");
        shadowOf(app.app).denyPermissions(Manifest.permission.CAMERA);
        app.clickText("扫描班级二维码加入");
        // The denied result is handed straight to the scanner, which reports an error and returns
        // to the join choices.
        app.current(CaptureActivity.class).onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        app.current(SelectMethodActivity.class);
        assertEquals("扫描出现错误，请稍候再试", app.toast());
        // The class id read back is 0: no class was joined.
        assertEquals(0, Peer.parse(PStudent.class, me.get("/m/school/student/view/" + me.uid)).getClassRoomId());
    }
}
