/*
 * Tests the people pickers (new chat, chat members, group members) and a homework's class and
 * group picker, under Robolectric with the h2000dp qualifier. Before each test, start builds the
 * shared world: a head teacher's class on one device and, on another, a parent whose child joins
 * it. Tests then sign in on the app's device through RosterJobsTest.here and the ContactJobsTest
 * helpers, pick in the UI, and check the outcome on the server. The class label and the child's
 * name the tests tap come from what start creates.
 */
package com.sylelix.k12.jobs;

import static com.sylelix.k12.jobs.ContactJobsTest.friend;
import static com.sylelix.k12.jobs.ContactJobsTest.signIn;
import static com.sylelix.k12.jobs.RosterJobsTest.here;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.group.view.GroupManagerActivity;
import com.sylelix.k12.ui.group.view.GroupPickerActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity;
import com.sylelix.k12.ui.message.view.ChatMemberListActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Pickers of people (a new chat, chat members, group members) and of a homework's classes and groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PickerJobsTest {
    private AppDriver app;
    /**
     * Set in start before every test; xiaoming holds the uid of the child account that the parent
     * joins to the class.
     */
    Peer head;
    PClassCourse course;
    long xiaoming;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        head = new Peer(app, "device-1");
        head.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        // Head of a class with course 301; tests later tap this class by its row label in the
        // pickers.
        course = Peer.parse(PClassCourse.class, head.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "courseId", 301, "ifHead", 1));
        Peer parent = new Peer(app, "device-3");
        parent.signUp(2, "zhangbaba", "secret3", "张", "爸爸", "13800000003");
        // The child is its own account, and its uid is what the parent joins to the class in the
        // next step.
        xiaoming = Peer.parse(PAccount.class, parent.ok("/m/society/family/child/create", "loginId", "xiaoming",
                "passwd", Strings.md5("secret4"), "familyName", "张", "firstName", "小明", "nickId", 1)).getUid();
        parent.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo(), "userId", xiaoming);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aParentPicksAContactForANewChat() {
        // Signs in on the app's device, makes a friend on another device, and sets the session
        // before home opens.
        Peer me = here(app, "zhangbaba", "secret3");
        Peer zhao = friend(app, me, "device-5", 1, "zhaolaoshi", "赵", "老师", "13800000006");
        signIn(app, me, "zhangbaba", 2);
        ContactJobsTest.home(app);
        app.click(R.id.message_iv_create);
        app.current(PersonPickerIndexActivity.class);
        // Ticks the contact by clicking the view beside its name, then finishes the pick.
        app.clickBeside("赵老师", R.id.listview_item_person_main);
        app.click(R.id.personpick_tv_finish);
        app.current(ChatTalkingActivity.class);
        assertTrue(app.shows("赵老师"));
        // On the server, the friend's chat list now has two entries.
        assertEquals(2, zhao.get("/m/message/chat/list/1/0").getDataCount());
    }

    @Test
    public void aTeacherPicksAStudentFromTheClassAsAChatMember() {
        Peer me = here(app, "wanglaoshi", "secret1");
        Peer zhao = new Peer(app, "device-5");
        zhao.signUp(1, "zhaolaoshi", "secret6", "赵", "老师", "13800000006");
        // The two-person chat exists on the server before the app shows its list, so it can be
        // tapped by the other teacher's name.
        me.ok("/m/message/chat/p2p", "userIds", zhao.uid, "title", "");
        signIn(app, me, "wanglaoshi", 1);
        app.clickText("赵老师");
        app.current(ChatTalkingActivity.class);
        app.click(R.id.message_iv_create);
        app.current(ChatMemberListActivity.class);
        app.click(R.id.message_iv_add_person);
        app.clickText("我的学生");
        // Picks the child out of the teacher's class and finishes, adding the child to the chat.
        app.clickText("2026 一年级1班 语文");
        app.clickBeside("张小明", R.id.personpick_rl_main);
        app.click(R.id.personpick_tv_person_finish);
        // A two-person chat grows into a new group chat of the three.
        app.waitFor(() -> app.current() instanceof ChatTalkingActivity && app.shows("群聊(3)"));
        boolean grown = false;
        for (PChatMember m : GroupJobsTest.all(PChatMember.class, zhao.get("/m/message/chat/list/1/0"))) {
            // Looks for the friend's membership of a three-person chat on the server; once any
            // entry matches, |= keeps the result true.
            grown |= m.getUserId() == zhao.uid && m.getChat().getTotalUser() == 3;
        }
        assertTrue(grown);
    }

    @Test
    public void aTeacherPicksTheClassAndGroupsAHomeworkGoesTo() {
        Peer me = here(app, "wanglaoshi", "secret1");
        // Two groups are made, but only one gets picked.
        me.ok("/m/school/group/create", "title", "飞鹰组", "remark", "");
        me.ok("/m/school/group/create", "title", "猛虎组", "remark", "");
        ContactJobsTest.openContacts(app, me, "wanglaoshi", 1);
        app.click(R.id.tv_home_tab_homework);
        app.clickText("布置作业");
        app.type(R.id.homework_et_title, "背课文");
        app.click(R.id.homework_tv_next);
        app.current(HomeworkCreateSelectActivity.class);
        // Both the class and one group are picked, and the header then reports one group chosen.
        app.clickText("2026 一年级1班 语文");
        app.click(R.id.groups_select_main);
        app.current(GroupPickerActivity.class);
        app.clickText("飞鹰组");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.waitFor(() -> app.shows("已选择1个小组"));
        app.click(R.id.homework_tv_publish);
        app.waitFor(() -> !(app.current() instanceof HomeworkCreateSelectActivity));
        // One homework goes out per target. The two group titles joined equal the picked group's
        // title alone, so one of the two homeworks carries no group title.
        List<PHomework> sent = GroupJobsTest.all(PHomework.class, me.get("/m/school/homework/teacher/list/0"));
        assertEquals(2, sent.size());
        assertEquals("飞鹰组", sent.get(0).getGroup().getTitle() + sent.get(1).getGroup().getTitle());
    }

    @Test
    public void pickersCheckTheClassAndTheTargets() {
        Peer me = here(app, "wanglaoshi", "secret1");
        // A second class that no student joins, used for the empty-class refusal.
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 2, "classNo", 1, "courseId", 302, "ifHead", 1);
        me.ok("/m/school/group/create", "title", "飞鹰组", "remark", "");
        ContactJobsTest.openContacts(app, me, "wanglaoshi", 1);
        app.clickText("班级分组");
        app.clickText("飞鹰组");
        // Adding group members from the empty class is refused with a toast.
        app.clickBeside("添加", R.id.iv_portrait);
        app.clickText("2026 二年级1班 数学");
        assertEquals("此班级没有学生", app.toast());
        app.clickText("2026 一年级1班 语文");
        app.clickBeside("张小明", R.id.personpick_rl_main);
        app.click(R.id.personpick_ll_person_return); // leaving this way drops the ticks
        app.click(R.id.personpick_ll_class_return);
        app.current(GroupManagerActivity.class);
        // Leaving by that return did not add the child to the group.
        assertFalse(app.shows("张小明"));
        app.back();
        app.back();

        app.click(R.id.tv_home_tab_homework);
        app.clickText("布置作业");
        app.type(R.id.homework_et_title, "背课文");
        app.click(R.id.homework_tv_next);
        // Publishing with neither a class nor a group picked is refused, and no homework reaches
        // the server.
        app.click(R.id.homework_tv_publish);
        assertEquals("请选择班级或分组", app.toast());
        assertEquals(0, me.get("/m/school/homework/teacher/list/0").getDataCount());
    }

    @Test
    public void aTeacherWithoutAClassPicksOnlyFromContactsAndChats() {
        Peer newcomer = app.signUpHere(1, "xinlaoshi", "secret1", "新", "老师", "13800000009");
        signIn(app, newcomer, "xinlaoshi", 1);
        app.current(SelectMethodActivity.class);
        app.back(); // past the page that asks to add a class
        app.clickText("暂无消息"); // the empty list's button starts a chat
        app.clickText("我的学生");
        // Without a class, the students entry is refused with a toast and the person picker stays
        // open.
        assertEquals("您还没有班级哦，请创建或加入班级", app.toast());
        app.current(PersonPickerIndexActivity.class);
    }
}
