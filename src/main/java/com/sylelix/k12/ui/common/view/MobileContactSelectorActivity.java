/*
 * Lets the user pick phone numbers from the device contacts and returns them to the caller as an
 * activity result, either one number (single mode) or several. onCreate reads the mode and title,
 * then initData wires the header, the search bar and the letter side bar and asks LocalContactApi
 * for the contacts. The answer arrives as an Otto event, which stores allContacts and fills the
 * list through refreshList. Searches filter allContacts into a new list, and list taps update the
 * checked set. The header's right button, or the number chooser sheet, puts the chosen numbers
 * into PARAM_mobiles and finishes the activity.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.presenter.ContactsInviteListAdapter;
import com.sylelix.k12.ui.contact.presenter.LocalContact;
import com.sylelix.k12.ui.contact.presenter.LocalContactApi;
import com.sylelix.k12.ui.contact.presenter.LocalContactsResultEvent;
import com.sylelix.k12.ui.contact.view.LayoutContactListItem;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 本地手机联系人选择，支持单选和多选
 */
public class MobileContactSelectorActivity extends BaseActivity
        implements OnAlertViewDismissListener,OnAlertViewItemClickListener, LayoutNavEditHeader.OnNavHeaderEditItemClickListener,
        SearchLayout.SearchToolBarListener,
        LayoutContactListItem.OnContactListItemClickListener {

    /**
     * Both keys start with this class name, so they do not clash with other extras on the same
     * intent. PARAM_single turns on single mode. PARAM_mobiles carries the result: one number, or
     * several joined by commas.
     */
    public static final String PARAM_single=MobileContactSelectorActivity.class.getName()+":single";
    public static final String PARAM_mobiles=MobileContactSelectorActivity.class.getName()+":selectedMobiles";


    @InjectView(R.id.contact_lv_datalist)
    LoadMoreListView contactLvDatalist;
    @InjectView(R.id.contact_side_bar)
    ListViewSideBarView contactSideBar;
    @InjectView(R.id.contact_ll_search)
    SearchLayout contactLlSearch;
    @InjectView(R.id.local_system_contact_nav_header_edit)
    LayoutNavEditHeader localSystemContactNavHeaderEdit;
    @InjectView(R.id.local_system_contact_tv_sidebar_dialog)
    TextView localSystemContactTvSidebarDialog;

    /**
     * Read once in onCreate and false when the extra is missing. It sets the right button text,
     * how list taps are handled and the checks made before returning.
     */
    boolean isSingle=false;

    private ContactsInviteListAdapter contactsInviteListAdapter;

    /**
     * Full list from the last successful load. filter always starts from this list, so a second
     * search does not narrow the result of the first.
     */
    private List<LocalContact> allContacts;

    /**
     * Number chooser sheet. It is non-null only while shown, and that keeps showSelectAlert from
     * opening a second one.
     */
    private AlertView mobileSelectView = null;


    @Inject
    TSInvitationService invitationService;

    @Inject
    TSClassRoomService classRoomService;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_system_contact);

        isSingle=getIntent().getBooleanExtra(PARAM_single,false);
        String nav_title=getIntent().getStringExtra(ActivityCodeFlags.INTENT_PARAM_nav_title);
        if(!Strings.isEmpty(nav_title)){
            localSystemContactNavHeaderEdit.setTitle(nav_title);
        }
        if(isSingle){
            localSystemContactNavHeaderEdit.setRightText("确定");
        }
        initData();
    }


    private void initData() {
        localSystemContactNavHeaderEdit.setHeaderEditItemClickListener(this);
        /**
         *右边按钮默认没有使能，在这里需要使能
         */
        localSystemContactNavHeaderEdit.setRightItemEnabled(true);
        contactLlSearch.setListener(this);
        contactSideBar.setTextView(localSystemContactTvSidebarDialog);
        contactSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // scrollToSection turns the touched letter into a list position. A result of -1
                // leaves the list where it is.
                int position = contactsInviteListAdapter.scrollToSection(s);
                if(-1 != position){
                    contactLvDatalist.setSelection(position);
                }
            }
        });

        this.requestSystemLocalContacts();
    }

    /**
     * Creates the adapter on the first call and only swaps its data after that. The side bar shows
     * the adapter's section keys and is hidden when there are none, for example after a search
     * that matches nobody.
     */
    private void refreshList(List<LocalContact> contacts) {
        if (contactsInviteListAdapter == null) {
            contactsInviteListAdapter = new ContactsInviteListAdapter(this, contacts,this);
            contactLvDatalist.setAdapter(contactsInviteListAdapter);
        } else {
            contactsInviteListAdapter.setList(contacts);
        }
        if(contactsInviteListAdapter.getKeys().size() == 0){
            contactSideBar.setVisibility(View.GONE);
        }else{
            contactSideBar.setLetters(contactsInviteListAdapter.getKeys());
            contactSideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按姓名、首字母或手机号过滤联系人。
     */
    private void filter(String filterTxt){
        // With no loaded contacts, the list is left as it is. Otherwise a contact is kept when its
        // name, its letter or one of its phone numbers contains the text, checked in that order.
        // The else-if chain adds each contact once, even when several fields match. Matching is a
        // plain case-sensitive contains, so the text 13 keeps any contact with a phone number that
        // has 13 anywhere in it.
        if(allContacts!=null&&allContacts.size()!=0){
            List<LocalContact> localContacts=new ArrayList<LocalContact>();
            for(LocalContact localContact:allContacts){
                String name = localContact.getName();
                String letter = localContact.getLetter();
                List<String> phones = localContact.getPhones();
                if(name != null && name.contains(filterTxt)){
                    localContacts.add(localContact);
                }else if(letter != null && letter.contains(filterTxt)){
                    localContacts.add(localContact);
                }else if(listContactFilter(phones,filterTxt)){
                    localContacts.add(localContact);
                }
            }
            refreshList(localContacts);
        }
    }

    /**
     * Returns true at the first phone number that contains the text. A null or empty phone list
     * gives false.
     */
    private boolean listContactFilter(List<String> phones,String filter){
        boolean containPhone=false;
        if(phones!=null&&phones.size()!=0){
            for(String phone:phones){
                if(phone.contains(filter)){
                    containPhone=true;
                    break;
                }
            }
        }
        return containPhone;
    }
    /**
     * 请求系统内的所有本地联系人
     */
    private void requestSystemLocalContacts() {
        toastLoad(getString(R.string.loading));
        LocalContactApi.getLocalContactList(this);
    }

    /**
     * 接收系统内的所有本地联系人, 并显示
     */
    @Subscribe
    public void onLocalContactsResultEvent(LocalContactsResultEvent event) {
        Timber.d("%s, LocalContactsResultEvent=%s:", this, event);
        // A null exception means the load worked. An empty or null list is only reported to the
        // user and leaves allContacts and the list unchanged.
        if (event.getException() == null) {
            toastLoadSuccess();
            if (event.getList() == null || event.getList().size() == 0) {
                toast("没找到手机联系人");
            } else {
                Timber.d("%s, 获取到%s个手机联系人", this, event.getList().size());
                allContacts = event.getList();
                refreshList(allContacts);
            }
        } else {
            toastLoadError();
            toast("获取手机联系人失败");
        }
    }

    /**
     * 搜索
     */
    @Override
    public void onSearchTextInputFinish(String condition) {
        Timber.d("%s, onSearchTextInputFinish condition=%s", this, condition);
        hideKeyboard(this);
        // The search bar sends an empty condition when its text is cleared, and that restores the
        // full list instead of filtering.
        if(condition.isEmpty()){
            refreshList(allContacts);
        }else{
            this.filter(condition);
        }
    }

    @Override
    public void onHeaderEditLeftItemClick(View v) {
        // Returns the launching intent with RESULT_CANCELED, so the caller can tell that the user
        // backed out.
        Intent data=getIntent();
        setResult(RESULT_CANCELED,data);
        finish();
    }

    /**
     * 编辑列表界面右上角进行一键邀请。
     */
    @Override
    public void onHeaderEditRightItemClick(View v) {
        if(contactsInviteListAdapter == null|| contactsInviteListAdapter.getCheckedSize() == 0){
            if(!isSingle)
                toast("您还没有选择要邀请的人");
            else
                toast("请选择老师手机号");
            return;
        }
        final List<String> checkedMobileList = contactsInviteListAdapter.getCheckedMobile();
        if(isSingle&&checkedMobileList.size()>1){
            //要邀请的老师可能不止一个手机号,选择其中之一
            showSelectAlert();
        }else{
            // Single mode checks its only number with validMobile and stays open when the check
            // fails. Multi mode returns every checked number without that check.
            if(isSingle){
                String mobile=checkedMobileList.get(0);
                if(!MobileUtils.validMobile(mobile)){
                    toast("不是11位手机号码");
                    return;
                }
            }
            Intent data=getIntent();
            // Numbers are joined with commas: checked numbers A and B give "A,B". In single mode
            // the value is just the one number.
            data.putExtra(PARAM_mobiles, Strings.join(",", checkedMobileList));
            setResult(RESULT_OK,data);
            finish();
        }
    }

    private void showSelectAlert() {
        List<String> tempList = contactsInviteListAdapter.getCheckedMobile();
        String[] mobiles=new String[tempList.size()];
        for (int i=0;i<tempList.size();i++) {
            mobiles[i]=tempList.get(i);
        }
        // A sheet already on screen is left as it is. dismissRoleSelectAlertView clears the field
        // so the next request can build a new sheet.
        if (mobileSelectView == null) {
            mobileSelectView = new AlertView("Ta有多个号码，请选择一个", null, "取消", null, mobiles, this, AlertView.Style.ActionSheet, this);
            mobileSelectView.show();
        }
    }

    @Override
    public synchronized void onContactListItemClick(LocalContact localContact) {
        // Single mode passes the tapped contact to the adapter's reset and redraws the list. Multi
        // mode copies the contact's checked flag into localContacts and shows the list size on the
        // right button. remove relies on LocalContact equality.
        if (isSingle) {
            contactsInviteListAdapter.reset(localContact);
            contactLvDatalist.invalidate();
        }else{
            if (localContact.isChecked()){
                localContacts.add(localContact);
            }else{
                localContacts.remove(localContact);
            }
            int count = localContacts.size();

            localSystemContactNavHeaderEdit.setRightText(getString(R.string.invite_contact_count, count));
        }
    }

    List<LocalContact> localContacts = new ArrayList<LocalContact>();

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        hideKeyboard(this);
        clearCurrentFocus();
    }


    @Override
    public void onAlertViewDismiss(Object o) {
        Timber.d("onAlertViewDismiss,%s",o);
        dismissRoleSelectAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        dismissRoleSelectAlertView();
        // -1 表示点击了取消
        if(position != -1){
            List<String> tempList = contactsInviteListAdapter.getCheckedMobile();
            // The list is read again from the adapter. It lines up with the array given to the
            // sheet as long as the checked set has not changed in between.
            String inviteMobile=tempList.get(position);
            if(!MobileUtils.validMobile(inviteMobile)){
                toast("不是11位手机号码");
            }else {
                Intent data=getIntent();
                data.putExtra(PARAM_mobiles, inviteMobile);
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }

    private void dismissRoleSelectAlertView(){
        // Does nothing when no sheet is open, so both the click callback and the dismiss callback
        // can call it.
        if(mobileSelectView != null) {
            mobileSelectView.dismiss();
            mobileSelectView = null;
        }
    }
}
