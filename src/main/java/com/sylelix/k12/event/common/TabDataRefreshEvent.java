/*
 * Carries only the tagId of the tab to reload, fixed at construction with no setter.
 */
package com.sylelix.k12.event.common;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * A home tab should reload its data.
 */
public class TabDataRefreshEvent extends AppBaseEvent {
    private int tagId;

    public TabDataRefreshEvent(int tagId) {
        super();
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }
}
