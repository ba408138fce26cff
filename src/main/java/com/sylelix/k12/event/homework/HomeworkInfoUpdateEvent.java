/*
 * Announces that one homework, identified by homeworkId, was updated, together with a success
 * flag, or carries an error. Equality rests on homeworkId alone, so two events for the same
 * homework compare equal whatever their success flags.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业信息更新事件
 **/
public class HomeworkInfoUpdateEvent extends AppBaseEvent {

    private long homeworkId;    // 作业id

    private boolean success;

    public HomeworkInfoUpdateEvent(long homeworkId, boolean success) {
        this.success = success;
        this.homeworkId = homeworkId;
    }

    public HomeworkInfoUpdateEvent(ApiError error) {
        super(error);
    }

    public HomeworkInfoUpdateEvent(Exception error) {
        super(error);
    }

    public boolean isSuccess() {
        return success;
    }

    public long getHomeworkId(){ return this.homeworkId; };

    /**
     * Two events with homeworkId 7 are equal even if one has success true and the other false.
     * Error-built events all keep homeworkId 0 and so equal one another.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (null != o && o instanceof HomeworkInfoUpdateEvent) {
            HomeworkInfoUpdateEvent event = (HomeworkInfoUpdateEvent) o;
            result = (this.getHomeworkId() == event.getHomeworkId());
        }

        return result;
    }

    @Override
    public String toString() {
        // Appends AppBaseEvent's own toString output after the closing brace.
        return "HomeworkInfoUpdateEvent{" +
                "homeworkId=" + homeworkId +
                ", success=" + success +
                "} " + super.toString();
    }
}
