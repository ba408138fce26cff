/*
 * Reports a school-year lookup, carrying either an ApiError or Exception on failure or the school
 * year string on success.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class SchoolYearResultEvent extends AppBaseEvent {
    private String schoolYear;

    public SchoolYearResultEvent(ApiError error) {
        super(error);
    }

    public SchoolYearResultEvent(Exception e) {
        super(e);
    }

    /**
     * Built this way, getSchoolYear returns null.
     */
    public SchoolYearResultEvent() {
    }

    public SchoolYearResultEvent(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getSchoolYear() {
        return schoolYear;
    }
}
