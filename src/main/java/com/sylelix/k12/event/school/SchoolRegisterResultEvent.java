/*
 * Reports a school registration result. Failures go to AppBaseEvent as an ApiError or Exception,
 * and a success carries the registered TSSchool.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSSchool;

public class SchoolRegisterResultEvent extends AppBaseEvent {
    private TSSchool school;

    public SchoolRegisterResultEvent(ApiError error) {
        super(error);
    }

    public SchoolRegisterResultEvent(Exception e) {
        super(e);
    }

    /**
     * Leaves school null; setSchool can fill it in later.
     */
    public SchoolRegisterResultEvent() {
    }

    public SchoolRegisterResultEvent(TSSchool school) {
        this.school = school;
    }

    public TSSchool getSchool() {
        return school;
    }

    public void setSchool(TSSchool school) {
        this.school = school;
    }
}
