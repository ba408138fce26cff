/*
 * Reports the result of updating a student, holding either an ApiError or Exception through
 * AppBaseEvent, or the updated TSStudent. The student stays null on the error paths.
 */
package com.sylelix.k12.event.student;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSStudent;

public class StudentInfoUpdateResultEvent extends AppBaseEvent {
    private TSStudent student;

    public StudentInfoUpdateResultEvent(ApiError error) {
        super(error);
    }

    public StudentInfoUpdateResultEvent(Exception e) {
        super(e);
    }

    public StudentInfoUpdateResultEvent(TSStudent student) {
        this.student = student;
    }

    public TSStudent getStudent() {
        return student;
    }

    @Override
    public String toString() {
        // The superclass's toString is appended after this event's own text.
        return "StudentInfoResultEvent{" +
                ", student=" + student +
                '}'+super.toString();
    }
}
