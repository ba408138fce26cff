/*
 * Holds the loaded chats and the page they belong to, or an ApiError or Exception with list null
 * and page 0. No constructor sets hasVisible; it stays false until setHasVisible is called after
 * the event is built.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;

import java.util.List;

/**
 * A page of homework-summary chats.
 */
public class ChatHomeworkSummeryListResultEvent extends AppBaseEvent {
    private List<TSChatMember> list;
    private int page;
    private boolean hasVisible;

    public ChatHomeworkSummeryListResultEvent(List<TSChatMember> list, int page) {
        super();
        this.list = list;
        this.page = page;
    }

    public ChatHomeworkSummeryListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatHomeworkSummeryListResultEvent(Exception exception) {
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
