/*
 * The result constructor fixes list and page. Errors go to AppBaseEvent and leave list null and
 * page 0. hasVisible starts false and changes only through its setter.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;

import java.util.List;

/**
 * A page of the chat list; hasVisible tells whether any of it is shown.
 */
public class ChatListResultEvent extends AppBaseEvent {
    private List<TSChatMember> list;
    private int page;
    private boolean hasVisible;

    /**
     * The list reference is stored as passed, so later changes the sender makes to that list are
     * seen by listeners.
     */
    public ChatListResultEvent(List<TSChatMember> list, int page) {
        super();
        this.list = list;
        this.page = page;
    }

    public ChatListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatListResultEvent(Exception exception) {
        super(exception);
    }

    public List<TSChatMember> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public boolean isHasVisible() {
        return hasVisible;
    }

    public void setHasVisible(boolean hasVisible) {
        this.hasVisible = hasVisible;
    }
}
