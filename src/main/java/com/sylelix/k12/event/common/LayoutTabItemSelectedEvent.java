/*
 * Carries the selected tab's tagId, given at construction but still changeable through setTagId.
 */
package com.sylelix.k12.event.common;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * A home tab was selected.
 */
public class LayoutTabItemSelectedEvent extends AppBaseEvent {
    private int tagId;

    public LayoutTabItemSelectedEvent(int tagId) {
        super();
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
