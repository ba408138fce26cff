/*
 * Screen for creating a group from a title and a remark. On create it requests the current user's
 * teacher record, which arrives later through an Otto event. When the header's right item is
 * clicked, the presenter validates the fields, the teacher's school and id are added if they have
 * arrived, and the group service is called. The add result comes back as an event; on success the
 * presenter's group is cleared and the member screen opens for the new group id.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.contact.presenter.GroupPresenter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 创建群组
 */
public class GroupCreateActivity extends BaseActivity implements
        LayoutNavEditHeader.OnNavHeaderEditItemClickListener {
    /**
     * These services and the presenter are set by injectGraph through the members injector.
     */
    @Inject
    GroupPresenter groupPresenter;

    @Inject
    TSGroupService groupService;

    @Inject
    TSTeacherService teacherService;

    @InjectView(R.id.groupCreateEtTitle)
    EditText groupCreateEtTitle;
    @InjectView(R.id.groupCreateEtRemark)
    EditText groupCreateEtRemark;
    @InjectView(R.id.contactGroupAddHeaderEdit)
    LayoutNavEditHeader contactGroupAddHeaderEdit;

    /**
     * Stays null until onTeacherListResultEvent delivers a usable result.
     */
    TSTeacher teacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        // Runs after setContentView because it uses the header view from that layout.
        initDatas();
    }



    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initDatas() {
        contactGroupAddHeaderEdit.setHeaderEditItemClickListener(this);
        // The return value is not used; the teacher is taken from TeacherListResultEvent.
        teacherService.findByUserId(appSession.get().getUserId());
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event) {
        // Only the first teacher is kept, and only when there is no exception and the list is
        // non-empty; otherwise teacher keeps its earlier value.
        if (event.getException() == null && event.getList() != null && event.getList() != null && event.getList().size() != 0) {
            teacher = event.getList().get(0);
            Timber.d("%s, 获取到Teacher信息=%s", this, teacher);
        }
    }

    @Subscribe
    public void onGroupAddResultEvent(GroupAddResultEvent event) {
        Timber.d("%s, GroupAddResultEvent=%s", this, event);
        if (event.getException() == null && event.isSuccess()) {
            toastLoadSuccess();
            toast("创建小组成功");

            // Clearing the presenter's group makes the next getGroup() build a new TSGroup instead
            // of reusing the saved one.
            groupPresenter.setGroup(null);

            TSGroup group = event.getGroup();
            //跳转到添加成员
            Intent intent = new Intent(this, GroupMemberActivity.class);
            // The flag and the group id tell GroupMemberActivity to add members to the group just
            // created.
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_toAddMember, true);
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_groupId, group.getId());
            startActivity(intent);
            finish();
        } else {
            // Covers both an exception and a response where isSuccess() is false.
            toastLoadError();
            toast("小组添加失败,请检查网络");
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
        BasePresenter.FormValidationResult result = groupPresenter.submitForm(title, remark);
        if (result.isError()) {
            toast(result.getMsg());
        } else {
            toastLoad("正在保存...");
            // If the teacher event has not arrived yet, the group is sent without school and
            // teacher ids.
            if(teacher != null) {
                groupPresenter.getGroup().setSchoolId(teacher.getSchoolId());
                groupPresenter.getGroup().setTeacherId(teacher.getId());
            }
            // The result arrives through onGroupAddResultEvent.
            groupService.add(groupPresenter.getGroup());
        }
    }
}
