/*
 * Holds a post's body apart from the TSPost record, matched to it by sharing its id.
 */
package com.sylelix.k12.model.community;

/**
 * The body of a post, stored under the post's id.
 */
public class TSPostContent {

    private long id;
    private String body;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
