/*
 * Holds a homework topic and builds it from a PTopic protobuf message. parseFrom decodes the bytes
 * and passes the result to createFrom, which copies all seven fields through the setters. A
 * decoding error is logged and turns into a null return, so callers must test the result before
 * use. Strings taken from the message are never null, since protobuf getters fall back to empty
 * strings.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import com.sylelix.k12.protobuf.school.PTopic;

import timber.log.Timber;

/**
 * A homework topic.
 */
public class TSTopic {

    private int id;
    /**
     * An int here, whereas TSPerson ids are longs; passing a person id to setUserId needs an
     * explicit narrowing cast.
     */
    private int userId;
    private String title;
    private String chsCode;
    /**
     * createDate and updateDate are raw longs copied from the message; nothing here converts or
     * orders them.
     */
    private long createDate;
    /**
     * Kept as the given string; this class neither checks nor splits it.
     */
    private String unionCode;
    private long updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChsCode() {
        return chsCode;
    }

    public void setChsCode(String chsCode) {
        this.chsCode = chsCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns either a fully copied topic or null; the exception never reaches the caller.
     */
    public static TSTopic parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PTopic; the error is only logged.
        TSTopic item = null;
        try {
            item = createFrom(PTopic.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSTopic parse Error");
        }
        return item;
    }

    /**
     * Every field of the class is set from the message, so none is left at its Java default.
     */
    public static TSTopic createFrom(PTopic pbobj) {
        TSTopic item = new TSTopic();
        item.setId(pbobj.getId());
        item.setUserId(pbobj.getUserId());
        item.setTitle(pbobj.getTitle());
        item.setChsCode(pbobj.getChsCode());
        item.setCreateDate(pbobj.getCreateDate());
        item.setUnionCode(pbobj.getUnionCode());
        item.setUpdateDate(pbobj.getUpdateDate());

        return item;
    }
}
