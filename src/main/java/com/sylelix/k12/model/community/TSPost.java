/*
 * Plain holder for a post's fields with getters and setters. Unlike the protobuf-backed models it
 * has no parseFrom or createFrom, so whatever builds a post fills every field through the setters.
 */
package com.sylelix.k12.model.community;

import java.util.Date;

/**
 * A post of a forum.
 */
public class TSPost {

    private long id;
    private String title;
    private long userId;
    private long forumId;
    /**
     * Kept as one string exactly as set; this class neither splits nor checks it.
     */
    private String fileIds;
    /**
     * The Date object passed to setCreateAt is stored by reference, not copied.
     */
    private Date createAt;
    /**
     * totalComment, totalView and totalPrize are stored counts that nothing in this class keeps in
     * step with the post's actual comments or views.
     */
    private int totalComment;
    private int totalView;
    private int totalPrize;
    /**
     * A boolean, while allowComment and ifHide are ints; the setters store any int as given, with
     * no range check.
     */
    private boolean allowPrize;
    private int allowComment;
    private int ifHide;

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public int getTotalView() {
        return totalView;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    public int getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(int totalPrize) {
        this.totalPrize = totalPrize;
    }

    public boolean isAllowPrize() {
        return allowPrize;
    }

    public void setAllowPrize(boolean allowPrize) {
        this.allowPrize = allowPrize;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getIfHide() {
        return ifHide;
    }

    public void setIfHide(int ifHide) {
        this.ifHide = ifHide;
    }
}
