/*
 * Carries one page of TSHomeworkMember entries and the page number, or an error. The error
 * constructors leave the list null and both total and page at 0.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkMember;

import java.util.List;

/**
 * @description 学生作业列表返回事件
 **/
public class StudentHomeworkListResultEvent extends AppBaseEvent {

    private int total;
    private int page;
    private List<TSHomeworkMember> list = null;


    public StudentHomeworkListResultEvent(ApiError error) {
        super(error);
    }

    public StudentHomeworkListResultEvent(Exception error) {
        super(error);
    }

    /**
     * total is list.size(), so it counts only this page: 20 members on page 3 give total 20. A
     * null list throws before any field is set.
     */
    public StudentHomeworkListResultEvent(List<TSHomeworkMember> list,int page) {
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

    public List<TSHomeworkMember> getList() {
        return list;
    }

}
