/*
 * Carries one page of TSHomework entries with the page number, or an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomework;

import java.util.List;

/**
 * @description 作业列表返回事件
 **/
public class TeacherHomeworkListResultEvent extends AppBaseEvent {

    private int total;
    private int page;
    /**
     * Null only when an error constructor built the event.
     */
    private List<TSHomework> list = null;


    public TeacherHomeworkListResultEvent(ApiError error) {
        super(error);
    }

    public TeacherHomeworkListResultEvent(Exception error) {
        super(error);
    }

    /**
     * Sets total from list.size() before storing the list, so a null list fails here. An empty
     * list gives total 0, and the page is kept as given.
     */
    public TeacherHomeworkListResultEvent(List<TSHomework> list,int page) {
        this.total = list.size();
        this.page = page;
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public List<TSHomework> getList() {
        return list;
    }

}
