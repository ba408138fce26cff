/*
 * Static helpers that set up the people for the chat tests. Each one builds accounts, classes,
 * children and contacts through Peer calls to the server. The helpers that sign up on the app's
 * device also store the user in GlobalVars.appSession, so a later launch opens already signed in.
 * The rest read server state (a peer's chat of a kind), create a small image to pick, or wait out
 * the current second that chat sync depends on.
 */
package com.sylelix.k12.jobs;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.main.view.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The people of the chat jobs: the app's user, a teacher with a class, and others on their own devices. */
final class People {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private People() {
    }

    /** 王老师 signs up on the app's device with a class; the app keeps the session, as sign-in does. */
    static Peer teacher(AppDriver app) {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "teacherId", me.uid, "courseId", 301,
                "ifHead", 1, "addMode", 3);
        // The session is remembered after the class exists and with a display name, so an app
        // launched afterwards finds the user already signed in as kind 1.
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        return me;
    }

    /**
     * 李家长 signs up on the app's device with a child in the class of 王老师 (on another device,
     * returned); the app keeps the session.
     */
    static Peer parentWithChildInClass(AppDriver app) {
        // The teacher is on a separate device so the app's session stays the parent's. The caller
        // gets this teacher back, not the parent.
        Peer teacher = new Peer(app, "device-t");
        teacher.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        PClassCourse course = Peer.parse(PClassCourse.class, teacher.ok("/m/school/class/room/create", "schoolId", 1,
                "gradeId", 1, "classNo", 1, "teacherId", teacher.uid, "courseId", 301, "ifHead", 1, "addMode", 3));
        Peer me = app.signUpHere(2, "lijiazhang", "secret2", "李", "家长", "13800000002");
        long child = Peer.parse(PAccount.class, me.ok("/m/society/family/child/create", "loginId", "lixiaoming", "passwd", "x",
                "familyName", "李", "firstName", "小明", "nickId", 1)).getUid();
        // The parent joins the child by the class's id number, passing the child's uid as userId.
        me.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo(), "userId", child);
        GlobalVars.appSession.remember(me.uid, "lijiazhang", "李家长", 2, "", false);
        return teacher;
    }

    /** A student in the teacher's (first) class, signed in on a device of the student's. */
    static Peer studentOf(AppDriver app, Peer teacher, String device, String loginId, String familyName, String firstName) {
        Peer s = new Peer(app, device);
        s.signUp(3, loginId, "secret3", familyName, firstName, "");
        // Reads the teacher's class courses from the server and takes the first one's class room
        // id number; the student then joins without a userId parameter.
        String idNo = Peer.parse(PClassCourse.class, teacher.get("/m/school/class/course/all/" + teacher.uid)).getClassRoom().getIdNo();
        s.ok("/m/school/class/room/student/join/c-" + idNo);
        return s;
    }

    /** Opens the app from its icon and waits for the home tabs, on the message tab. */
    static HomeActivity home(AppDriver app) {
        app.launch();
        HomeActivity home = app.current(HomeActivity.class);
        // Waits until the chat list view exists, which is what marks the message tab as built.
        app.waitFor(() -> home.findViewById(R.id.chat_lv_list) != null);
        return home;
    }

    /** A parent on another device, who is already the user's contact. */
    static Peer contact(AppDriver app, Peer of, String device, String loginId, String familyName, String firstName, String mobile) {
        Peer p = new Peer(app, device);
        p.signUp(2, loginId, "secret2", familyName, firstName, mobile);
        // The new peer sends a contact request to the user, and the user accepts the first request
        // in its list. This assumes that request is the only one pending.
        p.ok("/m/society/contact/request/create", "friendId", of.uid, "remark", "");
        long requestId = Peer.parse(com.sylelix.k12.protobuf.society.PContactRequest.class,
                of.get("/m/society/contact/request/list/1/0")).getId();
        of.ok("/m/society/contact/request/accept/" + requestId);
        return p;
    }

    /** The peer's member of the first chat of this kind in the peer's chat list (as the server holds it). */
    static PChatMember chatOfKind(Peer p, int kind) {
        // Walks the first page of the peer's chat list. Each entry parses as a PChatMember, and
        // only the peer's own membership of a chat of the given kind matches. An unparsable entry
        // or no match fails the test.
        PAppResponse r = p.get("/m/message/chat/list/1/0");
        for (int i = 0; i < r.getDataCount(); i++) {
            try {
                PChatMember m = PChatMember.parseFrom(r.getData(i));
                if (m.getUserId() == p.uid && m.getChat().getKindId() == kind) return m;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no chat of kind " + kind);
    }

    /**
     * Waits for the clock's next second: the app syncs chats newer than the second of the latest
     * one it holds, so what happens in that same second waits for a later sync.
     */
    static void nextSecond() {
        // For example, at 12.340 s the value of second is 12, and the loop sleeps 20 ms at a time
        // until the clock reads 13.000 s or later.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A small picture, as the gallery or the camera would give. */
    static File png(AppDriver app, String name) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The image is filled red so the picture is not left blank. It is written as a PNG at
        // quality 100 to the cache dir, and an IOException fails the test.
        b.eraseColor(Color.RED);
        File f = new File(app.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }
}
