/*
 * Drives the app's Me tab and settings screens through Robolectric against the in-process server
 * held by AppDriver, acting as a teacher account that is created before each test. Each test first
 * calls openMe to sign in and reach the Me tab, then works the UI. It checks results in two
 * places: on screen through the driver, and on the server through person(), which reads the stored
 * account directly. A second Peer on another device signs in with a password hash, which shows
 * whether the server really stored a password change.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.society.PPerson;
import com.sylelix.k12.ui.common.view.WebViewActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.my.view.MyModifyMobileActivity;
import com.sylelix.k12.ui.my.view.MyModifyNameActivity;
import com.sylelix.k12.ui.my.view.MyModifyPasswdActivity;
import com.sylelix.k12.ui.my.view.MyPersonalActivity;
import com.sylelix.k12.ui.my.view.MyQrcodeActivity;
import com.sylelix.k12.ui.setting.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import k12.server.Held;

/** A signed-in teacher edits the own profile, and uses the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MeJobsTest {
    /**
     * Created fresh in start and stopped in stop, so no screens or server data carry over between
     * tests.
     */
    private AppDriver app;
    /**
     * Used for its uid by person(), and by settingsHelpUnbindAndFeedback to call the server
     * directly without going through the UI.
     */
    private Peer me;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // The login id and password typed in openMe, the name shown as "王老师", and the phone number
        // asserted unchanged later all come from this setup.
        me = AccountJobsTest.teacher(app, "wanglaoshi", "secret1", "王", "13800000001");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The user signs in and opens the Me tab. */
    private void openMe() {
        app.launch();
        app.clickText("登录");
        app.type(R.id.login_et_loginId, "wanglaoshi");
        app.type(R.id.login_et_passwd, "secret1");
        app.click(R.id.login_btn_login);
        app.current(HomeActivity.class);
        // Waiting for the contacts tab text makes sure the home screen has loaded before the Me
        // tab is clicked.
        app.waitFor(() -> app.shows("通讯录"));
        app.clickText("我");
    }

    private PPerson person() {
        // Reads the account as the server stores it, so assertions see what was saved, not what a
        // screen displays.
        return Held.account(app.server, me.uid).getPerson();
    }

    private void save() {
        // Every modify screen saves through the same header button.
        app.click(R.id.layoutHeaderEditTvRightText);
    }

    @Test
    public void editOwnProfile() throws Exception {
        openMe();
        app.clickText("王老师");
        app.current(MyPersonalActivity.class);

        app.click(R.id.person_iv_change_userPhoto);
        AccountJobsTest.pickPhoto(app);
        // An icon id of 0 means the server has no photo yet; the test also waits for the saving
        // indicator to go away before moving on.
        app.waitFor(() -> person().getIconId() != 0 && !app.shows("正在保存..."));

        app.click(R.id.person_rl_modifyName_btn);
        app.current(MyModifyNameActivity.class);
        app.type(R.id.my_modify_et_first_name, "芳");
        save();
        app.current(MyPersonalActivity.class);
        // The display becomes "王芳", so only the first name changed.
        app.waitFor(() -> app.shows("王芳"));

        app.click(R.id.person_rl_modify_mobile_btn);
        app.current(MyModifyMobileActivity.class);
        AccountJobsTest.verifyMobile(app, R.id.my_modify_mobile_et_mobile, R.id.my_modify_tv_get_code_btn,
                R.id.my_modify_mobile_tv_code_hint, R.id.my_modify_mobile_et_verify_code, "13800000009");
        save();
        app.current(MyPersonalActivity.class);
        assertEquals("联系电话已更新", app.toast());
        // The masked number keeps the first three and last four digits: "13800000009" shows as
        // "138...0009".
        app.waitFor(() -> app.shows("138...0009"));
        assertEquals("13800000009", person().getPhoneNo());

        app.click(R.id.person_ll_qrcode_btn);
        MyQrcodeActivity qr = app.current(MyQrcodeActivity.class);
        ImageView code = qr.findViewById(R.id.my_qrcode_ivQrcode);
        // The QR bitmap appears asynchronously, so the test waits until the image view holds a
        // BitmapDrawable.
        app.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(app.shows("我的二维码"));
        qr.finish();

        app.current(MyPersonalActivity.class);
        app.click(R.id.person_ll_modify_passwd_btn);
        app.current(MyModifyPasswdActivity.class);
        assertTrue(app.shows("wanglaoshi"));
        app.type(R.id.my_modify_passwd_et_passwd, "fresh7");
        app.type(R.id.my_modify_passwd_et_passwd_confirm, "fresh7");
        save();
        app.current(MyPersonalActivity.class);
        assertEquals("密码已修改", app.toast());
        // A separate device signs in with the MD5 of the new password; a 200 shows the server
        // accepted the change.
        assertEquals(200, new Peer(app, "device-2").post("/m/society/account/signin", "loginId", "wanglaoshi",
                "passwd", Strings.md5("fresh7")).getCode());
    }

    @Test
    public void profileEditsRefuseAnEmptyNameAWrongCodeAndUnequalPasswords() {
        openMe();
        app.clickText("王老师");
        app.click(R.id.person_rl_modifyName_btn);
        app.type(R.id.my_modify_et_first_name, "");
        save();
        // The empty name is refused while the screen is still open, so the app never leaves the
        // name screen.
        assertTrue(app.current() instanceof MyModifyNameActivity);
        app.clickText("取消");

        app.click(R.id.person_rl_modify_mobile_btn);
        AccountJobsTest.verifyMobile(app, R.id.my_modify_mobile_et_mobile, R.id.my_modify_tv_get_code_btn,
                R.id.my_modify_mobile_tv_code_hint, R.id.my_modify_mobile_et_verify_code, "13800000009");
        // Putting "1" before the code the server holds for that number makes the entry wrong even
        // though a real code was sent.
        app.type(R.id.my_modify_mobile_et_verify_code, "1" + Held.sms(app.server, "13800000009"));
        save();
        assertEquals("验证码不正确", app.toast());
        app.clickText("取消");

        app.click(R.id.person_ll_modify_passwd_btn);
        app.type(R.id.my_modify_passwd_et_passwd, "fresh7");
        app.type(R.id.my_modify_passwd_et_passwd_confirm, "fresh8");
        save();
        assertTrue(app.current() instanceof MyModifyPasswdActivity);
        // None of the three refused edits reached the server: the first name, the phone and the
        // old password are all unchanged.
        PPerson p = person();
        assertEquals("老师", p.getFirstName());
        assertEquals("13800000001", p.getPhoneNo());
        assertEquals(200, new Peer(app, "device-2").post("/m/society/account/signin", "loginId", "wanglaoshi",
                "passwd", Strings.md5("secret1")).getCode());
    }

    @Test
    public void settingsHelpUnbindAndFeedback() throws Exception {
        // The QQ binding is made directly on the server before the UI opens, so unbinding has
        // something to remove.
        me.ok("/m/society/qq/bind", "openid", "qq-openid-1", "loginId", "wanglaoshi", "passwd", Strings.md5("secret1"));
        assertEquals("qq-openid-1", person().getQqid());
        openMe();
        app.clickText("设置");
        app.current(SettingActivity.class);

        app.click(R.id.helpBtn);
        WebViewActivity help = app.current(WebViewActivity.class);
        WebView page = help.findViewById(R.id.common_wv_rv);
        // The Robolectric shadow records the URL the WebView was asked to load.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(app.server.baseUrl() + "/assets/help/index.html", url);
        // A second check confirms the server actually serves that help page.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        help.finish();

        app.current(SettingActivity.class);
        // A long click on the current-account row brings up the unbind option.
        app.view(R.id.rlCurrentAccount).performLongClick();
        app.clickText("解除QQ绑定");
        app.waitFor(() -> person().getQqid().isEmpty());

        // Finishing the settings screen returns the app to the home screen.
        app.current().finish();
        app.current(HomeActivity.class);
        app.clickText("意见反馈");
        app.current(ChatTalkingActivity.class);
        app.waitFor(() -> app.shows("糖堂助手"));
    }
}
