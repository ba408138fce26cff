/*
 * Reports whether publishing homework succeeded and whether it was an ADD or an UPDATE, or carries
 * an error. The homework id is supplied separately through a setter.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业布置结果事件
 **/
public class HomeworkPublishResultEvent extends AppBaseEvent {
    private boolean success; // 操作是否成功标识
    private int mode;
    /**
     * No constructor sets this, so it reads 0 until setHomeworkId is called. Whoever builds the
     * event must call the setter before listeners read the id.
     */
    private long homeworkId;
    public static final int ADD = 0;
    public static final int UPDATE = 1;

    public HomeworkPublishResultEvent(boolean success, int mode) {
        this.success = success;
        this.mode = mode;
    }


    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public HomeworkPublishResultEvent(ApiError error) {
        super(error);
    }

    public HomeworkPublishResultEvent(Exception error) {
        super(error);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getMode() {
        return mode;
    }

}
