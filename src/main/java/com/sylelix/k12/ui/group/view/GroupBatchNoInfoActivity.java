package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.ui.Injector;

/**
 * A group of one batch (opened from the batch's group list, itself opened from the chat message
 * that announced the batch): the same page as GroupInfoActivity, on GroupPresenter's screen stack
 * with its list.
 */
public class GroupBatchNoInfoActivity extends GroupInfoActivity {

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }
}
