/*
 * Reports the outcome of submitting a homework member's work, with the member id and a mode of ADD
 * or UPDATE, or carries an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业提交结果事件
 **/
public class HomeworkMemberSubmitResultEvent extends AppBaseEvent {

    // 操作结果
    private boolean success;
    private long id;
    /**
     * Expected to be ADD (0) or UPDATE (1), but any int is stored. An error-built event reads 0,
     * the same as ADD, so mode alone cannot tell an error from an add.
     */
    private int mode;
    public static final int ADD = 0;
    public static final int UPDATE = 1;

    public HomeworkMemberSubmitResultEvent(long homeworkMemberId,
                                           boolean success, int mode) {
        this.id = homeworkMemberId;
        this.success = success;
        this.mode = mode;
    }

    public HomeworkMemberSubmitResultEvent(ApiError error) {
        super(error);
    }

    public HomeworkMemberSubmitResultEvent(Exception error) {
        super(error);
    }

    public long getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getMode() {
        return mode;
    }

}
