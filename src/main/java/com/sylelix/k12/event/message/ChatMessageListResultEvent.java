/*
 * The result constructor fixes page, the messages and latest, and latest tells listeners where the
 * list goes. The error constructors leave list null, page 0 and latest false, so an error event
 * looks like a history page unless the error is checked first.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMessage;

import java.util.List;

/**
 * Messages of the open chat: latest ones (appended) or a page of history (prepended).
 */
public class ChatMessageListResultEvent extends AppBaseEvent {
    private int page;
    private List<TSChatMessage> list;
    private boolean latest;

    public ChatMessageListResultEvent(int page, List<TSChatMessage> list, boolean latest) {
        super();
        this.page = page;
        this.list = list;
        this.latest = latest;
    }

    public ChatMessageListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatMessageListResultEvent(Exception exception) {
        super(exception);
    }

    public int getPage() {
        return page;
    }

    public List<TSChatMessage> getList() {
        return list;
    }

    public boolean isLatest() {
        return latest;
    }
}
