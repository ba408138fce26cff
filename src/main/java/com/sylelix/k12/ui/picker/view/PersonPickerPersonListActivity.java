/*
 * Shows one list of people to pick from, chosen by a type number read from launch arguments: class
 * members with or without parents, teachers, group members or chat members. onCreate reads the
 * arguments and title, creates the adapter for that type, fills it from the local cache and asks a
 * service for fresh data. Results arrive as Otto events whose handlers update the kept list, the
 * adapter and the letter side bar. A search shows a filtered temp list, and an empty search
 * restores the kept one. Picks live in the shared presenter: return and back discard them, finish
 * submits them.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.classroom.ClassMemberListResultEvent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.message.ChatMemberListResultEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;
import com.sylelix.k12.ui.picker.presenter.PersonPickChatMemberAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickGroupMemberAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickStudentAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickTeacherAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择器
 */
public class PersonPickerPersonListActivity extends BaseActivity implements SearchLayout.SearchToolBarListener {

    /**
     * Keys under which initData reads launch arguments from flashBucket. A launch without KEY_TYPE
     * leaves mType at -1, so initListView sets no adapter and nothing loads.
     */
    public static final String KEY_CLASS_ROOM = "personpick_class_room";
    public static final String KEY_STUDENT = "student";
    public static final String KEY_CHAT = "chat";
    public static final String KEY_TITLE = "title";
    public static final String KEY_GROUP = "group";
    public static final String KEY_TYPE = "type";
    public static final String KEY_RETURN_TITLE = "return_title";

    /**
     * Shared with the other picker screens. It tracks open screens through pushActivity and
     * popActivity, and it holds the temporary selection that the return and finish handlers clear
     * or submit.
     */
    @Inject
    PersonPickerPresenter personPickerPresenter;

    @InjectView(R.id.personpick_tv_person_return)
    TextView personpickTvPersonReturn;
    @InjectView(R.id.personpick_ll_person_return)
    LinearLayout personpickLlPersonReturn;
    @InjectView(R.id.personpick_tv_person_title)
    TextView personpickTvPersonTitle;
    @InjectView(R.id.personpick_tv_person_finish)
    TextView personpickTvPersonFinish;

    @InjectView(R.id.personpick_my_lv_datalist)
    LoadMoreListView personpickMyLvDatalist;
    @InjectView(R.id.personpick_my_side_bar)
    ListViewSideBarView personpickMySideBar;

    @InjectView(R.id.personpick_ll_search)
    SearchLayout personpickLlSearch;

    private TSClassRoom mTsClassRoom = null;
    private TSStudent mTsStudent = null;
    private TSChat mTsChat = null;

    /**
     * Id of the first cached class member, passed to findClassMembers. It stays 0 when the cache
     * is empty or holds one member.
     */
    private long maxId = 0L;

    private int mType = -1;//0,2: 班级成员（2 显示家长） 1：老师 3:组成员 4.会话成员

    @Inject
    TSClassRoomService classRoomService;
    @Inject
    TSTeacherService teacherService;
    @Inject
    TSGroupMemberService groupMemberService;
    @Inject
    TSChatMemberService chatMemberService;

    //----studnet
    private PersonPickStudentAdapter personPickPersonAdapter = null;
    /**
     * Each type keeps its full list so that a search can be undone. The temp list beside it holds
     * the filter result and is cleared and refilled on each search.
     */
    private List<TSClassMember> classMembers = new ArrayList<>();
    private List<TSClassMember> tempClassMembers = new ArrayList<>();
    //---teacher
    private PersonPickTeacherAdapter personPickTeacherAdapter = null;
    private List<TSClassCourse> classCourses = new ArrayList<>();
    private List<TSClassCourse> tempClassCourses = new ArrayList<>();
    //----group
    private PersonPickGroupMemberAdapter personPickGroupMemberAdapter = null;
    private List<TSGroupMember> groupMembers = new ArrayList<>();
    private List<TSGroupMember> tempGroupMembers = new ArrayList<>();
    //-----chat
    private PersonPickChatMemberAdapter personPickChatMemberAdapter = null;
    private List<TSChatMember> chatMembers = new ArrayList<>();
    private List<TSChatMember> tempChatMembers = new ArrayList<>();

    private String mTitle = null;
    private String mReturnTitle = null;
    private TSGroup mGroup = null;

    /**
     * The group cursor is the first cached member's id. The chat cursor is set the same way and is
     * also overwritten by the cursor each chat result event reports.
     */
    private long groupCursorId = 0;
    private long chatCursorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personpicker_person_list);
        personPickerPresenter.pushActivity(this);

        // initData must run before initView, because initListView branches on mType and its
        // loaders read the classroom, group and chat that initData sets.
        initData();

        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initView() {
        initListView();

        initSearchBar();

        initSideBar();
    }

    private void initSideBar() {
        personpickMySideBar.setTextView(null);
        personpickMySideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the adapter for the current type is ever created, so at most one branch
                // sets the position. A result of -1 means the letter has no section, and the list
                // stays where it is.
                int position = 0;
                if (personPickPersonAdapter != null) {
                    position = personPickPersonAdapter.scrollToSection(s);
                }
                if (personPickTeacherAdapter != null) {
                    position = personPickTeacherAdapter.scrollToSection(s);
                }
                if (personPickGroupMemberAdapter != null) {
                    position = personPickGroupMemberAdapter.scrollToSection(s);
                }
                if (personPickChatMemberAdapter != null) {
                    position = personPickChatMemberAdapter.scrollToSection(s);
                }
                if (-1 != position) {
                    personpickMyLvDatalist.setSelection(position);
                }
            }
        });
    }

    private void initSearchBar() {
        personpickLlSearch.setListener(this);
    }

    private void loadClassMate() {
        // Cached members are shown first, and the maxId taken from that cache is what the remote
        // query receives, so the cache read must come before findClassMembers.
        if (mTsClassRoom != null) {
            loadCacheClassMate();
            classRoomService.findClassMembers(mTsClassRoom, maxId);
        }
    }

    private void loadCacheClassMate() {
        classMembers = classRoomService.findClassMembersCached(mTsClassRoom.getId());
        if (classMembers != null && classMembers.size() > 0) {
            // Cached ids [42, 17, 9] give maxId 42. A single cached member [42] gives 0, the same
            // as an empty cache.
            maxId = classMembers.get(0).getId();
            if (classMembers.size() == 1) {
                maxId = 0;
            }
            personPickPersonAdapter.addData(classMembers, false);

            refreshSideBar();
        }
    }

    @Subscribe
    public void onClassMemberListResultEvent(ClassMemberListResultEvent event) {
        List<TSClassMember> classMembers = event.getList();
        if (classMembers != null && classMembers.size() > 0) {
            // A Realm-sourced list replaces both the kept list and the adapter contents. A remote
            // list is appended to the kept list, and the adapter's second argument is true only
            // when maxId is positive. A null or empty event list changes nothing, the side bar
            // included.
            if (event.isFromRealm()) {
                this.classMembers = classMembers;
                personPickPersonAdapter.addData(classMembers, false);
            } else {
                this.classMembers.addAll(classMembers);
                personPickPersonAdapter.addData(classMembers, maxId > 0);
            }

            refreshSideBar();
        }
    }

    private void loadTeacher() {
        // Both queries run when a classroom and a student are both set, and neither runs when both
        // are null.
        if (mTsClassRoom != null) {
            teacherService.findByClassRoomId(mTsClassRoom.getId());
        }
        if (mTsStudent != null) {
            teacherService.findByStudent(mTsStudent);
        }
    }

    private void loadGroupMemberCache() {
        // Replaces groupMembers with the cached list, which may be null. The cursor becomes the
        // first member's id, with no reset to 0 for a single member as in the class and chat
        // loaders.
        if (mGroup != null) {
            groupMembers = groupMemberService.findByGroupCached(mGroup.getId());
            if (groupMembers != null && groupMembers.size() > 0) {
                groupCursorId = groupMembers.get(0).getId();
                personPickGroupMemberAdapter.addData(groupMembers, false);
                refreshSideBar();
            }
        }
    }

    private void loadGroupMemberRemote() {
        // Runs only for type 3 and dereferences mGroup, so a type-3 launch needs KEY_GROUP.
        groupMemberService.findByGroup(mGroup.getId(), 1, groupCursorId);
    }

    @Subscribe
    public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
        // The event's own rows are not read. A successful result with a total above zero re-reads
        // the cache, which replaces the kept list and the adapter data. A failure or a zero total
        // leaves the screen as it was.
        if (event.getException() == null) {
            int total = event.getTotal();
            if (total > 0) {
                loadGroupMemberCache();
            }
        }
    }

    private void loadChatMemberCache() {
        if (mTsChat != null) {
            // Reads the cached members for this chat at the current cursor. The cursor then moves
            // to the first member's id: ids [30, 12] set it to 30, while a single member [30] sets
            // it back to 0.
            chatMembers = chatMemberService.findAllCached(mTsChat.getId(), chatCursorId);
            if (chatMembers != null && chatMembers.size() > 0) {
                chatCursorId = chatMembers.get(0).getId();
                if (chatMembers.size() == 1) {
                    chatCursorId = 0;
                }
                personPickChatMemberAdapter.addData(chatMembers, false);
                refreshSideBar();
            }
        }
    }

    private void loadChatMemberRemote() {
        chatMemberService.findAll(mTsChat.getId(), chatCursorId);
    }

    @Subscribe
    public void onChatMemberListResultEvent(ChatMemberListResultEvent event) {
        // The cursor is taken from the event before the error check, so a failed result still
        // moves it. A successful result with a total above zero then re-reads the cache with that
        // cursor.
        chatCursorId = event.getCursorId();

        if (event.getException() == null) {
            int total = event.getTotal();
            if (total > 0) {
                loadChatMemberCache();
            }
        }
    }

    @Subscribe
    public void onClassCourseListResultEvent(ClassCourseListResultEvent event) {
        List<TSClassCourse> classCourses = event.getList();
        if (classCourses != null && classCourses.size() > 0) {
            // This follows the class member handler: a Realm list replaces the kept list and the
            // adapter data, and a remote list is appended. Here the adapter's second argument is
            // chatCursorId > 0.
            if (event.isFromRealm()) {
                this.classCourses = classCourses;
                personPickTeacherAdapter.addData(classCourses, false);
            } else {
                this.classCourses.addAll(classCourses);
                personPickTeacherAdapter.addData(classCourses, chatCursorId > 0);
            }
            refreshSideBar();
        }
    }

    private void initListView() {
        // Types 0 and 2 share the student adapter and differ only in setShowParent. Any value
        // outside 0 to 4 leaves the list without an adapter. Each branch sets its adapter before
        // loading, since the loaders and event handlers call addData on it.
        if (mType != -1) {
            if (mType == 0 || mType == 2) {
                if (personPickPersonAdapter == null) {
                    personPickPersonAdapter = new PersonPickStudentAdapter(this);
                }
                if (mType == 0) {
                    personPickPersonAdapter.setShowParent(false);
                } else {
                    personPickPersonAdapter.setShowParent(true);
                }
                personpickMyLvDatalist.setAdapter(personPickPersonAdapter);
                loadClassMate();
            } else if (mType == 1) {
                if (personPickTeacherAdapter == null) {
                    personPickTeacherAdapter = new PersonPickTeacherAdapter(this);
                }
                personpickMyLvDatalist.setAdapter(personPickTeacherAdapter);
                loadTeacher();
            } else if (mType == 3) {
                if (personPickGroupMemberAdapter == null) {
                    personPickGroupMemberAdapter = new PersonPickGroupMemberAdapter(this);
                }
                personpickMyLvDatalist.setAdapter(personPickGroupMemberAdapter);
                loadGroupMemberCache();
                loadGroupMemberRemote();
            } else if (mType == 4) {
                if (personPickChatMemberAdapter == null) {
                    personPickChatMemberAdapter = new PersonPickChatMemberAdapter(this);
                }
                personpickMyLvDatalist.setAdapter(personPickChatMemberAdapter);
                loadChatMemberCache();
                loadChatMemberRemote();
            }
        }
    }

    private void initData() {
        // Every value has a default when absent: null for the objects and titles, and -1 for the
        // type. The title is refreshed once all of them are known.
        mTsClassRoom = flashBucket.get(KEY_CLASS_ROOM, null);
        mTsStudent = flashBucket.get(KEY_STUDENT, null);
        mTsChat = flashBucket.get(KEY_CHAT, null);
        mTitle = flashBucket.get(KEY_TITLE, null);
        mGroup = flashBucket.get(KEY_GROUP, null);
        mType = flashBucket.get(KEY_TYPE, -1);

        mReturnTitle = flashBucket.get(KEY_RETURN_TITLE, null);
        refreshTitle();
    }

    private void refreshTitle() {
        // Later setText calls overwrite earlier ones. The chat title wins, then for teachers and
        // parents the group title, then the classroom year name, else mTitle. Students see mTitle
        // unless a chat is set. The return label changes only when a return title was passed.
        if (GlobalVars.isStudent) {
            if (mTitle != null) {
                personpickTvPersonTitle.setText(mTitle);
            }
        } else if (GlobalVars.isTeacher || GlobalVars.isParent) {
            if (mTsClassRoom != null) {
                personpickTvPersonTitle.setText(String.format("%s", mTsClassRoom.getYearName()));
            } else {
                personpickTvPersonTitle.setText(mTitle);
            }

            if (mGroup != null) {
                personpickTvPersonTitle.setText(mGroup.getTitle());
            }
        }
        if (mTsChat != null) {
            personpickTvPersonTitle.setText(mTsChat.getTitle());
        }
        if (mReturnTitle != null) {
            personpickTvPersonReturn.setText(mReturnTitle);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters this screen from the presenter before the base teardown, pairing the
        // pushActivity in onCreate.
        personPickerPresenter.popActivity(this);
        super.onDestroy();
    }

    @OnClick(R.id.personpick_ll_person_return)
    public void onPersonpickLlPersonReturnClick() {
        // The temporary picks are dropped before leaving, so selections made here are not kept
        // when the user goes back.
        personPickerPresenter.clearTempSelectedPersonItems();
        finish();
    }

    @OnClick(R.id.personpick_tv_person_finish)
    public void onPersonPickTvFinishClick() {
        // The picks are committed, then every picker screen registered with the presenter is
        // closed and the result is posted. This screen finishes as well.
        personPickerPresenter.submitTempSelectedPersonItems();
        personPickerPresenter.popAllActivity();
        personPickerPresenter.postResult();
        finish();
    }

    @Override
    public void onSearchTextInputFinish(String condition) {
        // Null input only hides the keyboard. Empty input restores the kept list, but only while a
        // filter is showing. Any other text filters.
        hideKeyboard(this);
        if (condition != null) {
            if (condition.isEmpty()) {
                if (isFilterState) {
                    recoveryList();
                    isFilterState = false;
                }
            } else {
                filter(condition);
            }
        }
    }

    private void recoveryList() {
        // Shows the kept full list again and rebuilds the letters. Types 0 and 2 use the same list
        // and adapter.
        switch (mType) {
            case 0:
                personPickPersonAdapter.addData(classMembers, false);
                break;
            case 1:
                personPickTeacherAdapter.addData(classCourses, false);
                break;
            case 2:
                personPickPersonAdapter.addData(classMembers, false);
                break;
            case 3:
                personPickGroupMemberAdapter.addData(groupMembers, false);
                break;
            case 4:
                personPickChatMemberAdapter.addData(chatMembers, false);
                break;
        }
        refreshSideBar();
    }

    private void refreshSideBar() {
        // Letters come from the current adapter's keys, so this must run after each addData. The
        // side bar is hidden when there are no keys, including for an unknown type, where keys
        // stays null.
        List<String> keys = null;
        switch (mType) {
            case 0:
            case 2:
                keys = personPickPersonAdapter.getKeys();
                personpickMySideBar.setLetters(keys);
                break;
            case 1:
                keys = personPickTeacherAdapter.getKeys();
                personpickMySideBar.setLetters(keys);
                break;
            case 3:
                keys = personPickGroupMemberAdapter.getKeys();
                personpickMySideBar.setLetters(keys);
                break;
            case 4:
                keys = personPickChatMemberAdapter.getKeys();
                personpickMySideBar.setLetters(keys);
                break;
        }

        if (keys != null && keys.size() > 0) {
            personpickMySideBar.setVisibility(View.VISIBLE);
        } else {
            personpickMySideBar.setVisibility(View.GONE);
        }
    }

    private void filter(String filterTxt) {
        // Only the search text is lower-cased here; each filter lower-cases names and letter codes
        // itself, so matching ignores case. The flag is set even when the kept list is empty and
        // the filter did nothing.
        String condition = filterTxt.toLowerCase();
        switch (mType) {
            case 0:
            case 2:
                filterStudent(condition);
                break;
            case 1:
                filterTeacher(condition);
                break;
            case 3:
                filterGroupMember(condition);
                break;
            case 4:
                filterChatMember(condition);
                break;
        }
        isFilterState = true;
    }

    private void filterStudent(String filterTxt) {
        if (classMembers != null && classMembers.size() > 0) {
            if (tempClassMembers == null) {
                tempClassMembers = new ArrayList<>();
            } else {
                tempClassMembers.clear();
            }
            // A member matches when the lower-cased name or letter code contains the text, or when
            // the stored mobile equals the text passed through appSecurity.encrypt. The mobile
            // test needs the whole value, not a part. For example, "an" matches the names "Anna"
            // and "Dan".
            String abc = GlobalVars.appSecurity.encrypt(filterTxt);
            for (TSClassMember classMember : classMembers) {
                TSPerson person = classMember.getPerson();
                String name = person.getName().toLowerCase();
                String letter = person.getChsCode().toLowerCase();
                String mobile = person.getMobile();
                if (name.contains(filterTxt) || mobile.equals(abc) || letter.contains(filterTxt)) {
                    tempClassMembers.add(classMember);
                }
            }
            personPickPersonAdapter.addData(tempClassMembers, false);
            refreshSideBar();
            isFilterState = true;
        }
    }

    private void filterTeacher(String filterTxt) {
        // Uses the same matching as filterStudent, applied to each course's person.
        if (classCourses != null && classCourses.size() > 0) {
            if (tempClassCourses == null) {
                tempClassCourses = new ArrayList<>();
            } else {
                tempClassCourses.clear();
            }
            String abc = GlobalVars.appSecurity.encrypt(filterTxt);
            for (TSClassCourse classCourse : classCourses) {
                TSPerson person = classCourse.getPerson();
                String name = person.getName().toLowerCase();
                String letter = person.getChsCode().toLowerCase();
                String mobile = person.getMobile();
                if (name.contains(filterTxt) || mobile.equals(abc) || letter.contains(filterTxt)) {
                    tempClassCourses.add(classCourse);
                }
            }
            personPickTeacherAdapter.addData(tempClassCourses, false);
            refreshSideBar();
            isFilterState = true;
        }
    }

    private void filterGroupMember(String filterTxt) {
        // Uses the same matching, applied to each group member's student.
        if (groupMembers != null && groupMembers.size() > 0) {
            if (tempGroupMembers == null) {
                tempGroupMembers = new ArrayList<>();
            } else {
                tempGroupMembers.clear();
            }
            String abc = GlobalVars.appSecurity.encrypt(filterTxt);
            for (TSGroupMember groupMember : groupMembers) {
                TSPerson student = groupMember.getStudent();
                String name = student.getName().toLowerCase();
                String letter = student.getChsCode().toLowerCase();
                String mobile = student.getMobile();
                if (name.contains(filterTxt) || mobile.equals(abc) || letter.contains(filterTxt)) {
                    tempGroupMembers.add(groupMember);
                }
            }
            personPickGroupMemberAdapter.addData(tempGroupMembers, false);
            refreshSideBar();
            isFilterState = true;
        }
    }

    private void filterChatMember(String filterTxt) {
        // Uses the same matching, applied to each chat member's user.
        if (chatMembers != null && chatMembers.size() > 0) {
            if (tempChatMembers == null) {
                tempChatMembers = new ArrayList<>();
            } else {
                tempChatMembers.clear();
            }
            String abc = GlobalVars.appSecurity.encrypt(filterTxt);
            for (TSChatMember chatMember : chatMembers) {
                TSPerson user = chatMember.getUser();
                String name = user.getName().toLowerCase();
                String letter = user.getChsCode().toLowerCase();
                String mobile = user.getMobile();
                if (name.contains(filterTxt) || mobile.equals(abc) || letter.contains(filterTxt)) {
                    tempChatMembers.add(chatMember);
                }
            }
            personPickChatMemberAdapter.addData(tempChatMembers, false);
            refreshSideBar();
            isFilterState = true;
        }
    }

    /**
     * True while the adapter shows a filter result instead of the kept list. It is set by
     * filtering and cleared only when an empty search restores the list.
     */
    private boolean isFilterState = false;


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key discards temporary picks just as the return button does, and the base class
        // then handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            personPickerPresenter.clearTempSelectedPersonItems();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        hideKeyboard(this);
        clearCurrentFocus();
    }
}
