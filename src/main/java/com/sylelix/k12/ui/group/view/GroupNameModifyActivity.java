/*
 * Lets the user rename a group on a screen with a text field and an edit header: the left item
 * cancels and the right item saves. initView fills the field with the title from the injected
 * GroupManagerPresenter and puts the cursor at its end. Saving rejects an empty name, closes
 * without saving when the name is unchanged, and otherwise sets the new title on the presenter's
 * group and passes it to TSGroupService.save. The screen closes only when an error-free
 * GroupInfoUpdateEvent arrives on the bus; an error shows messages and leaves the screen open.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class GroupNameModifyActivity extends BaseActivity implements
        LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

    // ========================== view define
    @InjectView(R.id.groupModifyEtName)
    EditText groupModifyEtName;
    @InjectView(R.id.groupNameModifyHeaderEdit)
    LayoutNavEditHeader groupNameModifyHeaderEdit;

    // ====================== service member define
    @Inject
    TSGroupService groupService;
    @Inject
    GroupManagerPresenter groupManagerPresenter;

    /**
     * Title shown on open; the save handler compares the edited text with it to skip unchanged
     * names.
     */
    private String oldTitle;

    // ===================== overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name_modify);

        initData();
        initView();

    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {

        if (event.hasError()) {
            toastLoadError();
            toast(event.getMessage());
        } else {
            finish();

        }
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    // ========================= methods define

    void initData() {

    }

    void initView() {
        groupNameModifyHeaderEdit.setHeaderEditItemClickListener(this);
        oldTitle = groupManagerPresenter.getTitle();

        // A null or empty title leaves the field blank.
        if (null != oldTitle && !oldTitle.isEmpty()) {
            groupModifyEtName.setText(oldTitle);
            groupModifyEtName.setSelection(oldTitle.length());
        }

    }

    @Override
    public void onHeaderEditLeftItemClick(View view) {
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View view) {

        String newTitle = groupModifyEtName.getText().toString();
        if (null == newTitle || newTitle.isEmpty()) {
            toast("请填写小组名称");
            return;
        }

        // 名称未改变，无需保存
        if (newTitle.equals(oldTitle)) {
            finish();
            return;
        }

        TSGroup group = groupManagerPresenter.getGroup();
        // The title is set on the object the presenter returns before the save result is known.
        group.setTitle(newTitle);

        // The loading toast covers the wait for GroupInfoUpdateEvent, which either closes the
        // screen or reports the error.
        toastLoad(getString(R.string.group_leader_set_toast_item));
        groupService.save(group);
    }

}
