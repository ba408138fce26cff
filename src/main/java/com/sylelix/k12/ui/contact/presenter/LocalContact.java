/*
 * Plain holder filled field by field. Phones are added one at a time into a list it owns and hands
 * out as is. The index key it gives DataIndexBuilder is the letter, so contacts group by whatever
 * letter was set, and a contact with no letter gives null.
 */
package com.sylelix.k12.ui.contact.presenter;

import com.ixvovik.sdk.DataIndexBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the phone book: its name, its mobile numbers and the pinyin letter it is indexed
 * by; checked while picked in a list.
 */
public class LocalContact implements DataIndexBuilder.DataIndex {
    private Integer contactId;
    private String name;
    private String letter;
    private boolean checked;
    /**
     * Starts empty and is never null; duplicates are kept as added.
     */
    private final List<String> phones = new ArrayList<String>();

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addPhone(String phone) {
        phones.add(phone);
    }

    public List<String> getPhones() {
        // Returns the live list, so callers that add to or clear it change this contact.
        return phones;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getDataIndexKeyValue() {
        return letter;
    }
}
