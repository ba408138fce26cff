/*
 * Holds one draft's fields, built from a PDraft protobuf message by parseFrom and createFrom, or
 * filled row by row by TSDraftMapper. Setting the attachment list also splits it into image
 * attachments and one audio attachment. parseFrom returns null instead of throwing when the bytes
 * are not a valid PDraft.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.protobuf.school.PDraft;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TSDraft {

    private long id;
    private long teacherId;
    private long userId;
    private String title;
    private String detail;
    /**
     * TSDraftMapper passes this string to TSAttachmentMapper.getsWithRef to load the attachments,
     * so the list is rebuilt from it rather than from the draft's id.
     */
    private String fileIds;
    private long dueDate;
    private long createAt;
    private long updateAt;
    private int statusId;
    private String groupIds;
    private String classCourseIds;
    private int kindId;

    /**
     * images and audioFile are derived from this list by setAttachmentList; setting either
     * directly does not change this list.
     */
    private List<TSAttachment> attachmentList;
    private List<TSAttachment> images;
    private TSAttachment audioFile;

    public TSDraft() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getClassCourseIds() {
        return classCourseIds;
    }

    public void setClassCourseIds(String classCourseIds) {
        this.classCourseIds = classCourseIds;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public List<TSAttachment> getImages() {
        return images;
    }

    public void setImages(List<TSAttachment> images) {
        this.images = images;
    }

    public void setAudioFile(TSAttachment audioFile) {
        this.audioFile = audioFile;
    }

    public List<TSAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TSAttachment> attachmentList) {
        // The list must be non-null, because the loop iterates it. images is replaced with a new
        // list on each call. Each audio item goes to audioFile, so with several the last wins, and
        // audioFile keeps its old value when the new list has no audio. For example, [image A,
        // audio B, image C] gives images [A, C] and audioFile B.
        this.attachmentList = attachmentList;

        setImages(new ArrayList<>());
        for (TSAttachment tsAttachment : attachmentList) {
            if (tsAttachment.isAudio()) {
                setAudioFile(tsAttachment);
            } else {
                getImages().add(tsAttachment);
            }
        }
    }


    /**
     * Invalid bytes are logged and turned into a null return, so callers must check for null.
     */
    public static TSDraft parseFrom(ByteString byteString) {
        TSDraft draft;
        try {
            PDraft pbobj = PDraft.parseFrom(byteString);
            draft = createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
            draft = null;
        }
        return draft;
    }

    /**
     * Protobuf getters return defaults, 0 or an empty string, for unset fields, so scalar fields
     * never end up null here.
     */
    public static TSDraft createFrom(PDraft pbobj) {
        TSDraft item = new TSDraft();

        item.setId(pbobj.getId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setUserId(pbobj.getUserId());
        item.setTitle(pbobj.getTitle());
        item.setDetail(pbobj.getDetail());
        item.setFileIds(pbobj.getFileIds());
        item.setDueDate(pbobj.getDueDate());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setStatusId(pbobj.getStatusId());
        item.setGroupIds(pbobj.getGroupIds());
        item.setClassCourseIds(pbobj.getClassCourseIds());
        item.setKindId(pbobj.getKindId());

        // With no files, setAttachmentList is not called, so attachmentList, images and audioFile
        // all stay null.
        if (pbobj.getFilesCount() > 0) {
            List<TSAttachment> list = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(list);
        }

        return item;
    }
}
