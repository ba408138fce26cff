/*
 * Checks the home screen's message tab, its unread badges, the system notifications a push posts,
 * and what happens when the same account signs in on another device. Tests build their accounts
 * with People helpers, open the home screen, and wait until the server holds the user online and
 * the IM keeper reports ConnectSuccess before any message is sent. Notifications are read through
 * Robolectric's shadow of the NotificationManager kept in notifications; shown finds one by its
 * content text and tapNotification fires its content intent.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.TextView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.im.IMClientStatus;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.ui.MainActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import k12.server.Held;

/** The home tabs, the push channel with its badges and notifications, the kick-off. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private AppDriver app;
    /**
     * Fetched from the app context in start; its shadow lists every notification the app posts
     * during the test.
     */
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        notifications = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Messages pushed to the signed-in user: on the message tab the row and the tab badge show
     * them; on another tab a notification too, which opens the chat.
     */
    @Test
    public void pushedMessagesShowWithBadgesAndANotificationThatOpensTheChat() throws Exception {
        Peer me = People.teacher(app);
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        // Online on the server, and the app has its answer (the server marks it online before answering).
        app.waitFor(() -> Held.online(app.server, me.uid)
                && IMServiceKeeper.instance.getIMStatus() == IMClientStatus.ConnectSuccess.ordinal());
        // A long press on the message tab reports the push channel's state as a toast, confirming
        // the connection seen above.
        app.view(R.id.tv_home_tab_message).performLongClick();
        assertEquals("消息服务已连接", app.toast());
        People.nextSecond();
        // A p2p chat started by the contact; its chat member record gives the chat id that the
        // sends use.
        long chatId = Peer.parse(PChatMember.class, li.ok("/m/message/chat/p2p", "userIds", me.uid, "title", "")).getChatId();
        app.waitFor(() -> app.shows("李家长"));
        li.ok("/m/message/chat/message/send/" + chatId, "body", "老师好");
        TextView tabBadge = app.view(R.id.tv_home_tab_message).findViewById(R.id.tab_badge_txt);
        // One unread message gives the row's preview and a tab badge of 1.
        app.waitFor(() -> app.texts().contains("李家长: 老师好") && "1".contentEquals(tabBadge.getText()));

        // Off the message tab, the next message is expected to post a notification as well as
        // update the list.
        app.click(R.id.tv_home_tab_contact);
        li.ok("/m/message/chat/message/send/" + chatId, "body", "在吗");
        app.waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0);
        // Exactly one notification: the first message, sent while the message tab was open, posted
        // none.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("李家长: 在吗", shadowOf(n).getContentText().toString());
        // The notification's channel must exist on the manager, as Android requires from API 26
        // for a channel-bound notification.
        assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
        app.click(R.id.tv_home_tab_message);
        // Both messages stay unread, so the tab badge reads 2.
        app.waitFor(() -> app.texts().contains("李家长: 在吗") && "2".contentEquals(tabBadge.getText()));

        // Firing the content intent stands for the user's tap on the notification.
        n.contentIntent.send();
        app.current(ChatTalkingActivity.class);
        app.waitFor(() -> app.shows("老师好") && app.shows("在吗"));
        // The opened chat is the one People.chatOfKind gives for 3, and its badge drops to 0 once
        // the chat has been read.
        assertEquals(chatId, People.chatOfKind(me, 3).getChatId());
        app.waitFor(() -> People.chatOfKind(me, 3).getBadge() == 0);
    }

    /**
     * Two messages a moment apart, the second longer than one socket read, count two unread, on
     * the row and on the tab.
     */
    @Test
    public void twoQuickMessagesCountTwoUnread() {
        Peer me = People.teacher(app);
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        app.waitFor(() -> Held.online(app.server, me.uid)
                && IMServiceKeeper.instance.getIMStatus() == IMClientStatus.ConnectSuccess.ordinal());
        People.nextSecond();
        long chatId = Peer.parse(PChatMember.class, li.ok("/m/message/chat/p2p", "userIds", me.uid, "title", "")).getChatId();
        app.waitFor(() -> app.shows("李家长"));
        li.ok("/m/message/chat/message/send/" + chatId, "body", "老师好");
        // 200 copies of a 24-character line make 4,800 characters, 14,400 bytes in UTF-8, so the
        // second push cannot arrive whole in one read.
        String poem = String.join("", Collections.nCopies(200, "床前明月光，疑是地上霜。举头望明月，低头思故乡。"));
        li.ok("/m/message/chat/message/send/" + chatId, "body", poem);
        app.waitFor(() -> app.texts().contains("李家长: " + poem));
        // The driver is left idle so both pushes are handled before the badges are read.
        app.quiet();
        TextView tabBadge = app.view(R.id.tv_home_tab_message).findViewById(R.id.tab_badge_txt);
        assertEquals("2", tabBadge.getText().toString());
        assertEquals("2", app.<TextView>view(R.id.listview_item_chat_tv_badge).getText().toString());
    }

    /** A parent on the Me tab: the class's new notice, then its new homework, each notify and open their list. */
    @Test
    public void aNewNoticeAndHomeworkNotifyAndOpenTheirList() {
        // The returned peer is the teacher; the signed-in user is the parent, whose uid is read
        // from the session below.
        Peer teacher = People.parentWithChildInClass(app);
        People.home(app);
        app.waitFor(() -> Held.online(app.server, GlobalVars.appSession.get().getUserId()));
        long classCourseId = Peer.parse(PClassCourse.class, teacher.get("/m/school/class/course/all/" + teacher.uid)).getId();
        // On the Me tab no homework or notice list is showing, so each new item must reach the
        // user as a notification.
        app.click(R.id.tv_home_tab_me);
        // The notice goes to the teacher's first class course with one image attached; the
        // parent's child appears on it as not yet confirmed.
        teacher.okUpload("/m/school/notice/create", "title", "明天春游", "body", "八点集合", "teacherId", teacher.uid,
                "classCourseIds", classCourseId, "imageFiles", People.png(app, "map.png"));
        tapNotification("新通知: 明天春游");
        app.waitFor(() -> app.shows("明天春游") && app.shows("李小明 未确认"));

        app.click(R.id.tv_home_tab_me);
        teacher.ok("/m/school/homework/create", "title", "背诵古诗", "detail", "静夜思", "teacherId", teacher.uid,
                "classCourseIds", classCourseId);
        tapNotification("新作业: 背诵古诗");
        app.waitFor(() -> app.shows("背诵古诗") && app.shows("李小明 未提交"));
    }

    /** Kicked off with a chat open: the landing page, with nothing of the account below it. */
    @Test
    public void signingInElsewhereSendsThisClientToTheLandingPage() {
        Peer me = People.teacher(app);
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        app.waitFor(() -> Held.online(app.server, me.uid));
        People.nextSecond();
        li.ok("/m/message/chat/p2p", "userIds", me.uid, "title", "");
        app.clickText("李家长");
        app.current(ChatTalkingActivity.class);
        // Signing the same login in from a third device takes over the session while this client
        // sits in an open chat.
        new Peer(app, "device-3").ok("/m/society/account/signin", "loginId", "wanglaoshi", "passwd", Strings.md5("secret1"));
        app.current(MainActivity.class);
        // Only MainActivity remains, so the home and chat screens that were below it are gone.
        assertEquals(1, app.screens().size());
        assertTrue(app.toast().startsWith("检测到您的账号在其他设备登录"));
        assertTrue(GlobalVars.appSession.isAnonymous());
        assertTrue(app.shows("登录") && app.shows("注册"));
    }

    @Test
    public void aSessionTakenOverWhileTheAppWasClosedEndsAtTheLandingPage() {
        People.teacher(app);
        // The takeover happens before launch, so the app finds its remembered session no longer
        // valid when it starts.
        new Peer(app, "device-2").ok("/m/society/account/signin", "loginId", "wanglaoshi", "passwd", Strings.md5("secret1"));
        app.launch();
        app.current(MainActivity.class);
        assertTrue(GlobalVars.appSession.isAnonymous());
    }

    /** Waits for the notification with this text and taps it. */
    private void tapNotification(String text) {
        // The lookup is repeated after the wait because the lambda's result is not kept.
        app.waitFor(() -> shown(text) != null);
        try {
            shown(text).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent becomes an assertion failure, so the test fails with the cause
            // instead of needing a throws clause.
            throw new AssertionError(e);
        }
    }

    private Notification shown(String text) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // contentEquals compares the notification's content text, a CharSequence that may be
            // styled, with the plain string; null is returned when nothing matches.
            if (text.contentEquals(shadowOf(n).getContentText())) return n;
        }
        return null;
    }
}
