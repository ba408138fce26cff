/*
 * Holds one contact request as a plain object built from the protobuf message PContactRequest,
 * either from raw bytes through parseFrom or from an already decoded message through createFrom.
 * parseFrom decodes and then delegates to createFrom, so both paths fill the same fields.
 * TSContactRequestMapper stores the scalar fields in its own table. It saves and loads the nested
 * person through TSPersonMapper.
 */
package com.sylelix.k12.model.society;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.protobuf.society.PContactRequest;

import timber.log.Timber;

public class TSContactRequest {
    private long id;
    private long userId;
    private long friendId;
    private long addDate;
    private int confirmed;
    private String remark;
    private int kindId;
    private long updateDate;

    /**
     * Not a table column; filled from the message in createFrom, or by
     * TSContactRequestMapper.wrapRefPerson, which looks it up by userId.
     */
    private TSPerson person;

    public static final String MODE_VIEW="view";
    public static final String MODE_SCAN="scan";
    public static final String MODE_CALL="call";


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }


    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }


    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }


    /**
     * Returns null instead of throwing when the bytes are not a valid PContactRequest; the
     * exception is only logged, so callers must check for null.
     */
    public static TSContactRequest parseFrom(ByteString byteString)  {
        TSContactRequest item=null;
        try {
            PContactRequest pobj = PContactRequest.parseFrom(byteString);
            item=createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }
        return item;
    }

    /**
     * Copies each scalar field one to one; the argument is not null-checked, so a null message
     * fails on the first getter.
     */
    public static TSContactRequest createFrom(PContactRequest pbobj) {
        TSContactRequest item = new TSContactRequest();
        item.setId(pbobj.getId());
        item.setUserId(pbobj.getUserId());
        item.setFriendId(pbobj.getFriendId());
        item.setAddDate(pbobj.getAddDate());
        item.setConfirmed(pbobj.getConfirmed());
        item.setRemark(pbobj.getRemark());
        item.setKindId(pbobj.getKindId());
        item.setUpdateDate(pbobj.getUpdateDate());

        // Message getters return a default instance for an unset sub-message, so this check keeps
        // person null rather than an empty TSPerson when none was sent.
        if (pbobj.hasPerson()){
            item.setPerson(TSPerson.createFrom(pbobj.getPerson()));
        }

        return item;
    }

    @Override
    public String toString() {
        return "TSContactRequest{" +
                "addDate=" + addDate +
                ", id=" + id +
                ", userId=" + userId +
                ", friendId=" + friendId +
                ", confirmed=" + confirmed +
                ", remark='" + remark + '\'' +
                ", kindId=" + kindId +
                ", updateDate=" + updateDate +
                ", person=" + person +
                '}';
    }
}
