/*
 * Drives the app as a parent adding children to a family, either by filling the child-account form
 * or by scanning another account's QR code, and checks each outcome against what the server
 * returns. Each test signs the parent in on this device, works the screens through app, then reads
 * the family back with family(). family() must fetch the parent's account first, because the
 * family list call needs the family id stored there. fillChildForm expects the child-create screen
 * to be current and submits the form itself.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PStudent;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A parent adds a child account and manages the family. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FamilyJobsTest extends ClassJobsBase {

    /** The accounts of the user's family, as the server holds them. */
    private static List<PAccount> family(Peer me) {
        // The family id exists only on the account record, so this read must come before the list
        // call that needs it.
        long familyId = Peer.parse(PAccount.class, me.get("/m/society/account/view/" + me.uid)).getFamilyId();
        return all(PAccount.class, me.get("/m/society/family/list/" + familyId + "?ts=0"));
    }

    /**
     * Used both for a valid submission and for the refused ones; the caller checks which screen or
     * toast follows the final tap.
     */
    private void fillChildForm(String title, String loginId) {
        app.current(MyFamilyChildCreateActivity.class);
        app.type(R.id.myfamily_child_create_et_family_name, "张");
        app.type(R.id.myfamily_child_create_et_first_name, "小明");
        // A null title leaves the relation picker untouched, which is how the third test reaches
        // the missing-title toast.
        if (title != null) pick("我是孩子的", title);
        app.type(R.id.myfamily_child_create_et_login_id, loginId);
        app.type(R.id.myfamily_child_create_et_passwd, "secret2");
        app.clickText("完成");
    }

    @Test
    public void aNewParentCreatesAChildAccountThenJoinsTheChildToAClass() {
        Peer me = signInHere(2, "zhangmama", "张妈妈", "13900000002");
        app.current(SelectMethodActivity.class);
        app.clickText("为孩子创建糖堂帐号");
        fillChildForm("儿子", "xiaoming");

        app.current(MyFamilyActivity.class);
        app.waitFor(() -> app.shows("张小明") && app.shows("糖堂号：xiaoming") && app.shows("还未关联班级"));
        // The test expects the created child at index 1 of the list as the server orders it, after
        // the parent's own entry.
        PAccount child = family(me).get(1);
        assertEquals("xiaoming", child.getLoginId());
        // The created child gets kind 3, the same kind number the student peers in these tests
        // sign up with.
        assertEquals(3, child.getKindId());
        assertEquals(501, child.getPerson().getNickId());

        // A separate teacher account owns the class; the parent joins the child by typing that
        // room's idNo.
        PClassRoom room = classOf(headTeacher("lilaoshi", "李老师", "13900000001"));
        app.clickText("张小明");
        app.current(SelectMethodActivity.class);
        app.clickText("输入班级编号加入");
        app.type(R.id.setting_join_class_by_idNo_et_idNo, room.getIdNo());
        app.clickText("加入");
        app.current(MyFamilyActivity.class);
        app.waitFor(() -> app.shows("南山实验小学 " + room.getSchoolYear() + " 一年级1班"));
        // The join is checked on the child's student record, read by the child's uid, not on the
        // parent's.
        assertEquals(room.getId(), Peer.parse(PStudent.class, me.get("/m/school/student/view/" + child.getUid())).getClassRoomId());
    }

    @Test
    public void aNewParentAddsAChildWhoHasAnAccountByScanningItsQrCode() {
        Peer child = new Peer(app, "device-xiaoming");
        child.signUp(3, "xiaoming", "secret1", "张", "小明", "13700000001");
        Peer me = signInHere(2, "zhangmama", "张妈妈", "13900000002");
        // The camera permission is granted on the Robolectric shadow before the scan button is
        // tapped.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.clickText("扫描二维码");
        // The scanned text is a server URL ending in p plus the child's uid, which tells the app
        // which account to bind.
        app.scan(app.server.baseUrl() + "/m/qr/p" + child.uid);

        app.current(MyFamilyActivity.class);
        assertEquals("已绑定家庭成员", app.toast());
        app.waitFor(() -> app.shows("张小明") && app.shows("张妈妈"));
        assertEquals(2, family(me).size());
        // Here the scanned child comes first in the family list, unlike the created child in the
        // first test.
        assertEquals(child.uid, family(me).get(0).getUid());
    }

    @Test
    public void aChildIsNotAddedWithoutATitleUnderATakenIdOrFromANonStudentsCode() {
        // Another device takes the login id xiaoming first, so the form's later submission meets
        // the taken-id error.
        new Peer(app, "device-other").signUp(3, "xiaoming", "secret1", "王", "小明", "13700000001");
        Peer me = signInHere(2, "zhangmama", "张妈妈", "13900000002");
        app.clickText("为孩子创建糖堂帐号");
        fillChildForm(null, "xiaoming");
        assertEquals("请输入称呼", app.toast());
        pick("我是孩子的", "女儿");
        app.clickText("完成");
        // The taken-id error comes back from the server and is waited for, whereas the
        // missing-title toast above is read at once.
        app.waitFor(() -> "帐号已存在".equals(app.toast()));
        app.current(MyFamilyChildCreateActivity.class);
        app.back();

        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.clickText("扫描二维码");
        // Scanning the parent's own code, which is not a student's, must fail to bind and leave
        // the family at one member.
        app.scan(app.server.baseUrl() + "/m/qr/p" + me.uid);
        app.waitFor(() -> "绑定失败，请重试".equals(app.toast()));
        app.current(SelectMethodActivity.class);
        assertEquals(1, family(me).size());
    }
}
