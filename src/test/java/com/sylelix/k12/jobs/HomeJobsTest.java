package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.main.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import k12.server.ServerView;

/** Job 6: the home tabs, the push channel and its badges and notifications, the kick-off. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aMessagePushedToTheSignedInUserShowsOnTheMessageTab() {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 101, "classNo", 201, "teacherId", me.uid, "courseId", 301, "ifHead", 1, "addMode", 3);
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        app.launch();
        HomeActivity home = app.current(HomeActivity.class);
        app.waitFor(() -> ServerView.online(app.server, me.uid));
        Peer li = new Peer(app, "device-2");
        li.signUp(2, "lijiazhang", "secret2", "李", "家长", "13800000002");
        com.sylelix.k12.protobuf.message.PChatMember m = Peer.parse(com.sylelix.k12.protobuf.message.PChatMember.class, li.ok("/m/message/chat/p2p", "userIds", me.uid, "title", ""));
        li.ok("/m/message/chat/message/send/" + m.getChatId(), "body", "老师好");
        try { app.waitFor(() -> app.texts().contains("李家长: 老师好")); } catch (AssertionError e) {
            android.widget.ListView lv = app.view(R.id.chat_lv_list);
            com.sylelix.k12.ui.message.presenter.ChatListAdapter a = (com.sylelix.k12.ui.message.presenter.ChatListAdapter) ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
            for (com.sylelix.k12.model.message.TSChatMember x : a.getDataList()) System.out.println("ROW " + x + " badge " + x.getBadge() + " chat " + x.getChat().getLatestMessageId() + " " + x.getChat().getLatestMessage()+ " kind " + x.getChat().getKindId());
            System.out.println("CHILDREN " + lv.getChildCount() + " " + lv.getCount());
            throw e; }
        System.out.println(app.texts());
    }
}
