/*
 * Plain holder for a comment on a post, with getters and setters and no parsing of its own.
 */
package com.sylelix.k12.model.community;

import com.sylelix.k12.model.society.TSPerson;

import java.util.Date;

/**
 * A comment on a post; user is its author, filled by TSPostCommentMapper.wrapRef.
 */
public class TSPostComment {

    private long id;
    private long postId;
    /**
     * Kept apart from user: setting one never updates the other, so a maintainer changing the
     * author must set both.
     */
    private long userId;
    private String body;
    private String fileIds;
    /**
     * The Date passed to setCreateAt is stored by reference, not copied.
     */
    private Date createAt;
    /**
     * Null until setUser is called, so readers of getUser must handle null.
     */
    private TSPerson user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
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

    public TSPerson getUser() {
        return user;
    }

    public void setUser(TSPerson user) {
        this.user = user;
    }
}
