/*
 * Delivers one TSHomework for viewing, or an error, along with an updated flag. The error
 * constructors leave the homework null and updated false.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomework;

/**
 * @description 作业信息查看事件
 **/
public class HomeworkInfoViewEvent extends AppBaseEvent {
    /**
     * 作业信息
     */
    private TSHomework homework;

    /**
     * setUpdated can change this, so its value may differ from the one given to the constructor.
     * The homework field has no setter.
     */
    private boolean updated;

    public HomeworkInfoViewEvent(TSHomework homework, boolean updated) {
        this.updated = updated;
        this.homework = homework;
    }

    public HomeworkInfoViewEvent(ApiError error) {
        super(error);
    }

    public HomeworkInfoViewEvent(Exception error) {
        super(error);
    }

    public TSHomework getHomework() {
        return homework;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
