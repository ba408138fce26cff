/*
 * Reports the result of loading one student. The error constructors pass the failure to
 * AppBaseEvent and leave student null and fromRealm false, while the success constructor records
 * both the TSStudent and the fromRealm flag.
 */
package com.sylelix.k12.event.student;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSStudent;

public class StudentInfoResultEvent extends AppBaseEvent {
    private boolean fromRealm;
    private TSStudent student;

    public StudentInfoResultEvent(ApiError error) {
        super(error);
    }

    public StudentInfoResultEvent(Exception e) {
        super(e);
    }

    public StudentInfoResultEvent(boolean fromRealm, TSStudent student) {
        this.fromRealm = fromRealm;
        this.student = student;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public TSStudent getStudent() {
        return student;
    }

    @Override
    public String toString() {
        // The superclass's toString is appended after the closing brace, so its own description
        // follows this event's fields on the same line.
        return "StudentInfoResultEvent{" +
                "fromRealm=" + fromRealm +
                ", student=" + student +
                '}'+super.toString();
    }
}
