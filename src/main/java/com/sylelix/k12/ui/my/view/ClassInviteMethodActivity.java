/*
 * Offers ways to invite people, with or without a class: four share buttons through
 * UmengComponent, a phone contact picker whose numbers are sent through TSInvitationService, and a
 * QR code page. onCreate reads an optional class id from the intent, loads that class and requests
 * it be shared. It then starts an archive check whose result code later decides whether the QR
 * code button may proceed. Service results arrive later as Otto events in the @Subscribe methods,
 * which update the stored code or the class's encoded id, or show a toast.
 */
package com.sylelix.k12.ui.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.school.ContactsInviteResultEvent;
import com.sylelix.k12.event.school.InvitationShareEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSInvitation;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity;
import com.sylelix.k12.ui.contact.view.ClassSelectActivity;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class ClassInviteMethodActivity extends BaseActivity {

    /**
     * Tag passed to checkArchives and matched in the result event, so only replies to this
     * screen's own request change code.
     */
    public static final int TAB_INVITE = 4;
    @InjectView(R.id.rl_bycode) RelativeLayout rl_bycode;

    TSClassRoom classRoom;
    TSPerson person;

    @Inject
    TSClassRoomService classRoomService;
    @Inject
    TSInvitationService invitationService;

    long classRoomId;
    /**
     * Header title used when no class id is passed; it is replaced by the invite string whenever a
     * class id is present.
     */
    public String navHeaderTitle = "邀请好友加入";
    /**
     * Last archive check result. It starts at 200, so the QR code button works until a result
     * arrives; values 60601 to 60604 block that button with a message.
     */
    private int code = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_invite_method);
        initDatas();
        // The check answers asynchronously; until its event arrives, code keeps its default.
        doCheckArchives();
    }

    private void doCheckArchives() {
            accountService.checkArchives(TAB_INVITE);
    }

    @Subscribe
    public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event){
        // Results with an error or another tag are ignored. The check code comes as a string
        // parsed to int; for example, "60602" sets code to 60602, so the next QR tap shows the
        // matching error toast.
        if(!event.hasError())
            if(event.getTagId() == TAB_INVITE){
                String code = event.getCheckCode();
                this.code = Integer.parseInt(code);
            }
    }
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initDatas() {
        person = personService.findCurrentPerson();
        // 需要获取传递的班级id,获取classRoom
        classRoomId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_classRoomId, -1L);
        if (-1L != classRoomId) {
            classRoom = classRoomService.findByIdCache(classRoomId);
            // shareClassRoom is answered by an InvitationShareEvent, whose encoded id is then
            // stored on this classRoom.
            invitationService.shareClassRoom(classRoom);
            navHeaderTitle = getResourceText(R.string.invite);
        }
        commonNavHeader.setTitle(navHeaderTitle);
    }

    @OnClick(R.id.rl_wxar)
    public void onInviteByWxAppMessageClick() {
        // Each share button uses the overload that includes the class when one was loaded;
        // otherwise it shares with the person alone.
        if (classRoom == null) {
            UmengComponent.getInstance(this).shareWeixin(person);
        } else
            UmengComponent.getInstance(this).shareWeixin(classRoom, person);
    }

    @OnClick(R.id.rl_wxpyq)
    public void onInviteByWxTimelineClick() {
        if (classRoom == null) {
            UmengComponent.getInstance(this).shareWeixinCircle(person);
        } else
            UmengComponent.getInstance(this).shareWeixinCircle(classRoom, person);
    }

    @OnClick(R.id.rl_qq)
    public void onInviteByQQClick() {
        toast("分享QQ");
        if (classRoom == null) {
            UmengComponent.getInstance(this).shareQQ(person);
        } else
            UmengComponent.getInstance(this).shareQQ(classRoom, person);
    }

    @OnClick(R.id.rl_qqkj)
    public void onInviteByQQZoneClick() {
        toast("分享QQzone");
        if (classRoom == null) {
            UmengComponent.getInstance(this).shareQZone(person);
        } else
            UmengComponent.getInstance(this).shareQZone(classRoom, person);
    }

    @OnClick(R.id.rl_dzbm)
    public void onInviteByAddressBookClick() {
        Intent intent = new Intent(this, MobileContactSelectorActivity.class);
        // The selected numbers come back in onActivityResult under requestCode_mobile_contact.
        startActivityForResult(intent, ActivityCodeFlags.requestCode_mobile_contact);
    }

    @OnClick(R.id.rl_bycode)
    public void onInviteByQrcodeClick() {
        // Codes 60601 to 60604 from the archive check each show their own error and stop here. Any
        // other code, including the default 200, goes on to the QR code page, first asking for a
        // class through ClassSelectActivity when none is loaded.
        switch (code){
            case 60601:
                toast(R.string.error_rule_verify_60601);
                break;
            case 60602:
                toast(R.string.error_rule_verify_60602);
                break;
            case 60603:
                toast(R.string.error_rule_verify_60603);
                break;
            case 60604:
                toast(R.string.error_rule_verify_60604);
                break;
            default:
                if (classRoom == null) {
                    startMyActivityForResult(ClassSelectActivity.class, ActivityCodeFlags.requestCode_classRoomId);
                } else
                    toClassInviteByQrcodePage();
                break;
        }


    }

    private void toClassInviteByQrcodePage() {
        Bundle bundle = new Bundle();
        // Only the id travels in the bundle to the QR code page.
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, classRoomId);
        startMyActivity(ClassInviteByQrcodeActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A class picked in ClassSelectActivity updates classRoomId and opens the QR page
        // directly; classRoom itself stays unchanged.
        if (ActivityCodeFlags.requestCode_classRoomId == requestCode) {
            if (RESULT_OK == resultCode) {
                classRoomId = data.getLongExtra(ActivityCodeFlags.INTENT_PARAM_classRoomId, -1L);
                toClassInviteByQrcodePage();
            }

        }
        if (ActivityCodeFlags.requestCode_mobile_contact == requestCode) {
            if (RESULT_OK == resultCode) {
                // The numbers arrive as one comma-separated string, so "a,b" becomes a two-element
                // list in sendInvitation.
                String mobiles = data.getStringExtra(MobileContactSelectorActivity.PARAM_mobiles);
                sendInvitation(mobiles);
            }
        }
    }

    private void sendInvitation(String mobiles) {
        // An empty selection sends nothing. Without a loaded class, the invitation is sent with no
        // class, teacher or school id set.
        if (!Strings.isEmpty(mobiles)) {
            String[] mobilesArray = mobiles.split(",");
            TSInvitation invitation = new TSInvitation();
            if (classRoom != null) {
                invitation.setClassRoomId(classRoom.getId());
                invitation.setTeacherId(classRoom.getTeacherId());
                invitation.setSchoolId(classRoom.getSchoolId());
            }

            // This loading toast is closed by toastLoadSuccess or toastLoadError in
            // onContactsInviteResultEvent.
            toastLoad("正在发送邀请...");
            invitationService.add(invitation, Arrays.asList(mobilesArray));
        }
    }

    @Subscribe
    public void onInvitationShareEvent(InvitationShareEvent event) {
        Timber.d("%s, InvitationShareEvent=%s", this, event);
        // The encoded id is kept only on success with a non-empty value, and only when a class is
        // loaded.
        if (event.isSuccess() && !Strings.isEmpty(event.getEncodedId())) {
            if (classRoom != null)
                classRoom.setEncodedId(event.getEncodedId());
        }
    }

    @Subscribe
    public void onContactsInviteResultEvent(ContactsInviteResultEvent event) {
        Timber.d("%s, ContactsInviteResultEvent=%s", this, event);
        if (event.isSuccess()) {
            toastLoadSuccess();
            toast("已发送邀请");
        } else {
            toastLoadError();
            toast(getResourceText(R.string.error_tip));
        }
    }

}
