/*
 * Holds a contact entry linking a user to a friend, with an add date, order number, remark and an
 * optional TSPerson for the friend. It is built from the protobuf PContact message by createFrom,
 * or from raw bytes by parseFrom, and is stored by TSContactMapper. As a
 * DataIndexBuilder.DataIndex it supplies its person's chsCode as the key used for indexing.
 */
package com.sylelix.k12.model.society;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.protobuf.society.PContact;

import timber.log.Timber;

public class TSContact implements DataIndexBuilder.DataIndex{
    private long id;
    private long userId;
    private long friendId;
    private long addDate;
    private int orderNo;
    private String remark;
    private TSPerson person;

    public long getId() {
        return this.id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long value) {
        this.userId = value;
    }

    public long getFriendId() {
        return this.friendId;
    }

    public void setFriendId(long value) {
        this.friendId = value;
    }

    public long getAddDate() {
        return this.addDate;
    }

    public void setAddDate(long value) {
        this.addDate = value;
    }

    public int getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(int value) {
        this.orderNo = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public TSPerson getPerson() {
        return this.person;
    }

    public void setPerson(TSPerson value) {
        this.person = value;
    }

    /**
     * Returns null after logging when the bytes are not a valid PContact, so callers must check
     * the result.
     */
    public static TSContact parseFrom(ByteString byteString)  {
        TSContact obj = null;
        try {
            PContact pobj=PContact.parseFrom(byteString);
            obj= TSContact.createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }
        return obj;
    }
    public static TSContact createFrom(PContact pbobj){
        TSContact obj=new TSContact();
        obj.setId(pbobj.getId());
        obj.setUserId(pbobj.getUserId());
        obj.setFriendId(pbobj.getFriendId());
        obj.setAddDate(pbobj.getAddDate());
        obj.setOrderNo(pbobj.getOrderNo());
        obj.setRemark(pbobj.getRemark());
        // The person stays null when the message has none, which getDataIndexKeyValue depends on.
        if(pbobj.hasPerson()){
            TSPerson person=TSPerson.createFrom(pbobj.getPerson());
            obj.setPerson(person);
        }
        return obj;

    }

    /**
     * Requires an attached person; without one this call throws NullPointerException.
     */
    @Override
    public String getDataIndexKeyValue() {
        return getPerson().getChsCode();
    }
}
