/*
 * Holds one school notice built from its protobuf form, with its school, classroom, teacher and
 * attachments. createFrom copies the scalar fields, converts only createAt to a Date while the
 * other timestamps stay raw longs, builds nested objects only when present, and splits any files
 * into images and an audio file through setAttachmentList. update later refreshes text, counters,
 * status and some timestamps from another copy of the notice.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.protobuf.school.PNotice;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TSNotice {

    private long id;
    private long schoolId;
    private long classRoomId;
    private long teacherId;

    private String title;
    private String body;
    private String fileIds;
    private Date createAt;
    private int totalPush;
    /**
     * scheduleAt and the lastViewAt, lastConfirmAt and lastPlayAt fields below are longs copied
     * from the protobuf as is, unlike createAt which is a Date.
     */
    private long scheduleAt;
    private int ifPush;
    private int totalConfirm;
    private long userId;
    private int statusId;

    private long lastViewAt;
    private long lastConfirmAt;
    private long lastPlayAt;
    private int totalPlay;
    private int totalView;

    /**
     * Filled only by setAttachmentList; stays null for a notice created without files.
     */
    private List<TSAttachment> images;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getTotalPush() {
        return totalPush;
    }

    public void setTotalPush(int totalPush) {
        this.totalPush = totalPush;
    }

    public long getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(long scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public int getIfPush() {
        return ifPush;
    }

    public void setIfPush(int ifPush) {
        this.ifPush = ifPush;
    }

    public int getTotalConfirm() {
        return totalConfirm;
    }

    public void setTotalConfirm(int totalConfirm) {
        this.totalConfirm = totalConfirm;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getLastViewAt() {
        return lastViewAt;
    }

    public void setLastViewAt(long lastViewAt) {
        this.lastViewAt = lastViewAt;
    }

    public long getLastConfirmAt() {
        return lastConfirmAt;
    }

    public void setLastConfirmAt(long lastConfirmAt) {
        this.lastConfirmAt = lastConfirmAt;
    }

    public long getLastPlayAt() {
        return lastPlayAt;
    }

    public void setLastPlayAt(long lastPlayAt) {
        this.lastPlayAt = lastPlayAt;
    }

    public int getTotalPlay() {
        return totalPlay;
    }

    public void setTotalPlay(int totalPlay) {
        this.totalPlay = totalPlay;
    }

    public int getTotalView() {
        return totalView;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    /**
     * Stays null unless the protobuf carried a school, as with classRoom and teacher below.
     */
    private TSSchool school;

    public void setSchool(TSSchool school) {
        this.school = school;
    }

    private TSClassRoom classRoom;

    public TSClassRoom getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
    }

    private TSPerson teacher;

    public TSPerson getTeacher() {
        return teacher;
    }

    public void setTeacher(TSPerson teacher) {
        this.teacher = teacher;
    }

    public List<TSAttachment> getImages() {
        return images;
    }

    public void setImages(List<TSAttachment> images) {
        this.images = images;
    }

    private TSAttachment audioFile;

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

    /**
     * The list is split: audio entries go to audioFile and all others to a new images list. With
     * several audio entries the last one wins, and a list with no audio leaves any earlier
     * audioFile in place. The list must not be null, since the loop iterates it.
     */
    public void setAttachmentList(List<TSAttachment> attachmentList) {
        this.attachmentList = attachmentList;
        // A fresh list replaces any earlier images, so repeated calls do not pile up entries.
        setImages(new ArrayList<TSAttachment>());

        for (TSAttachment a : attachmentList) {
            if (a.isAudio()) {
                setAudioFile(a);
            } else {
                getImages().add(a);
            }
        }
    }

    /**
     * Returns null when the bytes are not a valid PNotice; the error is logged and not rethrown,
     * so callers must check for null.
     */
    public static TSNotice parseFrom(ByteString byteString) {

        TSNotice item = null;
        try {
            PNotice pbobj = PNotice.parseFrom(byteString);
            item = TSNotice.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }

        return item;
    }

    public static TSNotice createFrom(PNotice pbobj) {

        TSNotice item = new TSNotice();
        item.setId(pbobj.getId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setTitle(pbobj.getTitle());
        item.setBody(pbobj.getBody());
        item.setFileIds(pbobj.getFileIds());
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));
        item.setTotalPush(pbobj.getTotalPush());
        item.setScheduleAt(pbobj.getScheduleAt());
        item.setIfPush(pbobj.getIfPush());
        item.setTotalConfirm(pbobj.getTotalConfirm());
        item.setUserId(pbobj.getUserId());
        item.setStatusId(pbobj.getStatusId());
        item.setLastViewAt(pbobj.getLastViewAt());
        item.setLastConfirmAt(pbobj.getLastConfirmAt());
        item.setLastPlayAt(pbobj.getLastPlayAt());
        item.setTotalPlay(pbobj.getTotalPlay());
        item.setTotalView(pbobj.getTotalView());

        // The has checks keep absent nested messages null, since the protobuf getter would return
        // a default instance.
        if (pbobj.hasSchool()) {
            item.setSchool(TSSchool.createFrom(pbobj.getSchool()));
        }
        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasTeacher()) {
            item.setTeacher(TSPerson.createFrom(pbobj.getTeacher()));
        }
        // With no files setAttachmentList is skipped, so images and audioFile stay null rather
        // than empty.
        if (pbobj.getFilesCount() > 0) {
            List<TSAttachment> items = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(items);
        }

        return item;
    }

    /**
     * Copies title, body, the counters, status, lastViewAt and lastConfirmAt from the other
     * notice; ids, createAt, scheduleAt, ifPush, lastPlayAt and attachments keep their current
     * values.
     */
    public void update(TSNotice notice) {
        setTitle(notice.getTitle());
        setBody(notice.getBody());
        setTotalView(notice.getTotalView());
        setTotalConfirm(notice.getTotalConfirm());
        setTotalPlay(notice.getTotalPlay());
        setTotalPush(notice.getTotalPush());
        setStatusId(notice.getStatusId());
        setLastViewAt(notice.getLastViewAt());
        setLastConfirmAt(notice.getLastConfirmAt());
        // Replaced only when different ignoring case: "a,b" against "A,B" keeps "a,b". This
        // notice's fileIds must be non-null; notices built by createFrom get a protobuf string,
        // which is never null. A null incoming value compares unequal and is copied.
        if (!this.getFileIds().equalsIgnoreCase(notice.getFileIds())) {
            setFileIds(notice.getFileIds());
        }
    }
}
