/*
 * Carries one page of TSTopic entries with its page number, or an error. total is taken from the
 * list itself rather than passed in.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSTopic;

import java.util.List;

/**
 * @description 题库列表返回事件
 **/
public class HomeworkTopicListResultEvent extends AppBaseEvent {

    private int total;
    private int page;
    private List<TSTopic> list = null;


    public HomeworkTopicListResultEvent(ApiError error) {
        super(error);
    }

    public HomeworkTopicListResultEvent(Exception error) {
        super(error);
    }

    /**
     * list must be non-null because size() is read first. For example, 15 topics for page 2 give
     * total 15, which is the count on this page only.
     */
    public HomeworkTopicListResultEvent(List<TSTopic> list,int page) {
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

    public List<TSTopic> getList() {
        return list;
    }

}
