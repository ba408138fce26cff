/*
 * Opens the batch-number group screen. showBatchNoGroup stores the batch number, which getBatchNo
 * returns afterwards, and starts GroupsBatchNoActivity from the activity set through
 * setBaseActivity, passing the back-button title as an extra. setBaseActivity has to be called
 * before showBatchNoGroup, because the stored activity builds and starts the intent.
 */
package com.sylelix.k12.ui.group.presenter;

import android.content.Intent;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.group.view.GroupsBatchNoActivity;

public class GroupPresenter extends BasePresenter {

    private String noteStr = "";

    private TSGroupService groupService;

    private BaseActivity context;

    /**
     * Stays null until setBackTitle is called, and in that case the extra is put with a null
     * value.
     */
    private String backTitle = null;

    private int batchNo = 0;

    public GroupPresenter(TSGroupService groupService) {
        this.groupService = groupService;
        noteStr = "";
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.context = baseActivity;
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void setBackTitle(String title) {
        this.backTitle = title;
    }

    public synchronized void showBatchNoGroup(final int batchNo) {
        this.batchNo = batchNo;
        toGroupBatchNoActivity();
    }

    public int getBatchNo() {
        return batchNo;
    }

    private void toGroupBatchNoActivity() {
        Intent intent = new Intent();
        intent.putExtra(ActivityCodeFlags.INTENT_BTN_BACK_TITLE, backTitle);
        intent.setClass(context, GroupsBatchNoActivity.class);
        context.startActivity(intent);
    }
}
