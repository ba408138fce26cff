/*
 * Shows the contacts tab: a list whose top rows are role-specific shortcut entries followed by
 * cached contacts, with a search header, an alphabet side bar and empty-state footers.
 * Construction inflates the layout, registers on the event bus, loads cached contacts from
 * contactService, then asks the server for newer ones and checks the account archives. Results
 * come back as @Subscribe events that rebuild the list from the cache. maxid and minid, taken from
 * the cached contact IDs, bound the refresh and load-more requests. Search filters the in-memory
 * list and swaps footers, and a click opens either a shortcut's activity with extras or the
 * contact's person page.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountAutoLoginResultEvent;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.common.TabDataRefreshEvent;
import com.sylelix.k12.event.contact.ContactListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ListOpItemModel;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;
import com.sylelix.k12.ui.contact.ContactAddActivity;
import com.sylelix.k12.ui.contact.presenter.ContactLayoutAdapter;
import com.sylelix.k12.ui.group.view.GroupsActivity;
import com.sylelix.k12.ui.group.view.GroupsStudentActivity;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerChatGroupSelectActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContactLayout extends BaseLayout implements AdapterView.OnItemClickListener, LayoutNavHeader.OnNavHeaderItemClickListener, LoadMoreListView.OnLoadMoreListener, SearchLayout.SearchToolBarListener {
    @Inject
    AppSession appSession;

    @Inject
    TSPersonService personService;

    @Inject
    TSContactService contactService;

    @Inject
    TSAccountService accountService;

    @Inject
    TSStudentService studentService;

    @InjectView(R.id.home_contact_header)
    LayoutNavHeader homeContactHeader;
    @InjectView(R.id.contact_side_bar)
    ListViewSideBarView contactSideBar;
    @InjectView(R.id.contact_dialog)
    TextView contactDialog;
    @InjectView(R.id.contact_lv_list)
    LoadMoreListView contactLvList;
    SearchLayout contactSlSearch;
    ContactLayoutAdapter contactLayoutAdapter;
    EmptyView contactEmptyView;
    EmptyView searchEmptyView;

    /**
     * Last archive check code taken from onAccountCheckArchivesResultEvent, starting at 200;
     * onItemClick restricts teacher shortcuts while it equals 60601.
     */
    private int code = 200;

    /**
     * Latest contact list read from the cache, replaced on each refreshLocalData; search filters
     * it into a new list without changing it.
     */
    private List<TSContact> allContactList;

    /**
     * Highest and lowest contact IDs seen in the cache. resetData sets maxid back to 0 before
     * recomputing, while minid is never reset and only shrinks; cached IDs 5, 12 and 9 give maxid
     * 12 and minid 5.
     */
    long maxid = 0;
    long minid = Integer.MAX_VALUE;

    /**
     * Shortcut labels read once from resources; getOpList uses them as row names and onItemClick
     * compares the clicked row's name against them to pick special handling.
     */
    String op_newFriends = getString(R.string.op_new_friends);
    String op_classTeachers = getString(R.string.op_class_teachers);
    String op_classGroups = getString(R.string.op_class_groups);
    String op_myGroupChats = getString(R.string.op_my_groupchat);

    String op_myteachers = getString(R.string.op_my_teacher);
    String op_studentParents = getString(R.string.op_student_parents);
    String op_myStudents = getString(R.string.op_my_student);
    String op_childTeachers = getString(R.string.op_child_teacher);
    String op_myclassmates = getString(R.string.op_my_classmate);


    /**
     * Set by onStudentInfoResultEvent after getOpList requests the student for a student account;
     * it stays null until that event arrives.
     */
    TSStudent student;

    public ContactLayout(Context context) {
        super(context);
        initView();
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    public String getNavTitle() {
        return getResourceText(R.string.contact_nav_title);
    }

    private void initView() {
        inflate(R.layout.layout_contact);
        // Registration comes before initDatas starts its server requests, so their result events
        // can reach this layout's subscribers.
        EventBus.instance.register(this);
        initDatas();
    }


    private void initListView() {
        contactLvList.setOnLoadMoreListener(this);
        contactLvList.setOnItemClickListener(this);
    }

    private void initDatas() {
        // The search bar is added as a list header, so it scrolls with the list and takes ListView
        // position 0; onItemClick subtracts one to get the adapter index.
        contactSlSearch = new SearchLayout(getContext());
        contactSlSearch.setListener(this);

        //关于list
        initListView();
        //add searchLayout
        contactLvList.addHeaderView(contactSlSearch);

        homeContactHeader.setHeaderItemClickListener(this);

        contactSideBar.setTextView(contactDialog);
        contactSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = contactLayoutAdapter.scrollToSection(s);
                // scrollToSection returns -1 when no contact falls under that letter, and the list
                // is then left where it is.
                if (-1 != position) {
                    contactLvList.setSelection(position);
                }
            }
        });


        // Empty-state footer for the contact list, used only for teachers; its button opens
        // ClassInviteMethodActivity.
        contactEmptyView = new EmptyView(getContext());
        contactEmptyView.setValues(R.drawable.ic_contact_empty_image, R.string.contact_empty_message, R.string.contact_empty_btn);
        contactEmptyView.setBtnOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startMyActivity(ClassInviteMethodActivity.class);
            }
        });

        // Footer shown when a search matches nothing; unlike the contact footer it has no button.
        searchEmptyView = new EmptyView(getContext());
        searchEmptyView.setValues(R.drawable.ic_search_empty_image, R.string.search_empty_message);

        resetData();
    }


    /**
     * Full reload: clears maxid and the cached shortcut rows, rebuilds from the local cache, asks
     * the server for contacts from maxid, and sets the friend-request badge from the current
     * person's stored total.
     */
    private void resetData() {
        maxid = 0;
        listOpItemModelList.clear();
        refreshLocalData();
        //取一次服务器数据
        onRefresh();
        showContactRequestBadge();
    }

    /**
     * Rereads contacts from the cache and updates the ID bounds, then creates the adapter on first
     * use or hands the existing one a fresh shortcut list and contact list. The shortcut list is
     * cleared first so getOpList rebuilds it with the current badge count. It ends by clearing
     * needRefreshUI.
     */
    private void refreshLocalData() {
        allContactList = contactService.findContactCaches();
        Timber.d("%s, 本地查找contactList.size()=%s", this, allContactList.size());

        for (TSContact contact : allContactList) {
            Timber.d("%s, contact.getId()=%s", this, contact.getId());

            if (contact.getId() > maxid) {
                maxid = contact.getId();
            }
            if (contact.getId() < minid) {
                minid = contact.getId();
            }
        }
        listOpItemModelList.clear();
        if (contactLayoutAdapter == null) {
            contactLayoutAdapter = new ContactLayoutAdapter(getContext(), getOpList(), allContactList);
            if (GlobalVars.isTeacher) {
                // Added before setAdapter, since older ListView versions accept footers only
                // before an adapter is set; the size check below takes it off again when contacts
                // exist.
                contactLvList.addFooterView(contactEmptyView);
            }
            contactLvList.setAdapter(contactLayoutAdapter);
        } else {
            contactLayoutAdapter.setList(getOpList(), allContactList);
            contactLvList.invalidate();
        }

        // An empty cache hides the side bar and, for teachers, adds the empty footer if no footer
        // is present; a nonempty cache fills the side bar with the adapter's section keys and
        // removes that footer.
        if (allContactList.size() == 0) {
            contactSideBar.setVisibility(View.GONE);
            if (contactLvList.getFooterViewsCount() == 0 && GlobalVars.isTeacher) {
                contactLvList.addFooterView(contactEmptyView);
            }
        } else {
            contactSideBar.setLetters(contactLayoutAdapter.getKeys());
            contactSideBar.setVisibility(View.VISIBLE);
            if (contactLvList.getFooterViewsCount() > 0 && GlobalVars.isTeacher) {
                contactLvList.removeFooterView(contactEmptyView);
            }
        }

        needRefreshUI = false;
    }


    @Override
    public void onSearchTextInputFinish(String condition) {
        EventBus.instance.post(new KeyboardOffEvent());
        if (allContactList == null || allContactList.size() == 0) {
            return;
        }
        if (Strings.isEmpty(condition)) {
            contactLvList.removeFooterView(searchEmptyView);
            refreshLocalData();
            return;
        }
        String tmp = condition.toLowerCase();
        // The contact empty footer is removed first so filter can treat the footer count as
        // belonging to the search footer alone.
        contactLvList.removeFooterView(contactEmptyView);
        List<TSContact> tempContacts = new ArrayList<TSContact>();
        String rmobile = GlobalVars.appSecurity.encrypt(tmp);//根据条件查询
        for (TSContact contact : allContactList) {
            TSPerson person = contact.getPerson();
            String name = person.getName();
            String letter = person.getChsCode();
            String mobile = person.getMobile();
            if (name != null && name.contains(tmp)) {
                tempContacts.add(contact);
            } else if (letter != null && letter.contains(tmp)) {
                tempContacts.add(contact);
            } else if (mobile != null && mobile.equals(rmobile)) {
                tempContacts.add(contact);
            }
        }
        filter(tempContacts);
    }

    @Override
    public void onHeaderLeftItemClick(View v) {

    }

    @Override
    public void onHeaderRightItemClick(View v) {
        startMyActivity(ContactAddActivity.class);
    }

    /**
     * Shows a subset of contacts under the same shortcut rows. With no matches it adds the search
     * empty footer when no footer is present and hides the side bar; otherwise it removes that
     * footer and rebuilds the side bar letters from the filtered keys.
     */
    private void filter(List<TSContact> tmpContactList) {
        Timber.d("%s, filter allContactList.size()=%s", this, tmpContactList.size());
        contactLayoutAdapter.setList(getOpList(), tmpContactList);
        contactLvList.invalidate();

        if (tmpContactList.size() == 0) {
            if (contactLvList.getFooterViewsCount() == 0) {
                contactLvList.addFooterView(searchEmptyView);
            }
            contactSideBar.setVisibility(View.GONE);
        } else {
            if (contactLvList.getFooterViewsCount() > 0) {
                contactLvList.removeFooterView(searchEmptyView);
            }
            contactSideBar.setLetters(contactLayoutAdapter.getKeys());
            contactSideBar.setVisibility(View.VISIBLE);
        }
    }

    private void doCheckArchives() {
        // Tag 1 lets onAccountCheckArchivesResultEvent accept only the result of this request.
        accountService.checkArchives(1);
    }

    @Subscribe
    public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event) {
        // The check code arrives as text and is parsed with Integer.parseInt, which throws on text
        // that is not a whole number.
        if (!event.hasError() && event.getTagId() == 1) {
            String code = event.getCheckCode();
            this.code = Integer.parseInt(code);
        }
    }


    /**
     * Refresh requests contacts with tag 1 starting from maxid and rechecks the archives; loadMore
     * requests with tag 2 from minid. Both results arrive in onContactListResultEvent.
     */
    private void onRefresh() {
        contactService.findContactList(1, maxid);
        doCheckArchives();
    }

    private void loadMore() {
        contactService.findContactList(2, minid);
    }


    /**
     * Cached shortcut rows; getOpList returns the list as it is while it is nonempty, so callers
     * clear it to force a rebuild.
     */
    List<ListOpItemModel> listOpItemModelList = new ArrayList<ListOpItemModel>();

    /**
     * Builds shortcut rows by role: teachers get six, parents three, students five, and an account
     * with none of these flags gets none. Each role's list starts with the new-friends row, whose
     * badge is the current person's friend-request total. The three rows that go through
     * ClassSelectActivity carry their final activity as a second class. For a student it also
     * requests the student record that later sets student.
     */
    private List<ListOpItemModel> getOpList() {
        if (listOpItemModelList.size() > 0) {
            return listOpItemModelList;
        }

        Timber.d("%s,getOpList. GlobalVars=%s", this, GlobalVars.toStr());

        ListOpItemModel opItemModel = new ListOpItemModel(op_newFriends, R.drawable.ic_op_new_friends, ContactRequestActivity.class);
        opItemModel.setBadge(personService.findCurrentPerson().getTotalFriendRequest());
        if (GlobalVars.isTeacher) {
            listOpItemModelList.add(opItemModel);
            listOpItemModelList.add(new ListOpItemModel(op_myStudents, R.drawable.ic_op_my_students, ClassSelectActivity.class, ClassStudentActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_studentParents, R.drawable.ic_op_student_parents, ClassSelectActivity.class, ClassParentActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_classTeachers, R.drawable.ic_op_class_teachers, ClassSelectActivity.class, ClassTeacherActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_classGroups, R.drawable.ic_op_class_groups, GroupsActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_myGroupChats, R.drawable.ic_op_my_group_chats, PersonPickerChatGroupSelectActivity.class));
        } else if (GlobalVars.isParent) {
            listOpItemModelList.add(opItemModel);
            listOpItemModelList.add(new ListOpItemModel(op_childTeachers, R.drawable.ic_op_class_teachers, ChildrenSelectActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_myGroupChats, R.drawable.ic_op_my_group_chats, PersonPickerChatGroupSelectActivity.class));
        } else if (GlobalVars.isStudent) {
            studentService.findByStudent(appSession.get().getUserId());
            listOpItemModelList.add(opItemModel);
            listOpItemModelList.add(new ListOpItemModel(op_myclassmates, R.drawable.ic_op_myclassmates, ClassStudentActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_myteachers, R.drawable.ic_op_class_teachers, StudentTeacherActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_classGroups, R.drawable.ic_op_class_groups, GroupsStudentActivity.class));
            listOpItemModelList.add(new ListOpItemModel(op_myGroupChats, R.drawable.ic_op_my_group_chats, PersonPickerChatGroupSelectActivity.class));
        }
        return listOpItemModelList;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration was done in the constructor, so the layout stops receiving events once it
        // leaves the window.
        EventBus.instance.unregister(this);
    }


    @Subscribe
    public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
        if (event.getException() == null && event.getStudent() != null) {
            this.student = event.getStudent();
        }
    }


    /**
     * Set after a successful auto-login; the next time the window gains focus resetData runs, and
     * refreshLocalData sets it back to false.
     */
    protected boolean needRefreshUI = false;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Timber.d("%s,onWindowFocusChanged. hasWindowFocus=%s,needRefreshUI=%s", this, hasWindowFocus, needRefreshUI);
        if (hasWindowFocus) {
            if (needRefreshUI) {
                resetData();
            }
        }
    }

    @Subscribe
    public void onContactRequestOpResultEvent(ContactRequestOpResultEvent event) {
        Timber.d("%s, ContactRequestOpResultEvent=%s", this, event);
        // A successful friend-request operation triggers a full reload so both the list and the
        // badge are rebuilt.
        if (event.isSuccess()) {
            resetData();
        }
    }


    //好友申请
    @Subscribe
    public void onContactRequestListResultEvent(ContactRequestListResultEvent event) {
        Timber.d("%s, ContactRequestListResultEvent=%s", this, event);
        // Only a first page holding at least one request updates the badge to the event's total
        // and reloads.
        if (event.getPageIndex() == 1 && event.getList().size() > 0) {
            contactLayoutAdapter.showContactRequestBadge(event.getTotal());
            resetData();
        }
    }

    @Subscribe
    public void onContactListResultEvent(ContactListResultEvent event) {
        // The load-more state is completed for every result, including errors; the list is reread
        // from the cache only when the server returned at least one contact.
        contactLvList.onLoadMoreComplete(true, true);
        if (event.getException() == null) {
            if (event.getList() != null && event.getList().size() != 0) {
                Timber.d("%s, 从服务器返回event.getList().size()=%s", this, event.getList().size());
                refreshLocalData();
            }
        } else {
            Timber.d("%s, error %s", this, event.getMessage());
        }
    }

    @Subscribe
    public void onAccountAutoLoginResultEvent(AccountAutoLoginResultEvent event) {
        Timber.d("%s, AccountAutoLoginResultEvent=%s", this, event);
        if (event.success()) {
            needRefreshUI = true;
        }
    }

    private void showContactRequestBadge() {
        int total = personService.findCurrentPerson().getTotalFriendRequest();
        contactLayoutAdapter.showContactRequestBadge(total);
    }

    /**
     * Shortcut rows open their activity with a Bundle: for a student on the classmates or teachers
     * row it passes the student's user and classroom IDs, or opens SelectMethodActivity when no
     * student is known or it has no bound class. A teacher whose archive code is 60601 is stopped
     * with a toast on every row except new friends, group chats and class groups. Any other item
     * is taken as a contact and opens its friend's person page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击联系人进入个人信息页面
        Object obj = contactLayoutAdapter.getItem(position - 1);
        if (obj == null) {

        } else if (obj instanceof ListOpItemModel) {
            ListOpItemModel model = (ListOpItemModel) obj;
            Bundle bundle = new Bundle();
            if (GlobalVars.isStudent && (op_myclassmates.equals(model.getName()) || op_myteachers.equals(model.getName()))) {
                if (student == null || !student.hasBindClass()) {
                    startMyActivity(SelectMethodActivity.class, bundle);
                    return;
                } else {
                    bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, student.getUserId());
                    Timber.d("%s, 学生特殊处理=============%s", this, student.getClassRoomId() + "");
                    bundle.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, student.getClassRoomId());
                }
            } else if (GlobalVars.isTeacher && code == 60601) {
                //未加入班级的老师只能使用新朋友、群聊和班级群入口
                if (!model.getName().equals(op_newFriends) && !model.getName().equals(op_myGroupChats) && !model.getName().equals(op_classGroups)) {
                    toast("您还没有班级哦，请创建或加入班级");
                    return;
                }
            }

            // Rows built with a second class pass its name as the targetClass extra; the
            // class-teachers target also sets the showTeacher flag.
            if (model.getTargetClass() != null) {
                bundle.putString(ActivityCodeFlags.INTENT_PARAM_targetClass, model.getTargetClass().getName());

                if (model.getTargetClass().equals(ClassTeacherActivity.class)) {
                    bundle.putBoolean(ActivityCodeFlags.INTENT_PARAM_showTeacher, true);
                }
            }
            if (model.getActivityClass().equals(PersonPickerChatGroupSelectActivity.class)) {
                //从通讯录里发起的
                FlashBucket.instance.put("from", 1);
            }
            startMyActivity(model.getActivityClass(), bundle);
        } else {
            TSContact contact = (TSContact) obj;
            toPersonInfoActivity(contact.getFriendId());
        }
    }

    @Subscribe
    public void onLayoutTabItemSelectedEvent(LayoutTabItemSelectedEvent event) {
        // Only tag 1 is handled; both tab events fetch from the server starting at the current
        // maxid without clearing the list first.
        if (event.getTagId() == 1) {
            onRefresh();
        }
    }

    @Subscribe
    public void onTabDataRefreshEvent(TabDataRefreshEvent event) {
        if (event.getTagId() == 1) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }
}
