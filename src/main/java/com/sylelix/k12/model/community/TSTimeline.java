/*
 * Holds one timeline entry decoded from a PTimeline protobuf message. The entry keeps the
 * message's ids and kinds as plain fields and its data payload as raw bytes in objectBytes.
 * parseFrom decodes a ByteString and hands the message to createFrom, which copies each field
 * across one by one. Everything else is plain getters and setters.
 */
package com.sylelix.k12.model.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.protobuf.community.PTimeline;

import timber.log.Timber;

public class TSTimeline {

    private long id;
    private long userId;
    private long objectId;
    private int objectKind;
    /**
     * Kept as the message's int value, with no date conversion.
     */
    private int createAt;
    private int opId;
    private long relObjectId;
    private int relObjectKind;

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

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getObjectKind() {
        return objectKind;
    }

    public void setObjectKind(int objectKind) {
        this.objectKind = objectKind;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public long getRelObjectId() {
        return relObjectId;
    }

    public void setRelObjectId(long relObjectId) {
        this.relObjectId = relObjectId;
    }

    public int getRelObjectKind() {
        return relObjectKind;
    }

    public void setRelObjectKind(int relObjectKind) {
        this.relObjectKind = relObjectKind;
    }

    /**
     * Holds the message's data bytes undecoded. Nothing in this class parses them.
     */
    private ByteString objectBytes;

    public void setObjectBytes(ByteString objectBytes) {
        this.objectBytes = objectBytes;
    }

    public ByteString getObjectBytes() {
        return objectBytes;
    }

    /**
     * Returns null after logging when the bytes are not a valid PTimeline, so callers must check
     * the result before use.
     */
    public static TSTimeline parseFrom(ByteString byteString)
    {
        TSTimeline ret = null;
        try {
            PTimeline pobj = PTimeline.parseFrom(byteString);
            ret = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSTimeline parse Error");
            return null;
        }
        return ret;
    }

    public static TSTimeline createFrom(PTimeline pbobj)
    {
        // A new object is built on every call, so separate messages never share an instance.
        TSTimeline ret = new TSTimeline();
        ret.setId(pbobj.getId());
        ret.setUserId(pbobj.getUserId());
        ret.setObjectId(pbobj.getObjectId());
        ret.setObjectKind(pbobj.getObjectKind());

        ret.setCreateAt(pbobj.getCreateAt());
        ret.setOpId(pbobj.getOpId());
        ret.setRelObjectId(pbobj.getRelObjectId());
        ret.setRelObjectKind(pbobj.getRelObjectKind());

        // The payload is stored as the same ByteString the message returns, alongside the copied
        // ids.
        ret.setObjectBytes(pbobj.getData());
        return ret;
    }

}
