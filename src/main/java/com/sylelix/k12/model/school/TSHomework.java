/*
 * Holds one homework record: ids, text, counters, dates and the related teacher, classroom,
 * course, group, topic and attachments. createFrom copies a PHomework protobuf message into a new
 * object, and parseFrom does the same from raw bytes but returns null when they do not parse.
 * Attachments arrive as one list, and setAttachmentList splits it into an image list and a single
 * audio file. update merges a newer copy into this object, and getDataIndexKeyValue gives the
 * creation year as the key for DateDataIndexBuilder. The two share URLs are built on first request
 * from the ShareDomain config value and then cached.
 */
package com.sylelix.k12.model.school;

import com.ixvovik.sdk.DateDataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TSHomework implements DateDataIndexBuilder.DataIndex {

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

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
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

    public int getTotalAssign() {
        return totalAssign;
    }

    public void setTotalAssign(int totalAssign) {
        this.totalAssign = totalAssign;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public int getTotalSubmit() {
        return totalSubmit;
    }

    public void setTotalSubmit(int totalSubmit) {
        this.totalSubmit = totalSubmit;
    }

    public int getNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(int needConfirm) {
        this.needConfirm = needConfirm;
    }

    public int getNeedGuide() {
        return needGuide;
    }

    public void setNeedGuide(int needGuide) {
        this.needGuide = needGuide;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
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

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public int getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(int playTotal) {
        this.playTotal = playTotal;
    }

    public int getTopTotal() {
        return topTotal;
    }

    public void setTopTotal(int topTotal) {
        this.topTotal = topTotal;
    }

    public int getReviewTotal() {
        return reviewTotal;
    }

    public void setReviewTotal(int reviewTotal) {
        this.reviewTotal = reviewTotal;
    }

    public TSPerson getTeacher() {
        return teacher;
    }

    public void setTeacher(TSPerson teacher) {
        this.teacher = teacher;
    }

    public TSClassRoom getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
    }

    public List<TSAttachment> getImages() {
        return images;
    }

    public void setImages(List<TSAttachment> images) {
        this.images = images;
    }

    public TSCourse getCourse() {
        return course;
    }

    public void setCourse(TSCourse course) {
        this.course = course;
    }

    public TSGroup getGroup() {
        return group;
    }

    public void setGroup(TSGroup group) {
        // Also copies the group's id into groupId so the two stay in step; passing null clears
        // group but leaves the previous groupId.
        this.group = group;
        if(group != null){
            this.groupId = group.getId();
        }
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getIfDemo() {
        return ifDemo;
    }

    public void setIfDemo(int ifDemo) {
        this.ifDemo = ifDemo;
    }

    public TSAttachment getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(TSAttachment audioFile) {
        this.audioFile = audioFile;
    }

    private long id;
    private long teacherId;
    private long userId;
    private long classRoomId;
    private long courseId;
    private String title;
    private String detail;
    /**
     * Compared case-insensitively in update to decide whether the attachments changed.
     */
    private String fileIds;
    private int totalAssign;
    private long dueDate;
    private int totalSubmit;
    private int needConfirm;
    private int needGuide;
    private Date createAt;
    private Date updateAt;
    private int statusId;
    private long chatId;
    private int likeTotal;
    private int viewTotal;
    private int playTotal;
    private int topTotal;
    private int reviewTotal;
    private TSPerson teacher;
    private TSClassRoom classRoom;
    /**
     * Filled by setAttachmentList with every non-audio attachment; update can also replace it
     * directly from another homework.
     */
    private List<TSAttachment> images;
    private TSCourse course;
    private TSGroup group;
    private long groupId;
    private int ifDemo;
    /**
     * The last audio item seen by setAttachmentList; it stays unchanged when a new list holds no
     * audio.
     */
    private TSAttachment audioFile;
    private TSTopic topic;
    private int topicId;


    public TSTopic getTopic() {
        return topic;
    }

    public void setTopic(TSTopic topic) {
        this.topic = topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Cached after the first call to getToShareUrl; later changes to id or to the config value do
     * not rebuild it.
     */
    private String toShareUrl;

    public String getToShareUrl() {
        if (toShareUrl == null) {
            // Example: a ShareDomain value of D and an id of 42 give D/m/share/homework/42.
            String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
            toShareUrl = String.format("%s/m/share/homework/%d", apibase, getId());
        }
        return toShareUrl;
    }

    private String shareStatUrl;

    public String getShareStatUrl() {
        if (shareStatUrl == null) {
            // Same scheme as getToShareUrl with a stat path: id 42 gives
            // D/m/share/homework/stat/42, cached in shareStatUrl.
            String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
            shareStatUrl = String.format("%s/m/share/homework/stat/%d", apibase, getId());
        }
        return shareStatUrl;
    }

    private List<TSAttachment> attachmentList;

    public List<TSAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TSAttachment> attachmentList) {
        this.attachmentList = attachmentList;

        // Always replaces images with a fresh list, so earlier images are dropped, then routes
        // each item. Audio items overwrite audioFile, so with several audio items the last one
        // wins, and every other item is appended to images. Example: image, audio, image gives two
        // images and one audio file. The list must not be null, because the loop reads it
        // directly.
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

    public static TSHomework parseFrom(ByteString byteString) {
        // Returns null and logs the error when the bytes are not a valid PHomework, so callers
        // must check for null.
        TSHomework item = null;
        PHomework pbobj = null;
        try {
            pbobj = PHomework.parseFrom(byteString);
            item = TSHomework.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            item = null;
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    public static TSHomework createFrom(PHomework pbobj) {
        // Copies the scalar fields one to one and converts createAt and updateAt through
        // EpochTime.fromUnix; nested messages are converted only when present.
        TSHomework item = new TSHomework();
        item.setId(pbobj.getId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setUserId(pbobj.getUserId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setCourseId(pbobj.getCourseId());
        item.setTitle(pbobj.getTitle());

        item.setDetail(pbobj.getDetail());
        item.setFileIds(pbobj.getFileIds());
        item.setTotalAssign(pbobj.getTotalAssign());
        item.setDueDate(pbobj.getDueDate());
        item.setTotalSubmit(pbobj.getTotalSubmit());

        item.setNeedConfirm(pbobj.getNeedConfirm());
        item.setNeedGuide(pbobj.getNeedGuide());
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));
        item.setUpdateAt(EpochTime.fromUnix(pbobj.getUpdateAt()));
        item.setStatusId(pbobj.getStatusId());

        item.setChatId(pbobj.getChatId());
        item.setLikeTotal(pbobj.getLikeTotal());
        item.setViewTotal(pbobj.getViewTotal());
        item.setPlayTotal(pbobj.getPlayTotal());
        item.setTopTotal(pbobj.getTopTotal());

        item.setReviewTotal(pbobj.getReviewTotal());
        item.setIfDemo(pbobj.getIfDemo());

        item.setTopicId(pbobj.getTopicId());

        if (pbobj.hasTeacher()) {
            item.setTeacher(TSPerson.createFrom(pbobj.getTeacher()));
        }

        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
            // classRoomId is overwritten with the nested classroom's id, so the nested value wins
            // over the flat field; teacher and course do not update teacherId or courseId this
            // way.
            item.setClassRoomId(item.getClassRoom().getId());
        }

        if (pbobj.hasCourse()) {
            item.setCourse(TSCourse.createFrom(pbobj.getCourse()));
        }

        if (pbobj.hasGroup()) {
            // setGroup also sets groupId from the nested group.
            item.setGroup(TSGroup.createFrom(pbobj.getGroup()));
        }

        if (pbobj.hasTopic()) {
            item.setTopic(TSTopic.createFrom(pbobj.getTopic()));
        }

        // Without files, attachmentList, images and audioFile all stay null; only a non-empty list
        // goes through setAttachmentList.
        if (pbobj.getFilesCount() > 0) {
            List<TSAttachment> list = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(list);
        }

        return item;
    }

    public void update(TSHomework target) {
        // Copies the title, detail, counters, updateAt, topic and media from target; id,
        // teacherId, userId, classroom, course, group, createAt, dueDate and statusId are left as
        // they are.
        this.setTitle(target.getTitle());

        this.setDetail(target.getDetail());
        this.setViewTotal(target.getViewTotal());
        this.setPlayTotal(target.getPlayTotal());
        this.setTotalSubmit(target.getTotalSubmit());
        this.setTotalAssign(target.getTotalAssign());

        this.setTopTotal(target.getTopTotal());
        this.setReviewTotal(target.getReviewTotal());
        this.setLikeTotal(target.getLikeTotal());
        this.setUpdateAt(target.getUpdateAt());

        this.setTopic(target.getTopic());
        this.setTopicId(target.getTopicId());
        // Images and audio are taken from target first. When fileIds differ and target has a list,
        // setAttachmentList below rebuilds images from that list, and audioFile keeps target's
        // value unless the list holds audio. When fileIds match, this object's attachmentList is
        // kept even though images and audio now come from target.
        this.setAudioFile(target.getAudioFile());
        this.setImages(target.getImages());
        // This object's fileIds must not be null. When the ids differ and target has no
        // attachmentList, the list is cleared and images and audio stay as taken from target.
        if (!this.getFileIds().equalsIgnoreCase(target.getFileIds())) {
            this.setFileIds(target.getFileIds());
            if (target.getAttachmentList() != null) {
                this.setAttachmentList(target.getAttachmentList());
            } else {
                this.attachmentList = null;
            }
        }
    }

    @Override
    public String getDataIndexKeyValue() {
        // Keys the data index by the year of createAt as formatted by DateUtils.formatYear, so
        // homework from the same year share a key.
        return DateUtils.formatYear(this.getCreateAt());
    }
}
