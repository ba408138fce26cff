/*
 * Adds no behaviour of its own: each handler passes straight to GroupInfoActivity's version.
 * injectGraph injects this subclass, so the injector fills its fields as this type.
 */
package com.sylelix.k12.ui.group.view;

import com.squareup.otto.Subscribe;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupMemberDeleteEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.ui.Injector;

/**
 * A group of one batch (opened from the batch's group list, itself opened from the chat message
 * that announced the batch): the same page as GroupInfoActivity, on GroupPresenter's screen stack
 * with its list. The bus finds only a class's own @Subscribe methods, so the page's are declared
 * again here.
 */
public class GroupBatchNoInfoActivity extends GroupInfoActivity {

    @Override
    protected void injectGraph() {
        // Calls the overload for this class so that its own members injector runs, and that
        // injector fills the base activity's fields first.
        Injector.get().inject(this);
    }

    @Override
    @Subscribe
    public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
        super.onGroupMemberListResultEvent(event);
    }

    @Override
    @Subscribe
    public void onGroupMemberRemoveResultEvent(GroupMemberRemoveResultEvent event) {
        super.onGroupMemberRemoveResultEvent(event);
    }

    @Override
    @Subscribe
    public void onGroupMemberDeleteEvent(GroupMemberDeleteEvent event) {
        super.onGroupMemberDeleteEvent(event);
    }

    @Override
    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {
        super.onGroupInfoUpdateEvent(event);
    }

    @Override
    @Subscribe
    public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent event) {
        super.onGroupLeaderSetResultEvent(event);
    }
}
