/*
 * Reuses the group-name layout, swapping in its own title and hint, and prefills the box with the
 * presenter's current detail. Saving sets the remark on the presenter's group object, hands the
 * group to TSGroupService.save, then waits for the bus event. The left header button closes
 * without saving.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;

import javax.inject.Inject;

/**
 * Edits the remark of the group held by GroupManagerPresenter; the remark may be empty. The
 * screen closes once a GroupInfoUpdateEvent without an error arrives.
 */
public class GroupDetailModifyActivity extends BaseActivity implements
        LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

    @InjectView(R.id.groupModifyEtName)
    EditText groupModifyEtName;
    @InjectView(R.id.groupNameModifyHeaderEdit)
    LayoutNavEditHeader groupNameModifyHeaderEdit;

    @Inject
    GroupManagerPresenter groupManagerPresenter;
    @Inject
    TSGroupService groupService;

    /**
     * Detail shown when the screen opened; used to skip saving when nothing changed.
     */
    private String oldDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name_modify);
        groupNameModifyHeaderEdit.setTitle(getString(R.string.layout_label_group_detail_modify_title));
        groupNameModifyHeaderEdit.setHeaderEditItemClickListener(this);
        groupModifyEtName.setHint(R.string.layout_label_group_remark_hint);
        oldDetail = groupManagerPresenter.getDetail();
        if (oldDetail != null) {
            groupModifyEtName.setText(oldDetail);
            // Puts the cursor at the end of the prefilled text.
            groupModifyEtName.setSelection(oldDetail.length());
        }
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {
        // On error the screen stays open with the text kept, so the user can try again.
        if (event.hasError()) {
            toastLoadError();
            toast(event.getMessage());
        } else {
            finish();
        }
    }

    @Override
    public void onHeaderEditLeftItemClick(View view) {
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View view) {
        String newDetail = groupModifyEtName.getText().toString();
        // A null old detail compares as empty, so leaving an empty box untouched closes without
        // saving.
        if (newDetail.equals(oldDetail == null ? "" : oldDetail)) {
            finish();
            return;
        }
        TSGroup group = groupManagerPresenter.getGroup();
        // The group object is the presenter's own, so the new remark is visible to its other
        // readers at once.
        group.setRemark(newDetail);
        toastLoad(getString(R.string.saving));
        // No finish here: the screen closes from onGroupInfoUpdateEvent once the save succeeds.
        groupService.save(group);
    }
}
