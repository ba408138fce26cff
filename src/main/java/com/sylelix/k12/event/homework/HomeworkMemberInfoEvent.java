/*
 * Delivers one TSHomeworkMember plus an updated flag, or an error. The error constructors leave
 * the member null and updated false.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkMember;

/**
 * @description 获取作业班级数据事件
 **/
public class HomeworkMemberInfoEvent extends AppBaseEvent {

    private TSHomeworkMember homeworkMember;
    /**
     * setUpdated can change this after construction, unlike the member, which has no setter.
     */
    private boolean updated;

    public HomeworkMemberInfoEvent(TSHomeworkMember homeworkMember, boolean updated) {
        this.updated = updated;
        this.homeworkMember = homeworkMember;
    }

    public HomeworkMemberInfoEvent(ApiError error) {
        super(error);
    }

    public HomeworkMemberInfoEvent(Exception error) {
        super(error);
    }

    public TSHomeworkMember getHomeworkMember() {
        return homeworkMember;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
