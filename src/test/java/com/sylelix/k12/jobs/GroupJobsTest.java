/*
 * Exercises class groups through the app: a teacher creates, renames, fills, leads and deletes
 * groups, students see and quit their groups, and a parent opens a batch of groups from a chat
 * message. Every test starts from the same server state built in start(): a head teacher with one
 * class course, and a parent whose two children are members of that class. Tests either drive the
 * screens through app or prepare groups directly with group(), which turns user ids into class
 * member ids and makes the first student leader. Results are then checked with server reads split
 * into records by all().
 */
package com.sylelix.k12.jobs;

import static com.sylelix.k12.jobs.ContactJobsTest.openContacts;
import static com.sylelix.k12.jobs.RosterJobsTest.here;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassMember;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PGroupMember;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.group.view.GroupBatchCreateActivity;
import com.sylelix.k12.ui.group.view.GroupBatchNoInfoActivity;
import com.sylelix.k12.ui.group.view.GroupInfoActivity;
import com.sylelix.k12.ui.group.view.GroupManagerActivity;
import com.sylelix.k12.ui.group.view.GroupSingleCreateActivity;
import com.sylelix.k12.ui.group.view.GroupsActivity;
import com.sylelix.k12.ui.group.view.GroupsBatchNoActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.group.view.GroupsStudentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A teacher manages a class's groups; students and parents see theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupJobsTest {
    /**
     * A fresh driver per test, built in start and stopped in stop, so no server or app state leaks
     * between tests.
     */
    private AppDriver app;
    /**
     * head owns the class used by every test; parent created both children and joined them to it.
     */
    Peer head, parent;
    PClassCourse course;
    /**
     * Account uids of the two children, compared with member and leader user ids in the
     * assertions.
     */
    long xiaoming, xiaohong;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        head = new Peer(app, "device-1");
        head.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        // Creating the room with ifHead 1 returns the class course; its class room gives the idNo
        // that joins children and the room id that lists class members.
        course = Peer.parse(PClassCourse.class, head.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "courseId", 301, "ifHead", 1));
        parent = new Peer(app, "device-3");
        parent.signUp(2, "zhangbaba", "secret3", "张", "爸爸", "13800000003");
        // The children are made after the parent signs up, because child() posts as the parent.
        xiaoming = child("xiaoming", "小明");
        xiaohong = child("xiaohong", "小红");
    }

    /** A child of the parent, in the class. */
    private long child(String loginId, String firstName) {
        // The password is sent md5-hashed; secret4 is the same password the students later sign in
        // with through here().
        long uid = Peer.parse(PAccount.class, parent.ok("/m/society/family/child/create", "loginId", loginId,
                "passwd", Strings.md5("secret4"), "familyName", "张", "firstName", firstName, "nickId", 1)).getUid();
        // The parent joins the child by passing the child's uid as userId on the class's idNo join
        // path.
        parent.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo(), "userId", uid);
        return uid;
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Splits a multi-entry response into one single-entry response per entry, so each entry can be
     * parsed on its own by Peer.parse; a response with no data gives an empty list.
     */
    static <T> List<T> all(Class<T> type, PAppResponse r) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < r.getDataCount(); i++) list.add(Peer.parse(type, PAppResponse.newBuilder().addData(r.getData(i)).build()));
        return list;
    }

    @Test
    public void aTeacherCreatesOneGroupOrABatchAndDeletesOne() {
        Peer me = here(app, "wanglaoshi", "secret1");
        openContacts(app, me, "wanglaoshi", 1);
        app.clickText("班级分组");
        app.current(GroupsActivity.class);
        app.clickText("新建小组");
        app.clickText("单个创建分组");
        app.current(GroupSingleCreateActivity.class);
        app.type(R.id.groupCreateEtTitle, "飞鹰组");
        app.type(R.id.groupCreateEtRemark, "爱学习");
        // The header's right text is the save action here and on the other create and edit screens
        // below.
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupsActivity.class);
        app.waitFor(() -> app.shows("飞鹰组"));

        app.click(R.id.layout_header_right);
        app.clickText("批量创建分组");
        app.current(GroupBatchCreateActivity.class);
        // The class course's label must have loaded before the count is typed and saved, so the
        // batch is tied to the only course.
        app.waitFor(() -> app.shows("2026 一年级1班 语文"));
        app.type(R.id.group_batch_et_count, "2");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupsActivity.class);
        app.waitFor(() -> app.shows("第1组") && app.shows("第2组"));
        // The checks below expect the batch's two groups at indexes 0 and 1 and the single group,
        // with its remark, at index 2.
        List<PGroup> groups = all(PGroup.class, me.get("/m/school/group/all/1/0"));
        assertEquals(3, groups.size());
        assertEquals("爱学习", groups.get(2).getRemark());
        // The two children are spread over the batch's two groups, so the two member counts add up
        // to 2 however they are split.
        assertEquals(2, all(PGroupMember.class, me.get("/m/school/group/member/list/" + groups.get(0).getId() + "/1/0")).size()
                + all(PGroupMember.class, me.get("/m/school/group/member/list/" + groups.get(1).getId() + "/1/0")).size());

        app.longClickText("飞鹰组");
        app.clickText("删除分组");
        app.waitFor(() -> !app.shows("飞鹰组"));
        // Three groups less the deleted one leaves 2 on the server.
        assertEquals(2, me.get("/m/school/group/all/1/0").getDataCount());
    }

    @Test
    public void aTeacherRenamesRemarksFillsLeadsAndEmptiesAGroup() {
        Peer me = here(app, "wanglaoshi", "secret1");
        // The group is created straight on the server so the test begins at its management screen.
        long groupId = Peer.parse(PGroup.class, me.ok("/m/school/group/create", "title", "飞鹰组", "remark", "")).getId();
        openContacts(app, me, "wanglaoshi", 1);
        app.clickText("班级分组");
        app.clickText("飞鹰组");
        app.current(GroupManagerActivity.class);

        // The title row and the detail row below open the same name editor, so one edit field id
        // serves both the rename and the remark.
        app.click(R.id.rntp_rl_title);
        app.type(R.id.groupModifyEtName, "雄鹰组");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupManagerActivity.class);
        app.click(R.id.grouop_rv_detail);
        app.type(R.id.groupModifyEtName, "爱学习");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupManagerActivity.class);
        app.waitFor(() -> app.shows("雄鹰组") && app.shows("爱学习"));

        app.clickBeside("添加", R.id.iv_portrait);
        app.clickText("2026 一年级1班 语文");
        app.clickBeside("张小明", R.id.personpick_rl_main);
        app.clickBeside("张小红", R.id.personpick_rl_main);
        app.click(R.id.personpick_tv_person_finish);
        app.current(GroupManagerActivity.class);
        app.waitFor(() -> app.shows("张小明") && app.shows("张小红"));

        // A leader can only be picked from members, which is why both children were added first.
        app.click(R.id.group_manager_rl_leader);
        app.clickText("张小明");
        app.current(GroupManagerActivity.class);
        app.waitFor(() -> "张小明".contentEquals(((TextView) app.view(R.id.group_manager_tv_leader)).getText()));

        app.clickBeside("移除", R.id.iv_portrait);
        // Removing needs the remove mode opened beside the portraits before the delete icon next
        // to a member can be tapped.
        app.clickBeside("张小红", R.id.iv_delete);
        app.waitFor(() -> !app.shows("张小红"));

        // With only one group, parsing the all-groups response gives that group.
        PGroup group = Peer.parse(PGroup.class, me.get("/m/school/group/all/1/0"));
        assertEquals("雄鹰组", group.getTitle());
        assertEquals("爱学习", group.getRemark());
        assertEquals(xiaoming, group.getLeaderUserId());
        List<PGroupMember> members = all(PGroupMember.class, me.get("/m/school/group/member/list/" + groupId + "/1/0"));
        assertEquals(1, members.size());
        assertEquals(xiaoming, members.get(0).getUserId());
    }

    /** A group of the teacher's with these class members (the first leads it). */
    private long group(Peer teacher, String title, long... students) {
        // Members are added by class member id, not user id, so the class's member list is
        // searched for each student's uid; a uid with no class member adds nothing.
        long groupId = Peer.parse(PGroup.class, teacher.ok("/m/school/group/create", "title", title, "remark", "")).getId();
        List<String> ids = new ArrayList<>();
        for (PClassMember m : all(PClassMember.class, teacher.get("/m/school/class/member/list/" + course.getClassRoomId() + "/0"))) {
            for (long s : students) if (m.getUserId() == s) ids.add(String.valueOf(m.getId()));
        }
        // The add call answers with the new group members; the one whose user is students[0] is
        // made leader through its own group member id.
        for (PGroupMember m : all(PGroupMember.class, teacher.ok("/m/school/group/member/add/" + groupId, "classMemberIds", String.join(",", ids)))) {
            if (m.getUserId() == students[0]) teacher.ok("/m/school/group/leader/" + m.getId());
        }
        return groupId;
    }

    @Test
    public void aStudentSeesTheirGroupsAndLeadsOne() {
        // xiaoming is a member of both groups but leads only the second, so tapping each reaches a
        // different screen: the info screen for a plain member and the manager screen for the
        // leader.
        group(head, "飞鹰组", xiaohong, xiaoming);
        group(head, "猛虎组", xiaoming, xiaohong);
        openContacts(app, here(app, "xiaoming", "secret4"), "xiaoming", 3);
        app.clickText("班级分组");
        app.current(GroupsStudentActivity.class);
        app.clickText("飞鹰组");
        app.current(GroupInfoActivity.class);
        app.waitFor(() -> app.shows("张小明") && app.shows("张小红"));
        app.back();
        app.clickText("猛虎组");
        app.current(GroupManagerActivity.class);
    }

    @Test
    public void aParentSeesTheGroupsOfABatchFromItsChatMessage() {
        // The batch is made directly on the server with ifInvite 1; the test then expects a
        // message about it in the class chat, which links to the batch's groups.
        head.ok("/m/school/group/batch/create", "classCourseId", course.getId(), "count", 2, "ifInvite", 1);
        ContactJobsTest.signIn(app, here(app, "zhangbaba", "secret3"), "zhangbaba", 2);
        app.clickText("一年级1班");
        app.current(ChatTalkingActivity.class);
        app.clickText("王老师创建了2个分组，点击查看");
        app.current(GroupsBatchNoActivity.class);
        app.waitFor(() -> app.shows("第1组") && app.shows("第2组"));
        app.clickText("第1组");
        app.current(GroupBatchNoInfoActivity.class);
        app.waitFor(() -> app.shows("张小明"));
    }

    @Test
    public void creatingAGroupChecksItsNameCountAndClass() {
        Peer me = here(app, "wanglaoshi", "secret1");
        // Joining the same room for a second course leaves the batch screen with no chosen course,
        // which brings the no-class toast further down.
        me.ok("/m/school/class/room/join/c-" + course.getClassRoom().getIdNo(), "courseId", 302);
        openContacts(app, me, "wanglaoshi", 1);
        app.clickText("班级分组");
        app.click(R.id.layout_header_right);
        app.clickText("单个创建分组");
        app.click(R.id.layoutHeaderEditTvRightText);
        assertEquals("请填写小组名称", app.toast());
        app.current(GroupSingleCreateActivity.class);
        app.back();

        app.click(R.id.layout_header_right);
        app.clickText("批量创建分组");
        // 26 is one above the upper bound the validation toast states, so the save is refused
        // before the course is checked.
        app.type(R.id.group_batch_et_count, "26");
        app.click(R.id.layoutHeaderEditTvRightText);
        assertEquals("小组数量不能少于2个且不能超过25个", app.toast());
        app.type(R.id.group_batch_et_count, "2");
        app.click(R.id.layoutHeaderEditTvRightText);
        assertEquals("未选择班级", app.toast()); // with two courses, none is chosen for the teacher
        app.click(R.id.group_batch_rl_invite);
        app.clickText("2026 一年级1班 数学");
        app.current(GroupBatchCreateActivity.class);
        app.click(R.id.layoutHeaderEditTvRightText);
        // Waiting on both the screen type and the second group keeps the test from reading the
        // groups screen before the new batch is shown.
        app.waitFor(() -> app.current() instanceof GroupsActivity && app.shows("第2组"));
        assertEquals(2, me.get("/m/school/group/all/1/0").getDataCount());
    }

    @Test
    public void managingAGroupChecksMembersNameAndLeader() {
        Peer me = here(app, "wanglaoshi", "secret1");
        // A group with no members makes the leader row refuse with the no-members toast.
        me.ok("/m/school/group/create", "title", "空组", "remark", "");
        group(me, "飞鹰组", xiaoming, xiaohong);
        openContacts(app, me, "wanglaoshi", 1);
        app.clickText("班级分组");
        app.clickText("空组");
        app.click(R.id.group_manager_rl_leader);
        assertEquals("分组里还没有成员", app.toast());
        app.click(R.id.rntp_rl_title);
        // An emptied name is refused the same way as a blank name on the single-create screen.
        app.type(R.id.groupModifyEtName, "");
        app.click(R.id.layoutHeaderEditTvRightText);
        assertEquals("请填写小组名称", app.toast());
        // Two backs leave the editor and then the empty group's manager, returning to the groups
        // list.
        app.back();
        app.back();

        app.clickText("飞鹰组");
        app.waitFor(() -> app.shows("张小明"));
        app.clickBeside("移除", R.id.iv_portrait);
        app.clickBeside("张小明", R.id.iv_delete);
        // Declining the confirmation keeps the member; only the later confirmed delete removes
        // them.
        app.clickText("不删除");
        assertTrue(app.shows("张小明"));
        app.clickBeside("张小明", R.id.iv_delete);
        app.clickText("删除");
        app.waitFor(() -> !app.shows("张小明"));
        // Removing the member who led the group leaves the leader row showing its no-leader text.
        assertEquals("无", ((TextView) app.view(R.id.group_manager_tv_leader)).getText().toString());
    }

    @Test
    public void aStudentQuitsAGroupAndALeaderAddsAClassmate() {
        // xiaoming is a plain member of the first group and the only member, hence leader, of the
        // second.
        long eagles = group(head, "飞鹰组", xiaohong, xiaoming);
        long tigers = group(head, "猛虎组", xiaoming);
        Peer me = here(app, "xiaoming", "secret4");
        openContacts(app, me, "xiaoming", 3);
        app.clickText("班级分组");
        app.clickText("飞鹰组");
        app.click(R.id.group_info_btn_quit);
        app.clickText("退出");
        app.current(GroupsStudentActivity.class);
        app.waitFor(() -> !app.shows("飞鹰组"));
        // The first group had two members; after xiaoming quits, one is left.
        assertEquals(1, me.get("/m/school/group/member/list/" + eagles + "/1/0").getDataCount());

        app.clickText("猛虎组");
        app.current(GroupManagerActivity.class);
        // As leader the student may add a classmate; unlike the teacher's flow, no course is
        // picked before the classmates list.
        app.clickBeside("添加", R.id.iv_portrait);
        app.clickBeside("张小红", R.id.personpick_rl_main);
        app.click(R.id.personpick_tv_person_finish);
        app.waitFor(() -> app.current() instanceof GroupManagerActivity && app.shows("张小红"));
        // The second group goes from one member to two.
        assertEquals(2, me.get("/m/school/group/member/list/" + tigers + "/1/0").getDataCount());
    }
}
