/*
 * Collects a group's title and remark, checks them through GroupCreatePresenter and saves the
 * group under the signed-in user's teacher record. onCreate requests that teacher record, which
 * arrives later as a TeacherListResultEvent. A save tapped before it arrives is refused, and the
 * request is sent again. A save sends groupService.add, and the GroupAddResultEvent decides
 * between closing and showing the error.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;

import javax.inject.Inject;

/**
 * A teacher creates one group: a name (required) and a remark. The group belongs to the teacher's
 * school; the screen closes once the group is saved, and the group list refreshes on the same
 * GroupAddResultEvent.
 */
public class GroupSingleCreateActivity extends BaseActivity implements
        LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

    @InjectView(R.id.groupCreateEtTitle)
    EditText groupCreateEtTitle;
    @InjectView(R.id.groupCreateEtRemark)
    EditText groupCreateEtRemark;
    @InjectView(R.id.contactGroupAddHeaderEdit)
    LayoutNavEditHeader contactGroupAddHeaderEdit;

    @Inject
    GroupCreatePresenter groupCreatePresenter;
    @Inject
    TSGroupService groupService;
    @Inject
    TSTeacherService teacherService;

    /**
     * Null until a teacher list arrives. Its school id and id are written into the new group.
     */
    private TSTeacher teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        contactGroupAddHeaderEdit.setHeaderEditItemClickListener(this);
        teacherService.findByUserId(appSession.get().getUserId());
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event) {
        if (event.getException() == null && event.getList() != null && event.getList().size() > 0) {
            // The first teacher in the list is taken. An error or an empty list leaves the field
            // as it was.
            teacher = event.getList().get(0);
        }
    }

    @Subscribe
    public void onGroupAddResultEvent(GroupAddResultEvent event) {
        // Reacts to any GroupAddResultEvent posted while the screen is subscribed. Success closes
        // the screen, while any failure shows both the generic error and the event's message.
        if (event.getException() == null && event.isSuccess()) {
            toastLoadSuccess();
            finish();
        } else {
            toastLoadError();
            toast(event.getMessage());
        }
    }

    @Override
    public void onHeaderEditLeftItemClick(View view) {
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View view) {
        String title = groupCreateEtTitle.getText().toString();
        String remark = groupCreateEtRemark.getText().toString();
        // The presenter validates the title and remark and builds the group. A failed check shows
        // its message, and nothing else happens.
        BasePresenter.FormValidationResult result = groupCreatePresenter.singleCreateForm(title, remark);
        if (result.isError()) {
            toast(result.getMsg());
            return;
        }
        TSGroup group = groupCreatePresenter.getGroup();
        // Without the teacher record the group cannot be tied to a school, so the tap fails and
        // the record is asked for again. The user must tap once more after it arrives.
        if (teacher == null) {
            toastLoadError();
            teacherService.findByUserId(appSession.get().getUserId());
            return;
        }
        group.setSchoolId(teacher.getSchoolId());
        group.setTeacherId(teacher.getId());
        toastLoad(getString(R.string.saving));
        groupService.add(group);
    }

    @Override
    protected void onDestroy() {
        groupCreatePresenter.reset();
        super.onDestroy();
    }
}
