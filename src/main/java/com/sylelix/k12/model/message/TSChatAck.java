/*
 * Holds a read acknowledgement of a chat message and builds it from a PChatAck protobuf message.
 * parseFrom decodes raw bytes and passes the message to createFrom, which copies all seven fields
 * through the setters. A decoding failure is logged and turned into a null return, so callers must
 * check for null.
 */
package com.sylelix.k12.model.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import com.sylelix.k12.protobuf.message.PChatAck;

import timber.log.Timber;

/**
 * The read acknowledgement of a chat message; ackAt and sendAt are seconds since
 * EpochTime.kEpochTime.
 */
public class TSChatAck {

    private long id;
    private long chatId;
    private long senderId;
    private long messageId;
    private long userId;
    /**
     * An int of seconds counts up to 2147483647, about 68 years after the epoch. For example, 3600
     * means one hour after it. sendAt has the same range.
     */
    private int ackAt;
    private int sendAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAckAt() {
        return ackAt;
    }

    public void setAckAt(int ackAt) {
        this.ackAt = ackAt;
    }

    public int getSendAt() {
        return sendAt;
    }

    public void setSendAt(int sendAt) {
        this.sendAt = sendAt;
    }

    /**
     * No partly filled object is ever returned: either createFrom runs on a fully parsed message
     * or the result is null.
     */
    public static TSChatAck parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PChatAck; the error is only logged.
        TSChatAck item = null;
        try {
            item = createFrom(PChatAck.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSChatAck parse Error");
        }
        return item;
    }

    /**
     * Fields absent from the message arrive as 0, the protobuf default, so an ack with no sendAt
     * reads as the epoch itself.
     */
    public static TSChatAck createFrom(PChatAck pbobj) {
        TSChatAck item = new TSChatAck();
        item.setId(pbobj.getId());
        item.setChatId(pbobj.getChatId());
        item.setSenderId(pbobj.getSenderId());
        item.setMessageId(pbobj.getMessageId());
        item.setUserId(pbobj.getUserId());
        item.setAckAt(pbobj.getAckAt());
        item.setSendAt(pbobj.getSendAt());

        return item;
    }
}
