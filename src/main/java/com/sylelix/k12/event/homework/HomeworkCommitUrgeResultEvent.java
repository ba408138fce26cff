/*
 * Reports the outcome of urging a homework submission as a boolean, or carries an error. isSuccess
 * returns the flag set by the boolean constructor.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 催交作业结果返回事件
 **/
public class HomeworkCommitUrgeResultEvent extends AppBaseEvent {
    /**
     * False whenever an error constructor built the event.
     */
    private boolean isSuccess;

    public HomeworkCommitUrgeResultEvent(boolean success) {
        isSuccess = success;
    }

    public HomeworkCommitUrgeResultEvent(ApiError error) {
        super(error);
    }

    public HomeworkCommitUrgeResultEvent(Exception error) {
        super(error);
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
