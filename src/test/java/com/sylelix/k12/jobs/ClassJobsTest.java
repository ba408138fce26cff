package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyClassInfoActivity;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.ui.setting.view.SettingCreateClassActivity;
import com.sylelix.k12.ui.common.view.school.SchoolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClassJobsTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private Peer signInHere(int kind, String loginId, String name) {
        Peer me = app.signUpHere(kind, loginId, "secret1", name.substring(0, 1), name.substring(1), "1380000" + (1000 + kind));
        GlobalVars.appSession.remember(me.uid, loginId, name, kind, "", false);
        app.launch();
        return me;
    }

    private void pick(String row, String item) {
        Activity form = app.current();
        app.clickText(row);
        app.current(CatalogSelectorActivity.class);
        app.clickText(item);
        app.waitFor(() -> app.current() == form && app.shows(item));
    }

    /** Job 25: a new teacher, sent to the class methods, creates a class and sees it with its join code. */
    @Test
    public void teacherCreatesAClassAndSeesItsJoinCode() {
        Peer me = signInHere(1, "wanglaoshi", "王老师");
        app.current(SelectMethodActivity.class);
        app.clickText("查找并加入学校");
        app.current(SettingCreateClassActivity.class);
        app.clickText("学校");
        app.current(SchoolActivity.class);
        app.clickText("南山实验小学");
        app.current(SettingCreateClassActivity.class);
        pick("年级", "三年级");
        pick("班别", "2班");
        pick("科目", "数学");
        app.click(R.id.isHeadTeacher);
        app.clickText("保存");

        app.current(MyClassInfoActivity.class);
        PClassCourse course = Peer.parse(PClassCourse.class, me.get("/m/school/class/course/all/" + me.uid));
        PClassRoom room = course.getClassRoom();
        assertEquals("三年级2班", room.getName());
        assertEquals(me.uid, room.getTeacherId());
        assertEquals("数学", course.getCourse().getName());
        app.waitFor(() -> app.shows(room.getIdNo()) && app.shows("南山实验小学"));
    }
}
