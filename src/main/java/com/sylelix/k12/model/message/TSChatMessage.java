/*
 * Holds one chat message in memory and builds it either locally or from the protobuf PChatMessage.
 * message() makes a local message: it takes an id from the shared static pkId counter, uses empty
 * text fields, and stamps the current time. createFrom makes a message from the server (parseFrom
 * and parseList both feed into it): it copies the wire fields, marks status 2, splits the files
 * into images and audio, and derives kindId from attachments, operation and object type.
 * setAttachmentList is what keeps images and audioFile in step with attachmentList. createDate is
 * filled lazily from createAt unless setCreateDate set it first.
 */
package com.sylelix.k12.model.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.message.PChatMessage;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class TSChatMessage {
    /**
     * Shared by every instance and every thread. message() increments it before use, so the first
     * local id is 3 and local ids stay within 3..999.
     */
    public static AtomicInteger pkId = new AtomicInteger(2);
    private long id;
    private int statusId;
    private long chatId;
    private long userId;
    private String body;
    private String fileIds;
    private String filePath;
    private int kindId;
    /**
     * Timestamp in the form EpochTime.fromCustomTs reads; getCreateDate turns it into a Date on
     * first use.
     */
    private int createAt;
    private boolean json;
    private long objectId;
    private int objectTypeId;
    private int opId;
    private boolean read;
    private Date createDate;
    private TSPerson sender;
    /**
     * Rebuilt by setAttachmentList from the non-audio attachments; stays null for a message whose
     * attachment list was never set.
     */
    private List<TSAttachment> images;
    private TSAttachment audioFile;
    private List<TSAttachment> attachmentList;
    private int duration;
    /**
     * Set from EpochTime.now() in message() and stored in its own column by the mapper.
     */
    private int localTsId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public boolean isJson() {
        return json;
    }

    public void setJson(boolean json) {
        this.json = json;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(int objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public TSPerson getSender() {
        return sender;
    }

    public void setSender(TSPerson sender) {
        this.sender = sender;
    }

    public List<TSAttachment> getImages() {
        return images;
    }

    public void setImages(List<TSAttachment> images) {
        this.images = images;
    }

    public TSAttachment getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(TSAttachment audioFile) {
        this.audioFile = audioFile;
    }

    public Date getCreateDate() {
        // The Date is cached on first call, so a later setCreateAt does not change what is
        // returned. The mapper does not store createDate, so rows read back compute it here from
        // createAt.
        if(createDate == null) {
            createDate = EpochTime.fromCustomTs(getCreateAt());
        }
        return createDate;
    }

    /**
     * Uses the current clock and takes precedence over createAt, because getCreateDate only
     * computes when the field is still null.
     */
    public void setCreateDate() {
        this.createDate = new Date();
    }

    public int getLocalTsId() {
        return localTsId;
    }

    public void setLocalTsId(int localTsId) {
        this.localTsId = localTsId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<TSAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TSAttachment> attachmentList) {
        this.attachmentList = attachmentList;
        // images is replaced with a new empty list on every call, even for a null list, so
        // getImages() is non-null afterwards. audioFile is only ever assigned here, so an audio
        // attachment from an earlier list stays if the new list has none. With several audio
        // attachments the last one wins.
        setImages(new ArrayList<TSAttachment>());
        if(attachmentList != null) {
            for (TSAttachment attachment : attachmentList) {
                if (attachment.isAudio()) {
                    setAudioFile(attachment);
                }
                else {
                    getImages().add(attachment);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Lists the scalar fields only; sender, images, audioFile and attachmentList are left out.
        final StringBuffer sb = new StringBuffer("TSChatMessage{");
        sb.append("id=").append(id);
        sb.append(", statusId=").append(statusId);
        sb.append(", chatId=").append(chatId);
        sb.append(", userId=").append(userId);
        sb.append(", body='").append(body).append('\'');
        sb.append(", fileIds='").append(fileIds).append('\'');
        sb.append(", filePath='").append(filePath).append('\'');
        sb.append(", kindId=").append(kindId);
        sb.append(", createAt=").append(createAt);
        sb.append(", json=").append(json);
        sb.append(", objectId=").append(objectId);
        sb.append(", objectTypeId=").append(objectTypeId);
        sb.append(", opId=").append(opId);
        sb.append(", read=").append(read);
        sb.append(", createDate=").append(createDate);
        sb.append(", duration=").append(duration);
        sb.append(", localTsId=").append(localTsId);
        sb.append('}');
        return sb.toString();
    }


    // static handlers
    public static TSChatMessage message() {
        TSChatMessage item = new TSChatMessage();
        // local id cycles back to 3 once it reaches 1000
        item.id = pkId.incrementAndGet();
        // Example: with pkId at 999, incrementAndGet returns 1000, the counter is reset to 2, and
        // the next increment gives id 3.
        if(item.id >= 1000) {
            pkId.set(2);
            item.id = pkId.incrementAndGet();
        }

        // Text fields start as empty strings rather than null. opId starts at 1 and statusId at 0,
        // unlike the status 2 given to parsed server messages.
        item.statusId = 0;
        item.kindId = 0;
        item.filePath = "";
        item.fileIds = "";
        item.body = "";
        item.opId = 1;
        item.localTsId = EpochTime.now();
        item.setCreateDate();

        return item;
    }


    public static TSChatMessage parseFrom(ByteString byteString) {
        TSChatMessage message = null;
        try {
            // On a parse failure the error is logged and null is returned, so callers must check
            // the result.
            PChatMessage pobj = PChatMessage.parseFrom(byteString);
            message = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }
        return message;
    }


    /**
     * Returns a new list of the same length and order; a null argument throws NullPointerException
     * when the loop starts.
     */
    public static List<TSChatMessage> parseList(List<PChatMessage> pChatMessageList) {
        List<TSChatMessage> list = new ArrayList<>();
        for (PChatMessage pbobj : pChatMessageList) {
            list.add(createFrom(pbobj));
        }
        return list;
    }

    public static TSChatMessage createFrom(PChatMessage pbobj) {
        TSChatMessage item = new TSChatMessage();

        item.setId(pbobj.getId());
        // Every server-parsed message gets status 2, while locally built messages from message()
        // start at 0.
        item.setStatusId(2);
        item.setChatId(pbobj.getChatId());
        item.setUserId(pbobj.getSenderId());
        item.setBody(pbobj.getBody());
        item.setFileIds(pbobj.getFileIds());
        item.setCreateAt(pbobj.getCreateAt());
        // The wire sends ifJson as a number; only the value 1 counts as true.
        item.setJson(pbobj.getIfJson() == 1);
        item.setObjectId(pbobj.getObjectId());
        item.setObjectTypeId(pbobj.getObjectTypeId());
        item.setOpId(pbobj.getOptId());

        // Without a sender on the wire, sender stays null; TSChatMessageMapper.wrapRefSender can
        // fill it later from userId.
        if(pbobj.hasSender()) {
            item.setSender(TSPerson.createFrom(pbobj.getSender()));
        }


        // Attachments are set only when files are present. Otherwise images and audioFile stay
        // null, and the null checks below handle that.
        if(pbobj.getFilesCount() > 0) {
            List<TSAttachment> list = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(list);
        }

        // kind is derived from attachments first, then overridden by operation and object type
        if(item.getImages() != null && item.getImages().size() > 0){
            // Each later rule overwrites the earlier ones, so the last rule that matches decides,
            // and kindId stays 0 when none matches.
            item.setKindId(1);
        }
        if(item.getAudioFile() != null){
            item.setKindId(2);
        }
        // Example: images plus objectId 5 and optId 1 with objectTypeId ObjectKinds.Activity gives
        // 1, then 3, then 11. Images plus audio with objectId 0 gives 2.
        if(item.getImages() != null && item.getImages().size() > 0 && item.getObjectId()>0){
            item.setKindId(3);
        }
        // optId 3 becomes kind 9 whatever the object type is. The ChatMember rules below also give
        // 9, but only for optId 1 or 10.
        if(pbobj.getOptId() == 3) {
            item.setKindId(9);
        }
        if(pbobj.getOptId() == 1 && pbobj.getObjectTypeId() == ObjectKinds.ChatMember) {
            item.setKindId(9);
        }
        if(pbobj.getOptId() == 10 && pbobj.getObjectTypeId() == ObjectKinds.ChatMember) {
            item.setKindId(9);
        }
        if(pbobj.getOptId() == 1 && pbobj.getObjectTypeId() == ObjectKinds.Activity) {
            item.setKindId(11);
        }

        return item;

    }
}
