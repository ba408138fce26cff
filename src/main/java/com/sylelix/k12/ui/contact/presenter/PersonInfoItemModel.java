/*
 * Serializable holder for a single TSPerson, accessed through a plain getter and setter.
 */
package com.sylelix.k12.ui.contact.presenter;

import com.sylelix.k12.model.society.TSPerson;

import java.io.Serializable;

public class PersonInfoItemModel implements Serializable {
    private TSPerson person;

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

}
