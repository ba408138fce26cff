/*
 * Tests the contacts tab and contact requests for a teacher who already has a class, made in
 * start. The static helpers can be called from other classes in the package and chain in order.
 * signIn remembers the session and launches the app, home waits for the cover over the tabs to
 * hide, and contactsTab opens the tab and lets its requests settle. friend makes a contact through
 * server requests only. The tests then act on screens and verify the result through the peers'
 * server lists.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.CaptureActivity;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.society.PContactRequest;
import com.sylelix.k12.ui.contact.ContactAddActivity;
import com.sylelix.k12.ui.contact.view.ContactRequestActivity;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contacts tab, a person's page, contact requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactJobsTest {
    private AppDriver app;
    private Peer me;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        // Every test starts with this teacher holding a class, so the app opens at the home tabs
        // rather than at the join choices.
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "courseId", 301, "ifHead", 1);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The app starts signed in as me and shows the contacts tab. */
    static void openContacts(AppDriver app, Peer me, String loginId, int kind) {
        signIn(app, me, loginId, kind);
        contactsTab(app);
    }

    /** The app starts with my session remembered, as after an earlier sign-in. */
    static void signIn(AppDriver app, Peer me, String loginId, int kind) {
        // The login id also serves as the displayed name in the remembered session.
        GlobalVars.appSession.remember(me.uid, loginId, loginId, kind, "", false);
        app.launch();
    }

    /** Waits for the home tabs to show (signed in, the welcome cover gone). */
    static void home(AppDriver app) {
        // The same layout rule as launchHome: the cover is the last child of the content root, and
        // it hides when the tabs are ready.
        ViewGroup page = (ViewGroup) ((ViewGroup) app.current(HomeActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        app.waitFor(() -> page.getChildAt(page.getChildCount() - 1).getVisibility() == View.GONE);
    }

    static void contactsTab(AppDriver app) {
        home(app);
        app.click(R.id.tv_home_tab_contact);
        app.waitFor(() -> app.shows("新的朋友"));
        app.quiet(); // the tab has its answers (contacts, the archive check, a student's record)
    }

    /** The other side asks me to be a contact, and I agree on my account. */
    static Peer friend(AppDriver app, Peer me, String device, int kind, String loginId, String familyName, String firstName, String mobile) {
        Peer other = new Peer(app, device);
        other.signUp(kind, loginId, "secret2", familyName, firstName, mobile);
        other.ok("/m/society/contact/request/create", "friendId", me.uid, "remark", "hi");
        // Takes the first request on my first page. Each call accepts its request before the next
        // friend asks, so that item is always the new one.
        long id = Peer.parse(PContactRequest.class, me.get("/m/society/contact/request/list/1/0")).getId();
        me.ok("/m/society/contact/request/accept/" + id);
        return other;
    }

    @Test
    public void contactsTabListsByLetterSearchesAndActsOnAPerson() {
        friend(app, me, "device-2", 2, "zhangsan", "张", "三", "13800000002");
        Peer lisi = friend(app, me, "device-3", 2, "lisi", "李", "四", "13800000003");
        openContacts(app, me, "wanglaoshi", 1);
        assertTrue(app.shows("张三") && app.shows("李四"));
        assertEquals(View.VISIBLE, app.view(R.id.contact_side_bar).getVisibility());
        // The letter bar holds one section letter per contact here, L and Z.
        assertTrue(app.shows("L") && app.shows("Z"));

        // The search matches the typed letters and also the mobile number.
        app.search(R.id.search_et_condition, "zhang");
        assertTrue(app.shows("张三"));
        assertFalse(app.shows("李四"));
        app.search(R.id.search_et_condition, "13800000003");
        assertTrue(app.shows("李四"));
        assertFalse(app.shows("张三"));

        app.clickText("李四");
        app.current(PersonInfoActivity.class);
        app.clickText("打电话");
        // The call leaves the app, so the test reads the outgoing intent's tel: URI.
        assertEquals("tel:13800000003", app.outside(Intent.ACTION_CALL).getDataString());
        app.clickText("开始聊天");
        app.current(ChatTalkingActivity.class);
        assertTrue(app.shows("李四"));
        // Opening the chat leaves two items on the other side's chat list.
        assertEquals(2, lisi.get("/m/message/chat/list/1/0").getDataCount());
    }

    @Test
    public void addsAContactByLoginIdAndByScanningTheirCode() {
        Peer zhang = new Peer(app, "device-2"), li = new Peer(app, "device-3");
        zhang.signUp(2, "zhangsan", "secret2", "张", "三", "13800000002");
        li.signUp(2, "lisi", "secret3", "李", "四", "13800000003");
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        openContacts(app, me, "wanglaoshi", 1);

        app.click(app.view(R.id.home_contact_header).findViewById(R.id.layout_header_right));
        app.current(ContactAddActivity.class);
        app.search(R.id.search_et_condition, "zhangsan");
        app.clickText("张三 (zhangsan)");
        app.current(PersonInfoActivity.class);
        app.clickText("添加到联系人");
        app.waitFor(() -> "联系人请求已发送，等待TA确认".equals(app.toast()));
        assertEquals(me.uid, Peer.parse(PContactRequest.class, zhang.get("/m/society/contact/request/list/1/0")).getUserId());

        app.back();
        app.click(R.id.tv_home_tab_me);
        app.click(app.view(R.id.home_me_header).findViewById(R.id.layout_header_right));
        // A personal code is the server URL followed by /m/qr/p and the user id.
        app.scan(app.server.baseUrl() + "/m/qr/p" + li.uid);
        app.current(PersonInfoActivity.class);
        app.clickText("添加到联系人");
        app.waitFor(() -> !(app.current() instanceof PersonInfoActivity));
        PContactRequest asked = Peer.parse(PContactRequest.class, li.get("/m/society/contact/request/list/1/0"));
        assertEquals(me.uid, asked.getUserId());
        // Adding from a scan sends a remark built from my name.
        assertEquals("我是王老师", asked.getRemark());
    }

    @Test
    public void theOtherSideSeesRequestsAndAcceptsOrRefuses() {
        Peer zhang = new Peer(app, "device-2"), li = new Peer(app, "device-3");
        zhang.signUp(2, "zhangsan", "secret2", "张", "三", "13800000002");
        li.signUp(2, "lisi", "secret3", "李", "四", "13800000003");
        openContacts(app, me, "wanglaoshi", 1);
        // The requests arrive after the tab has opened, and the request screen loads them when it
        // is opened.
        li.ok("/m/society/contact/request/create", "friendId", me.uid, "remark", "我是李四");
        zhang.ok("/m/society/contact/request/create", "friendId", me.uid, "remark", "我是张三");

        app.clickText("新的朋友");
        app.current(ContactRequestActivity.class);
        app.waitFor(() -> app.shows("我是张三") && app.shows("我是李四"));
        app.clickText("接受");
        app.waitFor(() -> app.shows("已接受"));
        app.longClickText("我是李四");
        app.clickText("删除");
        app.waitFor(() -> !app.shows("我是李四"));

        assertEquals(1, zhang.get("/m/society/contact/list/1/0").getDataCount());
        // The accepted request made a contact for the second sender only, and the deleted one made
        // none.
        assertEquals(0, li.get("/m/society/contact/list/1/0").getDataCount());
        app.back();
        app.waitFor(() -> app.shows("张三"));
        assertFalse(app.shows("李四"));
    }

    @Test
    public void aSearchThatMatchesNobodySaysSo() {
        friend(app, me, "device-2", 2, "zhangsan", "张", "三", "13800000002");
        openContacts(app, me, "wanglaoshi", 1);
        app.search(R.id.search_et_condition, "wangwu");
        assertTrue(app.shows("没有找到相关联系人"));
        assertFalse(app.shows("张三"));
        // The letter bar hides when nobody matches.
        assertEquals(View.GONE, app.view(R.id.contact_side_bar).getVisibility());
    }

    @Test
    public void aTeacherWithoutAClassReachesOnlyFriendsChatsAndGroups() {
        Peer newcomer = app.signUpHere(1, "xinlaoshi", "secret1", "新", "老师", "13800000009");
        signIn(app, newcomer, "xinlaoshi", 1);
        app.current(SelectMethodActivity.class);
        // Backing out of the join choices leaves the app on the home tabs.
        app.back();
        contactsTab(app);
        app.clickText("我的学生");
        // Without a class the student list is refused with a toast, and the app stays on home.
        assertEquals("您还没有班级哦，请创建或加入班级", app.toast());
        assertTrue(app.current() instanceof HomeActivity);
        app.clickText("新的朋友");
        app.current(ContactRequestActivity.class);
    }

    @Test
    public void addingSomeoneUnknownOrWithoutTheCameraFails() {
        openContacts(app, me, "wanglaoshi", 1);
        app.click(app.view(R.id.home_contact_header).findViewById(R.id.layout_header_right));
        app.current(ContactAddActivity.class);
        app.search(R.id.search_et_condition, "Nobody");
        // The typed text appears lower-cased in the not-found message.
        app.waitFor(() -> app.shows("未能找到\"nobody\"相关人员"));
        app.back();

        app.click(R.id.tv_home_tab_me);
        app.click(app.view(R.id.home_me_header).findViewById(R.id.layout_header_right));
        // The denied camera result is given straight to the scanner, which returns to home with an
        // error toast.
        app.current(CaptureActivity.class).onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        app.waitFor(() -> app.current() instanceof HomeActivity);
        assertEquals("扫描出现错误，请重试", app.toast());
    }
}
