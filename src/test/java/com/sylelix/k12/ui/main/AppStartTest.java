/*
 * End-to-end checks, driven through AppDriver, of the screen the launcher leads to. Each test
 * builds its own driver in start and stops it in stop. The signed-out case only launches the app
 * and reads the screen. The signed-in case first creates a teacher account and a class through a
 * Peer, then stores a session before launching.
 */
package com.sylelix.k12.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.Peer;
import com.sylelix.k12.ui.MainActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher leads to the landing page when signed out, to the home tabs when a session is remembered. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void signedOutLaunchShowsTheLandingPage() {
        app.launch();
        app.current(MainActivity.class);
        // The expected labels are the landing page's sign-in button, its register button and its
        // two third-party sign-in buttons.
        assertTrue(app.shows("登录") && app.shows("注册") && app.shows("QQ登录") && app.shows("微信登录"));
    }

    @Test
    public void rememberedSessionSignsInAutomatically() {
        // A teacher with a class signed up on this device, and the session remembered as sign-in does.
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 101, "classNo", 201, "teacherId", me.uid, "courseId", 301, "ifHead", 1, "addMode", 3);
        // AppSessionSqliteImplTest shows the last argument as the inverse of a real-user flag, so
        // false here stores a real, non-demo user of kind 1.
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);

        app.launch();
        HomeActivity home = app.current(HomeActivity.class);
        // The test waits until the message tab is visible and the activity is not finishing before
        // it reads the screen. It reads only once both hold.
        app.waitFor(() -> home.findViewById(R.id.tv_home_tab_message).getVisibility() == View.VISIBLE && !home.isFinishing());
        assertTrue(app.shows("消息") && app.shows("通讯录") && app.shows("作业") && app.shows("我"));
        // After startup the stored session still carries the same user id.
        assertEquals(me.uid, GlobalVars.appSession.get().getUserId());
    }
}
