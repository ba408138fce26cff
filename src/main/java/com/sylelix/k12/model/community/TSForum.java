/*
 * Plain holder for a forum's fields with getters and setters, and no parsing or checks of its own.
 */
package com.sylelix.k12.model.community;

import java.util.Date;

/**
 * A forum of the community.
 */
public class TSForum {

    private long id;
    private String title;
    private int typeId;
    private long unitId;
    /**
     * Date is mutable and the setter stores the caller's object itself, so changing that Date
     * later changes this forum's createAt; lastUpdateAt behaves the same way.
     */
    private Date createAt;
    /**
     * A stored count; nothing in this class updates it when posts are added.
     */
    private int totalPost;
    private Date lastUpdateAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(int totalPost) {
        this.totalPost = totalPost;
    }

    public Date getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(Date lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }
}
