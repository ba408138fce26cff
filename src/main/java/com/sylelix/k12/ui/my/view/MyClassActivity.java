/*
 * Shows the teacher's class courses in a list with a school-name header row, and switches to an
 * empty view with an add button when nothing is listed. Loading is asynchronous: refreshDatas asks
 * the classroom service for the current user's classes, and the answer arrives later on the event
 * bus as a ClassRoomListResultEvent. Add, update and quit results that succeed each trigger
 * another refresh. The header's school comes from the first listed course, or is fetched by id
 * when that course carries none, and its id is passed on when adding a class. Intents flagged as
 * direct invitations, on create or as a new intent, open the class detail screen at once.
 */
package com.sylelix.k12.ui.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.school.SchoolInfoResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.my.presenter.MyClassListAdapter;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MyClassActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @Inject
    TSClassRoomService classRoomService;
    @InjectView(R.id.myclass_lv)
    ListView myClassListView;
    @InjectView(R.id.myclass_lv_emptyview)
    EmptyView myClassLvEmptyView;
    @Inject
    TSSchoolService schoolService;
    /**
     * Added as list position 0, so every adapter index is one less than its list position.
     */
    LayoutMyClassHeader layoutMyClassHeader;
    private MyClassListAdapter myClassListAdapter;
    /**
     * Set once from a result. While it stays null, each non-empty list result tries again.
     */
    private TSSchool school;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclass);

        this.layoutMyClassHeader = new LayoutMyClassHeader(this);
        this.myClassListAdapter = new MyClassListAdapter(this);
        myClassListView.addHeaderView(layoutMyClassHeader);
        myClassListView.setAdapter(myClassListAdapter);
        myClassListView.setOnItemClickListener(this);
        initEmptyView();
        // 刷新数据
        refreshDatas();
        //检查是否直接进入邀请
        checkInviteDirect(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkInviteDirect(intent);
    }

    private void checkInviteDirect(Intent intent) {
        // A missing extra reads as false, so ordinary launches stay on the list.
        boolean isInviteDirect = intent.getBooleanExtra(ActivityCodeFlags.INTENT_PARAM_IS_INVITE_DIRECT, false);
        if (isInviteDirect) {
            // The whole extras bundle is handed to startMyActivity, not only the invite flag.
            startMyActivity(MyClassInfoActivity.class, intent.getExtras());
        }
    }

    private void initEmptyView() {
        myClassLvEmptyView.setValues(R.drawable.img_myclass_mark,
                R.string.emptyview_class_title, R.string.emptyview_class_btn);
        // The empty view's button reuses the header's right-button action, so both open the
        // add-class flow with the same school id.
        myClassLvEmptyView.setBtnOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //addClassRoom
                onHeaderRightItemClick(v);
            }
        });
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onClassRoomInfoUpdateEvent(ClassRoomInfoUpdateEvent event) {
        Timber.d("%s, ClassRoomInfoUpdateEvent=%s", this, event);
        if (event.isSuccess()) {
            refreshDatas();
        }
    }

    @Subscribe
    public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
        Timber.d("%s, ClassRoomAddResultEvent=%s", this, event);
        if (event.isSuccess()) {
            refreshDatas();
        }
    }

    private void refreshDatas() {
        // Nothing is returned here. The list arrives later through onClassRoomListResultEvent.
        classRoomService.findByTeacher(appSession.get().getUserId());
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
        Timber.d("%s, ClassRoomListResultEvent=%s", this, event);
        // An error result skips everything below, including the visibility switch, so the screen
        // keeps whatever it showed before.
        if (!event.hasError()) {
            List<TSClassCourse> list = event.getList();
            if (list != null) {
                // When isFromRealm is true the list goes to setList, otherwise to addList. How
                // each call treats rows already shown is up to MyClassListAdapter.
                if (event.isFromRealm()) {
                    myClassListAdapter.setList(list);
                } else {
                    myClassListAdapter.addList(list);
                }
                // Only the first course is consulted. For example, results [A, B] where A has no
                // school cause one findBySchoolId with A's school id, and the answer comes back
                // through onSchoolInfoResultEvent.
                if (list.size() > 0 && school == null) {
                    TSClassCourse classCourse = list.get(0);
                    if (classCourse.getSchool() != null) {
                        school = classCourse.getSchool();
                        renderSchool();
                    }//学校为空时按ID查询
                    else {
                        schoolService.findBySchoolId(list.get(0).getSchoolId());
                    }
                }
            }

            //无数据
            if (myClassListAdapter.getCount() <= 0) {
                myClassLvEmptyView.setVisibility(View.VISIBLE);
                myClassListView.setVisibility(View.GONE);
            } else {
                myClassLvEmptyView.setVisibility(View.GONE);
                myClassListView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Subscribe
    public void onSchoolInfoResultEvent(SchoolInfoResultEvent event) {
        // An exception or a missing school shows a network toast and leaves school unchanged. If
        // school is still null, the next non-empty list result looks it up again.
        if (event.getException() == null && event.getSchool() != null) {
            school = event.getSchool();
            renderSchool();
        } else {
            toast("查找学校信息失败，请检查网络");
        }
    }

    @Subscribe
    public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
        if (event.isSuccess()) {
            refreshDatas();
        }
    }

    private void renderSchool() {
        if (school != null) {
            layoutMyClassHeader.setTitle(school.getName());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the header. Other taps shift by one, e.g. tapping position 3 opens adapter
        // item 2.
        if (position != 0) {
            TSClassCourse classCourse = (TSClassCourse) myClassListAdapter
                    .getItem(position - 1);
            // The course is passed through flashBucket under KEY_CLASS_COURSE. MyClassInfoActivity
            // reads it in onCreate and finishes when it is absent.
            flashBucket.put(MyClassInfoActivity.KEY_CLASS_COURSE, classCourse);
            startMyActivity(MyClassInfoActivity.class);
        }
    }

    @Override
    public void onHeaderLeftItemClick(View v) {
        backToHomeMe();
        finish();
    }

    @Override
    public void onHeaderRightItemClick(View v) {

        // -1 is sent when no school has been loaded yet.
        int schoolId = -1;
        if (this.school != null) {
            schoolId = this.school.getId();
        }
        //新增班级
        Intent intent = new Intent(this, SelectMethodActivity.class);
        intent.putExtra(ActivityCodeFlags.INTENT_PARAM_schoolId, schoolId);
        startActivity(intent);
    }

}
