/*
 * Checks the invite ways offered by ClassInviteMethodActivity against the in-process server: a
 * share with no app to take it, an SMS to contacts from a fake phone book, and the class QR code.
 * The QR code's bitmap is decoded with ZXing and compared with the server's join URL. Sent texts
 * are read back from the server through Held.sms, keyed by mobile number. openInvite opens the
 * class from the list and lands on the invite screen. The second test reaches the same screen from
 * the Me tab and must pick a class before the QR code shows.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity;
import com.sylelix.k12.ui.my.view.ClassInviteByQrcodeActivity;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import k12.server.Held;

/** Invite to a class by share, by SMS to phone-book contacts, by the class QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClassInviteJobsTest extends ClassJobsBase {

    /** This device's head teacher of a class without students, at the invite screen the class info opens. */
    private PClassRoom openInvite() {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800001001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "courseId", 302, "ifHead", 1);
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        PClassRoom room = classOf(me);
        launchHome();
        app.clickText("我");
        app.clickText("我的班级");
        app.clickText(room.getSchoolYear() + " 一年级1班 数学");
        app.current(ClassInviteMethodActivity.class);
        return room;
    }

    @Test
    public void aTeacherInvitesByShareSmsAndTheClassQrCode() throws Exception {
        PClassRoom room = openInvite();
        // WeChat is not on this device: the share stand-in answers without success.
        app.clickText("邀请微信好友");
        assertNull(app.toast());

        // Numbers are given with spaces and a country prefix, and only the first contact is
        // picked. The assertions show the text goes to the bare digits 13900000002, while the
        // unpicked 13900000003 gets nothing.
        phoneBook("张妈妈", "139 0000 0002", "李爸爸", "+86 139-0000-0003");
        app.clickText("短信邀请");
        app.current(MobileContactSelectorActivity.class);
        app.clickText("张妈妈");
        app.clickText("邀请(1)");
        app.current(ClassInviteMethodActivity.class);
        app.waitFor(() -> "已发送邀请".equals(app.toast()));
        // The message names the inviter, the class and its number.
        assertEquals("王老师 邀请您加入班级 一年级1班，班号 " + room.getIdNo(), Held.sms(app.server, "13900000002"));
        assertNull(Held.sms(app.server, "13900000003"));

        app.clickText("班级二维码邀请");
        ClassInviteByQrcodeActivity qr = app.current(ClassInviteByQrcodeActivity.class);
        app.waitFor(() -> app.shows(room.getIdNo()) && app.shows("班主任：王老师") && app.shows("王老师  数学"));
        ImageView code = app.view(R.id.class_invite_by_qrcode_header_iv_qrcode);
        // The code holds the server's base URL followed by /m/qr/c and the class number. decode
        // reads the drawable's bitmap back to that text.
        assertEquals(app.server.baseUrl() + "/m/qr/c" + room.getIdNo(), decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        // The header's right item is fired directly with a null view, which opens the share
        // choices.
        qr.onHeaderRightItemClick(null);
        app.clickText("分享给微信好友");
        // With no app to share to, the success toast never appears.
        assertFalse("分享成功".equals(app.toast()));
    }

    @Test
    public void fromTheMeTabSmsInvitesAContactToTheAppAndTheQrCodeAsksForAClass() {
        Peer me = app.signUpHere(1, "wanglaoshi", "secret1", "王", "老师", "13800001001");
        me.ok("/m/school/class/room/create", "schoolId", 1, "gradeId", 1, "classNo", 1, "courseId", 302, "ifHead", 1);
        GlobalVars.appSession.remember(me.uid, "wanglaoshi", "王老师", 1, "", false);
        PClassRoom room = classOf(me);
        phoneBook("张妈妈", "13900000002");
        launchHome();
        app.clickText("我");
        app.clickText("邀请使用");
        app.current(ClassInviteMethodActivity.class);
        app.clickText("短信邀请");
        // With nobody picked the button has no count, and tapping it only shows a toast.
        app.clickText("邀请");
        assertEquals("您还没有选择要邀请的人", app.toast());
        app.clickText("张妈妈");
        app.clickText("邀请(1)");
        app.waitFor(() -> "已发送邀请".equals(app.toast()));
        // From the Me tab the SMS invites to the app itself rather than to a class, so no class
        // number appears.
        assertEquals("王老师 邀请您使用糖堂", Held.sms(app.server, "13900000002"));

        app.clickText("班级二维码邀请");
        // On this path the QR screen first asks which class, then shows that class's number.
        app.clickText(room.getSchoolYear() + " 一年级1班 数学");
        app.current(ClassInviteByQrcodeActivity.class);
        app.waitFor(() -> app.shows(room.getIdNo()));
    }

    /**
     * Copies the ARGB pixels row by row (stride w) into a w*h array, the form RGBLuminanceSource
     * takes, then binarises the pixels and decodes them as a QR code.
     */
    private static String decode(Bitmap image) throws Exception {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The screen's bitmap is a pure code: read as such (the general detector misses some codes).
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
