/*
 * Holds a school record together with a fromRealm flag, and setters let a listener or producer
 * replace either value after construction.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSSchool;

public class SchoolInfoResultEvent extends AppBaseEvent {
    private boolean fromRealm;
    private TSSchool school;

    /**
     * This constructor leaves school null, so getSchool returns null until setSchool is called.
     */
    public SchoolInfoResultEvent(boolean fromRealm) {
        this.fromRealm = fromRealm;
    }

    public SchoolInfoResultEvent(boolean fromRealm, TSSchool school) {
        this.fromRealm = fromRealm;
        this.school = school;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public void setFromRealm(boolean fromRealm) {
        this.fromRealm = fromRealm;
    }

    public TSSchool getSchool() {
        return school;
    }

    public void setSchool(TSSchool school) {
        this.school = school;
    }
}
