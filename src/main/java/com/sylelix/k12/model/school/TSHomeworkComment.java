/*
 * Holds one comment on a homework, with its author, reply target and attachments. createFrom
 * copies a PHomeworkComment protobuf message into a new object, converting createAt through
 * EpochTime.fromUnix and converting the nested homework and user when they are present. parseFrom
 * does the same from raw bytes but returns null when they do not parse. As in TSHomework,
 * setAttachmentList splits the files into an image list and one audio file.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PHomeworkComment;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TSHomeworkComment {

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(long replyToId) {
        this.replyToId = replyToId;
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

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    private long id;
    private long homeworkId;
    private long memberId;
    private long userId;
    private long replyToId;
    private String body;
    private String fileIds;
    private Date createAt;
    private long toUserId;

    /**
     * createFrom fills this through setHomework when the message carries a homework.
     */
    private TSHomework homework;
    private TSPerson user;

    public void setHomework(TSHomework homework) {
        this.homework = homework;
    }

    public TSPerson getUser() {
        return user;
    }

    public void setUser(TSPerson user) {
        this.user = user;
    }


    /**
     * Derived from attachmentList by setAttachmentList rather than read from the message directly.
     */
    private List<TSAttachment> images;
    private TSAttachment audioFile;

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

    private List<TSAttachment> attachmentList;

    public List<TSAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TSAttachment> attachmentList) {
        this.attachmentList = attachmentList;
        // Replaces images with a new list on each call and sends every audio item to audioFile, so
        // the last one wins; the rest are appended to images. A null list is not allowed, because
        // the loop reads it directly.
        setImages(new ArrayList<TSAttachment>());
        TSAttachment item;
        for (TSAttachment tsAttachment : attachmentList) {
            item = tsAttachment;
            if (item.isAudio()) {
                setAudioFile(item);
            } else {
                getImages().add(item);
            }
        }
    }

    public static TSHomeworkComment parseFrom(ByteString byteString) {
        // Invalid bytes are logged and give null rather than an exception.
        TSHomeworkComment item = null;
        PHomeworkComment pbobj = null;
        try {
            pbobj = PHomeworkComment.parseFrom(byteString);
            item = TSHomeworkComment.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            item = null;
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    public static TSHomeworkComment createFrom(PHomeworkComment pbobj) {
        TSHomeworkComment item = new TSHomeworkComment();

        item.setId(pbobj.getId());
        item.setHomeworkId(pbobj.getHomeworkId());
        item.setMemberId(pbobj.getMemberId());
        item.setUserId(pbobj.getUserId());

        item.setReplyToId(pbobj.getReplyToId());
        item.setBody(pbobj.getBody());
        item.setFileIds(pbobj.getFileIds());
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));

        item.setToUserId(pbobj.getToUserId());

        if (pbobj.hasHomework()) {
            // The nested homework is built with TSHomework.createFrom, so its own nested objects
            // and attachments are converted too.
            item.setHomework(TSHomework.createFrom(pbobj.getHomework()));
        }

        if (pbobj.hasUser()) {
            item.setUser(TSPerson.createFrom(pbobj.getUser()));
        }

        // With no files the attachment list, images and audio file all stay null.
        if (pbobj.getFilesCount() > 0) {
            List<TSAttachment> list = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(list);
        }

        return item;
    }
}
