/*
 * Holds one family record built from the protobuf message PFamily, through parseFrom for raw bytes
 * or createFrom for a decoded message. TSFamilyMapper stores the id fields, count and timestamps
 * as columns. The mother and father objects are filled only from the message and are not written
 * to the table.
 */
package com.sylelix.k12.model.society;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.protobuf.society.PFamily;

import timber.log.Timber;

public class TSFamily {

    private long id;
    private long motherId;
    private long fatherId;
    private int totalMember;
    private long createAt;
    private long chatId;

    private long createUserId;
    private long contactUserId;

    /**
     * Set only when the message carries them; the table keeps just motherId and fatherId.
     */
    private TSPerson mother;
    private TSPerson father;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMotherId() {
        return motherId;
    }

    public void setMotherId(long motherId) {
        this.motherId = motherId;
    }

    public long getFatherId() {
        return fatherId;
    }

    public void setFatherId(long fatherId) {
        this.fatherId = fatherId;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(long contactUserId) {
        this.contactUserId = contactUserId;
    }


    public void setMother(TSPerson mother) {
        this.mother = mother;
    }

    public void setFather(TSPerson father) {
        this.father = father;
    }

    /**
     * Logs the error and returns null when the bytes cannot be decoded as a PFamily, so callers
     * must check the result.
     */
    public static TSFamily parseFrom(ByteString byteString) {
        TSFamily group = null;
        try {
            PFamily pobj = PFamily.parseFrom(byteString);
            group = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }
        return group;
    }

    /**
     * Copies the ids, member count and timestamps field by field, then the nested persons when
     * present.
     */
    public static TSFamily createFrom(PFamily pbobj) {
        TSFamily item = new TSFamily();

        item.setId(pbobj.getId());
        item.setMotherId(pbobj.getMotherId());
        item.setFatherId(pbobj.getFatherId());
        item.setTotalMember(pbobj.getTotalMember());
        item.setCreateAt(pbobj.getCreateAt());

        item.setCreateUserId(pbobj.getCreateUserId());
        item.setContactUserId(pbobj.getContactUserId());

        // Each parent is checked on its own, so a message with only a mother yields a null father.
        if (pbobj.hasMother()) {
            item.setMother(TSPerson.createFrom(pbobj.getMother()));
        }
        if (pbobj.hasFather()) {
            item.setFather(TSPerson.createFrom(pbobj.getFather()));
        }

        return item;
    }
}
