package com.sylelix.k12.jobs;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.main.view.HomeActivity;

/** The people of the chat jobs: the app's user, a teacher with a class, and others on their own devices. */
final class People {
    private People() {
    }

    /** 王老师 signs up on the app's device with a class; the app keeps the session, as sign-in does. */
    static Peer teacher(AppDriver app) {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 101, "classNo", 201, "teacherId", me.uid, "courseId", 301,
                "ifHead", 1, "addMode", 3);
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        return me;
    }

    /** Opens the app from its icon and waits for the home tabs, on the message tab. */
    static HomeActivity home(AppDriver app) {
        app.launch();
        HomeActivity home = app.current(HomeActivity.class);
        app.waitFor(() -> home.findViewById(R.id.chat_lv_list) != null);
        return home;
    }

    /** A parent on another device, who is already the user's contact. */
    static Peer contact(AppDriver app, Peer of, String device, String loginId, String familyName, String firstName, String mobile) {
        Peer p = new Peer(app, device);
        p.signUp(2, loginId, "secret2", familyName, firstName, mobile);
        p.ok("/m/society/contact/request/create", "friendId", of.uid, "remark", "");
        long requestId = Peer.parse(com.sylelix.k12.protobuf.society.PContactRequest.class,
                of.get("/m/society/contact/request/list/1/0")).getId();
        of.ok("/m/society/contact/request/accept/" + requestId);
        return p;
    }
}
