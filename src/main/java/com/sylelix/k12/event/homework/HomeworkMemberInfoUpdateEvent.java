/*
 * Announces an update to a homework member record, carrying two ids and a success flag, or an
 * error. Equality uses only id, and toString prints id and success but not homeworkMemberId.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业班级数据更新事件
 **/
public class HomeworkMemberInfoUpdateEvent extends AppBaseEvent {

    /**
     * This is the key for equals; homeworkMemberId plays no part there.
     */
    private long id;
    private long homeworkMemberId;

    private boolean success;

    public HomeworkMemberInfoUpdateEvent(long id, long homeworkMemberId, boolean success) {
        this.success = success;
        this.id = id;
        this.homeworkMemberId = homeworkMemberId;
    }

    public HomeworkMemberInfoUpdateEvent(ApiError error) {
        super(error);
    }

    public HomeworkMemberInfoUpdateEvent(Exception error) {
        super(error);
    }

    public boolean isSuccess() {
        return success;
    }

    public long getId(){ return this.id; };
    public long getHomeworkMemberId(){ return this.homeworkMemberId; };

    /**
     * Two events with id 3 compare equal even if their homeworkMemberId values are 5 and 9 or
     * their success flags differ. Error-built events all have id 0 and equal one another.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (null != o && o instanceof HomeworkMemberInfoUpdateEvent) {
            HomeworkMemberInfoUpdateEvent event = (HomeworkMemberInfoUpdateEvent) o;
            result = (this.getId() == event.getId());
        }

        return result;
    }

    @Override
    public String toString() {
        return "HomeworkMemberInfoUpdateEvent{" +
                "id=" + id +
                ", success=" + success +
                "} " + super.toString();
    }
}
