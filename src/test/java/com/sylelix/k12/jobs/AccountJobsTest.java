/*
 * Drives the app through its account flows under Robolectric with AppDriver, and checks each
 * outcome both on screen and on the test server through Held and Peer requests. Each test gets a
 * new AppDriver in start and stops it in stop, so the server's accounts and the global session
 * never carry from one test into the next. The static helpers are shared by the tests. One fills
 * the SMS verification step, one answers the gallery pick with a generated picture, and one signs
 * up a teacher with a class on a separate Peer device. The driven device then signs in to accounts
 * that already exist on the server.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.MainActivity;
import com.sylelix.k12.ui.login.view.LoginActivity;
import com.sylelix.k12.ui.login.view.LoginForgetChangpwdActivity;
import com.sylelix.k12.ui.login.view.LoginForgetValidateActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.register.view.RegisterAccountActivity;
import com.sylelix.k12.ui.register.view.RegisterMobileActivity;
import com.sylelix.k12.ui.register.view.RegisterPersonActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.ui.setting.view.SettingActivity;
import com.sylelix.sdk.AppSessionSqliteImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import k12.server.Held;

/** Register, sign in and out, forgotten password, QQ / WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AccountJobsTest {
    /**
     * Also reaches the test server as app.server and the Android application as app.app, which the
     * helpers and the assertions use.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // A new driver per test keeps accounts made by one test out of the next. The exact
        // Held.accounts counts asserted below depend on this.
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        // Runs even after the test that stops the server, so the driver is always released.
        app.stop();
    }

    /** The user types a mobile, asks for the SMS code (the screen starts counting down) and types the code the phone shows. */
    static void verifyMobile(AppDriver app, int mobileField, int codeButton, int countdown, int codeField, String mobile) {
        // The four view ids are parameters because the register screen and the forgotten-password
        // screen use different ids for the same steps.
        app.type(mobileField, mobile);
        app.click(codeButton);
        // Waiting for the countdown view ties the read below to a code request the screen has
        // already handled. Held.sms then reads the code the server holds for that mobile.
        app.waitFor(() -> app.view(countdown).getVisibility() == View.VISIBLE);
        app.type(codeField, Held.sms(app.server, mobile));
    }

    /** In the photo sheet the user takes the gallery, which hands back a picture (97 x 61). */
    static void pickPhoto(AppDriver app) throws Exception {
        // A real PNG file of known size lets a test recognise the picked image later by its width.
        // The temp file gives a file URI the app can open.
        File photo = File.createTempFile("photo", ".png");
        // Width 97 is the value registerATeacherByMobile waits for as the drawable's intrinsic
        // width, so the two numbers must change together.
        ImageIO.write(new BufferedImage(97, 61, BufferedImage.TYPE_INT_RGB), "png", photo);
        app.clickText("从手机相册选择");
        // Choosing the gallery sends ACTION_GET_CONTENT. Here answer returns RESULT_OK with the
        // file URI, in place of a gallery app.
        app.answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A teacher with a class, signed up on another device. */
    static Peer teacher(AppDriver app, String loginId, String password, String familyName, String mobile) {
        // The device name is built from the loginId, so the peer's session stays apart from the
        // driven device's session.
        Peer t = new Peer(app, "device-" + loginId);
        t.signUp(1, loginId, password, familyName, "老师", mobile);
        // Creates a class room with this teacher's uid as teacherId. People.studentOf later puts a
        // student into this class. The answer is not used.
        t.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 101, "classNo", 201, "teacherId", t.uid, "courseId", 301, "ifHead", 1, "addMode", 3);
        return t;
    }

    private void openSignIn() {
        // Every sign-in test enters through MainActivity. Each current call checks the expected
        // screen before the next click.
        app.launch();
        app.current(MainActivity.class);
        app.clickText("登录");
        app.current(LoginActivity.class);
    }

    /**
     * Fills both fields and taps the button but waits for nothing, so callers check the resulting
     * screen or toast themselves.
     */
    private void signIn(String loginId, String password) {
        app.type(R.id.login_et_loginId, loginId);
        app.type(R.id.login_et_passwd, password);
        app.click(R.id.login_btn_login);
    }

    /** Signing in on another device: the server's answer code. */
    private int signInElsewhere(String loginId, String password) {
        // A fresh Peer on its own device reports whether the server accepts these credentials,
        // without touching the driven device's session. The tests compare the answer code with
        // 200.
        return new Peer(app, "device-x").post("/m/society/account/signin", "loginId", loginId, "passwd", Strings.md5(password)).getCode();
    }

    @Test
    public void registerATeacherByMobile() throws Exception {
        app.launch();
        app.current(MainActivity.class);
        app.clickText("注册");
        app.clickText("我是老师");
        app.current(RegisterMobileActivity.class);
        verifyMobile(app, R.id.register_et_mobile, R.id.register_tv_getCodeBtn, R.id.register_tv_code_hint, R.id.register_et_verifyCode, "13900000002");
        app.click(R.id.register_mobile_next);

        app.current(RegisterAccountActivity.class);
        ImageView photo = app.view(R.id.register_iv_selectPhoto);
        // The photo view is clicked only once its Y rotation has left zero.
        app.waitFor(() -> photo.getRotationY() != 0);
        app.click(photo);
        pickPhoto(app);
        // The picked picture is in place once the drawable is 97 wide, the width pickPhoto wrote.
        app.waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 97);
        app.type(R.id.register_et_loginId, "lilaoshi");
        app.type(R.id.register_et_passwd, "secret2");
        app.click(R.id.register_account_btn);

        app.current(RegisterPersonActivity.class);
        app.click(R.id.register_select_gender);
        app.clickText("女老师");
        app.type(R.id.register_et_person_familyName, "李");
        app.type(R.id.register_et_person_firstName, "明");
        app.click(R.id.register_bt_person_finishBtn);
        // The final confirmation tap is required before the new account's home screen appears.
        app.clickText("确认无误");

        // Home for the new account, which asks a teacher without a class to create or join one.
        app.current(SelectMethodActivity.class);
        assertTrue(app.shows("我还没加入到任何班级"));
        // Reads the account the server stored for the uid now in the global session, so the checks
        // below compare server data rather than screen text.
        PAccount me = Held.account(app.server, GlobalVars.appSession.get().getUserId());
        assertEquals("lilaoshi", me.getLoginId());
        assertEquals(1, me.getKindId());
        // Family name and first name are joined without a space, e.g. 李 + 明 gives 李明.
        assertEquals("李明", me.getPerson().getName());
        assertEquals(402, me.getPerson().getNickId());
        assertEquals("13900000002", me.getPerson().getPhoneNo());
        // A nonzero icon id shows the picked photo was stored with the account.
        assertNotEquals(0, me.getPerson().getIconId());
        // A sign-in from another device succeeding shows the password was stored as typed.
        assertEquals(200, signInElsewhere("lilaoshi", "secret2"));
    }

    @Test
    public void registrationRefusesAWrongCodeATakenIdAndAMissingTitle() throws Exception {
        // The loginId this registration tries first is already taken by this teacher.
        teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        app.launch();
        app.clickText("注册");
        app.clickText("我是家长");
        app.current(RegisterMobileActivity.class);
        verifyMobile(app, R.id.register_et_mobile, R.id.register_tv_getCodeBtn, R.id.register_tv_code_hint, R.id.register_et_verifyCode, "13900000004");
        // Putting 1 in front of the real code makes a longer code that cannot match it. The screen
        // must therefore stay and show the wrong-code toast.
        app.type(R.id.register_et_verifyCode, "1" + Held.sms(app.server, "13900000004"));
        app.click(R.id.register_mobile_next);
        assertEquals("验证码不正确", app.toast());
        // With the correct code now in the field, next moves on to the account screen.
        app.type(R.id.register_et_verifyCode, Held.sms(app.server, "13900000004"));
        app.click(R.id.register_mobile_next);

        app.current(RegisterAccountActivity.class);
        app.type(R.id.register_et_loginId, "zhanglaoshi");
        app.type(R.id.register_et_passwd, "secret4");
        app.click(R.id.register_account_btn);
        // The taken-id answer comes from the server, so its toast is waited for rather than read
        // at once.
        app.waitFor(() -> "帐号已存在".equals(app.toast()));
        // Only the loginId changes; the password typed before is reused.
        app.type(R.id.register_et_loginId, "wangmama");
        app.click(R.id.register_account_btn);

        app.current(RegisterPersonActivity.class);
        app.type(R.id.register_et_person_familyName, "王");
        app.type(R.id.register_et_person_firstName, "芳");
        app.click(R.id.register_bt_person_finishBtn);
        // The gender step was skipped, so no title is chosen and finishing is refused with a
        // toast.
        assertEquals("请选择称呼", app.toast());
        // The one account is the helper teacher's; none of the refused steps created another.
        assertEquals(1, Held.accounts(app.server));
    }

    @Test
    public void signInAndSignOut() throws Exception {
        Peer t = teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        // The student joins the teacher's class from a third device. Its later sign-in here also
        // uses secret3.
        Peer s = People.studentOf(app, t, "device-s", "xiaoming", "李", "小明");
        openSignIn();
        signIn("zhanglaoshi", "secret3");
        app.current(HomeActivity.class);
        // The three tab labels appear after the home screen opens, so they are waited for.
        app.waitFor(() -> app.shows("消息") && app.shows("通讯录") && app.shows("作业"));
        assertEquals(t.uid, GlobalVars.appSession.get().getUserId());

        app.clickText("我");
        app.clickText("设置");
        app.current(SettingActivity.class);
        app.click(R.id.signoutBtn);
        app.clickText("确定");
        app.current(MainActivity.class);
        // Signing out clears the in-memory global session at once.
        assertTrue(GlobalVars.appSession.isAnonymous());
        // A restart reads the stored session: still signed out.
        try (AppSessionSqliteImpl stored = new AppSessionSqliteImpl(app.app, app.app.getApplicationInfo(),
                app.app.getPackageManager().getPackageInfo(app.app.getPackageName(), 0), null)) {
            // A second session store built over the same stored data must also read as anonymous,
            // so the sign-out was persisted and not only held in memory.
            assertTrue(stored.isAnonymous());
        }
        // The server drops the teacher's device record after sign-out, asynchronously, so it is
        // polled until it is null.
        app.waitFor(() -> Held.device(app.server, t.uid) == null);

        // A student signs in on the same phone: home, the 我 tab and the push link are the student's.
        app.clickText("登录");
        signIn("xiaoming", "secret3");
        app.current(HomeActivity.class);
        // Dismisses the prompt shown over the student's home before the 我 tab is clicked.
        app.clickText("暂时不了");
        app.clickText("我");
        app.waitFor(() -> app.shows("班级名片"));
        // 我的班级 must be absent, so the 我 tab is not showing the previous teacher's content.
        assertFalse(app.shows("我的班级"));
        // The student's device becomes online on the server once its push link connects. This is
        // polled because it happens after the home screen opens.
        app.waitFor(() -> Held.online(app.server, s.uid));
    }

    @Test
    public void signInRefusesAnEmptyOrWrongPassword() {
        teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        openSignIn();
        // An empty password is refused on the device before any request, so the toast is read at
        // once.
        signIn("zhanglaoshi", "");
        assertEquals("请输入密码", app.toast());
        signIn("zhanglaoshi", "wrong");
        // A wrong password is refused by the server, so its toast arrives later and is waited for.
        app.waitFor(() -> "用户名或密码错误".equals(app.toast()));
        // Settling lets any pending navigation run before the test checks that the sign-in screen
        // stayed.
        app.settle();
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(GlobalVars.appSession.isAnonymous());
    }

    @Test
    public void aSignInThatDoesNotReachTheServerStaysOnTheSignInScreen() throws Exception {
        teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        openSignIn();
        // The teacher already exists, so stopping the server now makes only the sign-in request
        // fail.
        app.server.stop();
        signIn("zhanglaoshi", "secret3");
        app.quiet();
        // With the app quiet, the failed request must have left the sign-in screen in front.
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void resetAForgottenPassword() {
        teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        openSignIn();
        app.click(R.id.login_forget_btn);
        app.current(LoginForgetValidateActivity.class);
        app.type(R.id.login_forget_et_loginId, "zhanglaoshi");
        // This mobile is the teacher's registered one, so the server accepts the loginId and
        // mobile pair.
        verifyMobile(app, R.id.login_forget_et_mobile, R.id.login_forget_tv_getCodeBtn, R.id.login_forget_tv_codeHint, R.id.login_forget_et_validateCode, "13900000003");
        app.click(R.id.login_forget_btn_next);
        app.current(LoginForgetChangpwdActivity.class);
        app.type(R.id.login_forget_et_newpasswd, "fresh5");
        app.type(R.id.login_forget_et_newpasswdConfirm, "fresh5");
        app.click(R.id.login_forget_changepwd_btn);
        app.current(LoginActivity.class);
        // A successful reset returns to the sign-in screen with its toast.
        assertEquals("密码修改成功", app.toast());
        // The old password is now refused from another device.
        assertNotEquals(200, signInElsewhere("zhanglaoshi", "secret3"));
        signIn("zhanglaoshi", "fresh5");
        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("通讯录"));
    }

    /** After a reset, one sign-in screen; a parent without a child signs in to the add-child page. */
    @Test
    public void aParentWithoutAChildResetsThePasswordAndSignsIn() {
        // A parent signed up on another device with kind 2 and no child added.
        new Peer(app, "device-p").signUp(2, "zhangbaba", "secret3", "张", "爸爸", "13900000005");
        openSignIn();
        app.click(R.id.login_forget_btn);
        app.type(R.id.login_forget_et_loginId, "zhangbaba");
        verifyMobile(app, R.id.login_forget_et_mobile, R.id.login_forget_tv_getCodeBtn, R.id.login_forget_tv_codeHint, R.id.login_forget_et_validateCode, "13900000005");
        app.click(R.id.login_forget_btn_next);
        app.current(LoginForgetChangpwdActivity.class);
        app.type(R.id.login_forget_et_newpasswd, "fresh5");
        app.type(R.id.login_forget_et_newpasswdConfirm, "fresh5");
        app.click(R.id.login_forget_changepwd_btn);
        app.current(LoginActivity.class);
        // Only the entry screen and the sign-in screen remain, so the reset screens closed instead
        // of stacking.
        assertEquals(2, app.screens().size());
        signIn("zhangbaba", "fresh5");
        // A parent without a child is sent to SelectMethodActivity instead of the home screen.
        app.current(SelectMethodActivity.class);
        app.waitFor(() -> app.shows("开始添加我的小孩"));
    }

    @Test
    public void passwordResetRefusesAnotherMobileAndUnequalPasswords() {
        teacher(app, "zhanglaoshi", "secret3", "张", "13900000003");
        openSignIn();
        app.click(R.id.login_forget_btn);
        app.type(R.id.login_forget_et_loginId, "zhanglaoshi");
        // This mobile is not the teacher's. The code sent to it is real, but the server refuses
        // the pair, and the validate screen stays in front.
        verifyMobile(app, R.id.login_forget_et_mobile, R.id.login_forget_tv_getCodeBtn, R.id.login_forget_tv_codeHint, R.id.login_forget_et_validateCode, "13900000009");
        app.click(R.id.login_forget_btn_next);
        app.waitFor(() -> "数据有误，请重试".equals(app.toast()));
        assertTrue(app.current() instanceof LoginForgetValidateActivity);

        // Backs out of the validate screen; the forget button then reopens it.
        app.clickText("取消");
        app.click(R.id.login_forget_btn);
        app.type(R.id.login_forget_et_loginId, "zhanglaoshi");
        verifyMobile(app, R.id.login_forget_et_mobile, R.id.login_forget_tv_getCodeBtn, R.id.login_forget_tv_codeHint, R.id.login_forget_et_validateCode, "13900000003");
        app.click(R.id.login_forget_btn_next);
        app.current(LoginForgetChangpwdActivity.class);
        app.type(R.id.login_forget_et_newpasswd, "fresh5");
        // The two new passwords differ, so the device refuses the change.
        app.type(R.id.login_forget_et_newpasswdConfirm, "fresh6");
        app.click(R.id.login_forget_changepwd_btn);
        assertEquals("两次密码不一致", app.toast());
        // Nothing changed on the server: the original password still signs in.
        assertEquals(200, signInElsewhere("zhanglaoshi", "secret3"));
    }

    @Test
    public void qqAndWeChatSignInWithoutTheirClients() {
        app.launch();
        app.current(MainActivity.class);
        app.clickText("QQ登录");
        // The QQ path only shows its opening toast here.
        assertEquals("正在打开QQ登录", app.toast());
        app.clickText("微信登录");
        // The WeChat path checks for its client and refuses with a toast.
        assertEquals("微信客户端未安装", app.toast());
        app.settle();
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(GlobalVars.appSession.isAnonymous());
        // Neither path created an account or a session.
        assertEquals(0, Held.accounts(app.server));
    }
}
