package com.sylelix.k12.jobs;

import static com.sylelix.k12.jobs.ContactJobsTest.openContacts;
import static com.sylelix.k12.jobs.RosterJobsTest.here;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PGroupMember;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.group.view.GroupBatchCreateActivity;
import com.sylelix.k12.ui.group.view.GroupManagerActivity;
import com.sylelix.k12.ui.group.view.GroupSingleCreateActivity;
import com.sylelix.k12.ui.group.view.GroupsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Jobs 22 and 23: a teacher manages a class's groups; students and parents see theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupJobsTest {
    private AppDriver app;
    Peer head, parent;
    PClassCourse course;
    long xiaoming, xiaohong;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        head = new Peer(app, "device-1");
        head.signUp(1, "wanglaoshi", "secret1", "王", "老师", "13800000001");
        course = Peer.parse(PClassCourse.class, head.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1,
                "classNo", 1, "courseId", 301, "ifHead", 1));
        parent = new Peer(app, "device-3");
        parent.signUp(2, "zhangbaba", "secret3", "张", "爸爸", "13800000003");
        xiaoming = child("xiaoming", "小明");
        xiaohong = child("xiaohong", "小红");
    }

    /** A child of the parent, in the class. */
    private long child(String loginId, String firstName) {
        long uid = Peer.parse(PAccount.class, parent.ok("/m/society/family/child/create", "loginId", loginId,
                "passwd", Strings.md5("secret4"), "familyName", "张", "firstName", firstName, "nickId", 1)).getUid();
        parent.ok("/m/school/class/room/student/join/c-" + course.getClassRoom().getIdNo(), "userId", uid);
        return uid;
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private static <T> List<T> all(Class<T> type, PAppResponse r) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < r.getDataCount(); i++) list.add(Peer.parse(type, PAppResponse.newBuilder().addData(r.getData(i)).build()));
        return list;
    }

    @Test
    public void aTeacherCreatesOneGroupOrABatchAndDeletesOne() {
        Peer me = here(app, "wanglaoshi", "secret1");
        openContacts(app, me, "wanglaoshi", 1);
        app.clickRow("班级分组");
        app.current(GroupsActivity.class);
        app.clickText("新建小组");
        app.clickText("单个创建分组");
        app.current(GroupSingleCreateActivity.class);
        app.type(R.id.groupCreateEtTitle, "飞鹰组");
        app.type(R.id.groupCreateEtRemark, "爱学习");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupsActivity.class);
        app.waitFor(() -> app.shows("飞鹰组"));

        app.click(R.id.layout_header_right);
        app.clickText("批量创建分组");
        app.current(GroupBatchCreateActivity.class);
        app.waitFor(() -> app.shows("2026 一年级1班 语文"));
        app.type(R.id.group_batch_et_count, "2");
        app.click(R.id.layoutHeaderEditTvRightText);
        app.current(GroupsActivity.class);
        app.waitFor(() -> app.shows("第1组") && app.shows("第2组"));
        List<PGroup> groups = all(PGroup.class, me.get("/m/school/group/all/1/0"));
        assertEquals(3, groups.size());
        assertEquals("爱学习", groups.get(2).getRemark());
        assertEquals(2, all(PGroupMember.class, me.get("/m/school/group/member/list/" + groups.get(0).getId() + "/1/0")).size()
                + all(PGroupMember.class, me.get("/m/school/group/member/list/" + groups.get(1).getId() + "/1/0")).size());

        app.longClickRow("飞鹰组");
        app.clickRow("删除分组");
        app.waitFor(() -> !app.shows("飞鹰组"));
        assertEquals(2, me.get("/m/school/group/all/1/0").getDataCount());
    }
}
