/*
 * Holds one student's copy of a homework assignment. It is built from a PHomeworkMember protobuf
 * message by parseFrom or createFrom, and later refreshed in place by update or
 * updateIgnoreTopicId when newer data for the same record arrives. The attachment list is the
 * source of two derived fields, images and audioFile, which setAttachmentList rebuilds. The parent
 * homework is either embedded in the message or loaded lazily through TSHomeworkMapper by
 * homeworkId. The DataIndex key comes from the creation date, so DateDataIndexBuilder can group
 * records by it.
 */
package com.sylelix.k12.model.school;

import com.ixvovik.sdk.DateDataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.util.EpochTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * The DataIndex contract is met by getDataIndexKeyValue at the end of the class, which derives its
 * key only from createAt.
 */
public class TSHomeworkMember implements DateDataIndexBuilder.DataIndex  {
    private long id;    // 作业发送的记录ID
    private long homeworkId;
    private long userId;     // 老师用户ID
    private long studentId;
    private long familyId; // 家庭ID
    /**
     * createAt and submitAt are Date objects converted in createFrom, while viewAt, confirmAt,
     * reviewAt and updateAt keep the raw numbers received from the message.
     */
    private Date createAt;
    private int statusId;    // 状态
    private long viewAt; // 阅读时间
    private Date submitAt;    // 提交作业时间
    private String fileIds;  // 文件ID列表
    private int confirmed; // 是否确认作业已阅
    private long confirmAt; // 家长确认时间
    private int badge; // 奖励星级
    private String comment; // 作业评语
    private String detail; // 作业反馈内容
    private String notice; //消息通知内容
    private long teacherId;
    private long reviewAt; // 登记时间
    private int ifNoticed;  // 是否已通知家长
    private int ifTop;
    private int topAt; // 置顶时间
    private int likeTotal; // 点赞
    private int playTotal; // 播放次数
    private int commentTotal; // 评论数量
    private int viewTotal; // 浏览人数
    private long classRoomId;
    private long updateAt;
    /**
     * createFrom never reads this from a scalar message field; it is filled only from the embedded
     * homework's topic id, and stays 0 when no homework is embedded.
     */
    private int homeworkTopicId;

    private int reviewRoleId;
    private long reviewUserId;
    private TSPerson reviewUser;
    /**
     * Cached parent homework; it stays null until it is set or until getHomework fetches it from
     * TSHomeworkMapper.
     */
    private TSHomework homework;
    private TSPerson student;
    private long groupId;

    /**
     * Derived from attachmentList by setAttachmentList, which replaces it with a new list each
     * time, so items added here directly are lost on the next call.
     */
    private List<TSAttachment> images; // 查看作业详情时，作业照片
    /**
     * When several attachments are audio, the one that comes last in list order ends up here.
     */
    private TSAttachment audioFile;     // 查看作业详情时，音频详情

    private List<TSAttachment> attachmentList;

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getViewAt() {
        return viewAt;
    }

    public void setViewAt(long viewAt) {
        this.viewAt = viewAt;
    }

    public Date getSubmitAt() {
        return submitAt;
    }

    public void setSubmitAt(Date submitAt) {
        this.submitAt = submitAt;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public long getConfirmAt() {
        return confirmAt;
    }

    public void setConfirmAt(long confirmAt) {
        this.confirmAt = confirmAt;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getReviewAt() {
        return reviewAt;
    }

    public void setReviewAt(long reviewAt) {
        this.reviewAt = reviewAt;
    }

    public int getIfNoticed() {
        return ifNoticed;
    }

    public void setIfNoticed(int ifNoticed) {
        this.ifNoticed = ifNoticed;
    }

    public int getIfTop() {
        return ifTop;
    }

    public void setIfTop(int ifTop) {
        this.ifTop = ifTop;
    }

    public int getTopAt() {
        return topAt;
    }

    public void setTopAt(int topAt) {
        this.topAt = topAt;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public int getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(int playTotal) {
        this.playTotal = playTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getHomeworkTopicId() {
        return homeworkTopicId;
    }

    public void setHomeworkTopicId(int homeworkTopicId) {
        this.homeworkTopicId = homeworkTopicId;
    }

    public int getReviewRoleId() {
        return reviewRoleId;
    }

    public void setReviewRoleId(int reviewRoleId) {
        this.reviewRoleId = reviewRoleId;
    }

    public long getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(long reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public TSPerson getReviewUser() {
        return reviewUser;
    }

    public void setReviewUser(TSPerson reviewUser) {
        this.reviewUser = reviewUser;
    }

    public TSPerson getStudent() {
        return student;
    }

    public void setStudent(TSPerson student) {
        this.student = student;
    }

    /**
     * While the field is null, each call asks TSHomeworkMapper for homeworkId again, so a lookup
     * that yields nothing is retried on the next call instead of being cached.
     */
    public TSHomework getHomework() {
        if (this.homework == null) {
            this.homework = TSHomeworkMapper.instance.get(getHomeworkId());
        }
        return homework;
    }

    public void setHomework(TSHomework homework) {
        this.homework = homework;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    public boolean isSubmitted() {
        // status 20 and above means the homework has been handed in
        return getStatusId() >= 20;
    }

    public List<TSAttachment> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Images are reset before the null check, so a null list still leaves an empty images list.
     * audioFile is only assigned here, never cleared, so it keeps its earlier value when the new
     * list holds no audio.
     */
    public void setAttachmentList(List<TSAttachment> attachmentList) {
        this.attachmentList = attachmentList;
        setImages(new ArrayList<TSAttachment>());
        if (attachmentList == null) {
            return;
        }
        // Each attachment goes to exactly one place, by isAudio: for example, two photos and one
        // recording give images of size 2 and that recording as audioFile.
        for (TSAttachment att: attachmentList) {
            if (att.isAudio()) {
                setAudioFile(att);
            } else {
                getImages().add(att);
            }
        }
    }

    /**
     * The domain is read from the ShareDomain config on each call, so a config change shows up at
     * once. For example, with id 42 the URL ends in /m/share/homework/member/42. When the setting
     * is absent, the null default is formatted by %s as the text null.
     */
    public String getToShareUrl() {
        String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
        String url = String.format("%s/m/share/homework/member/%d", apibase,
                getId());
        return url;
    }

    /**
     * Returns null instead of throwing when the bytes are not a valid PHomeworkMember, after
     * logging the error, so callers must check the result.
     */
    public static TSHomeworkMember parseFrom(ByteString byteString) {
        TSHomeworkMember item = null;
        try {
            PHomeworkMember pbobj = PHomeworkMember.parseFrom(byteString);
            item = TSHomeworkMember.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    /**
     * Copies the message field by field. classRoomId and groupId are not set here and keep their
     * default 0.
     */
    public static TSHomeworkMember createFrom(PHomeworkMember pbobj) {
        TSHomeworkMember item = new TSHomeworkMember();

        item.setId(pbobj.getId());
        item.setHomeworkId(pbobj.getHomeworkId());
        item.setUserId(pbobj.getUserId());
        item.setStudentId(pbobj.getStudentId());
        item.setFamilyId(pbobj.getFamilyId());
        // Goes through EpochTime.fromUnix, unlike the other time fields below, which are stored as
        // received.
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));
        item.setStatusId(pbobj.getStatusId());
        item.setViewAt(pbobj.getViewAt());
        item.setSubmitAt(EpochTime.fromUnix(pbobj.getSubmitAt()));
        item.setFileIds(pbobj.getFileIds());
        item.setConfirmed(pbobj.getConfirmed());
        item.setConfirmAt(pbobj.getConfirmAt());
        item.setBadge(pbobj.getBadge());
        item.setComment(pbobj.getComment());
        item.setDetail(pbobj.getDetail());
        item.setNotice(pbobj.getNotice());
        item.setTeacherId(pbobj.getTeacherId());
        item.setReviewAt(pbobj.getReviewAt());
        item.setIfNoticed(pbobj.getIfNoticed());
        item.setIfTop(pbobj.getIfTop());
        item.setTopAt(pbobj.getTopAt());
        item.setLikeTotal(pbobj.getLikeTotal());
        item.setPlayTotal(pbobj.getPlayTotal());
        item.setCommentTotal(pbobj.getCommentTotal());
        item.setViewTotal(pbobj.getViewTotal());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setReviewRoleId(pbobj.getReviewRoleId());
        item.setReviewUserId(pbobj.getReviewUserId());

        // Sub-messages are checked with has* because protobuf getters return a default instance
        // for an unset message; the checks leave the person fields null instead of filling them
        // with empty people.
        if (pbobj.hasStudent()) {
            item.setStudent(TSPerson.createFrom(pbobj.getStudent()));
        }
        if (pbobj.hasReviewUser()) {
            item.setReviewUser(TSPerson.createFrom(pbobj.getReviewUser()));
        }
        // setHomework must run before getHomework on the next line, so the topic id comes from the
        // parsed homework rather than a TSHomeworkMapper lookup.
        if (pbobj.hasHomework()) {
            item.setHomework(TSHomework.createFrom(pbobj.getHomework()));
            item.setHomeworkTopicId(item.getHomework().getTopicId());
        }

        // With no files, setAttachmentList is not called, so attachmentList, images and audioFile
        // all stay null rather than empty.
        if (pbobj.getFilesCount() > 0) {
            List<TSAttachment> list = TSAttachment.parseList(pbobj.getFilesList());
            item.setAttachmentList(list);
        }

        return item;
    }

    /**
     * Merges newer server data for the same record; only the fields set below change, so id,
     * homeworkId, familyId, userId, teacherId and the others keep their current values.
     */
    public void update(TSHomeworkMember obj) {
        this.setStatusId(obj.getStatusId());
        this.setDetail(obj.getDetail());
        this.setViewTotal(obj.getViewTotal());
        this.setPlayTotal(obj.getPlayTotal());
        this.setSubmitAt(obj.getSubmitAt());
        this.setBadge(obj.getBadge());
        this.setIfTop(obj.getIfTop());
        this.setTopAt(obj.getTopAt());
        this.setLikeTotal(obj.getLikeTotal());
        this.setUpdateAt(obj.getUpdateAt());
        this.setStudentId(obj.getStudentId());
        this.setStudent(obj.getStudent());
        // A reviewAt of 0 or less in the incoming record does not erase a review time already
        // known here.
        if (obj.getReviewAt() > 0) {
            this.setReviewAt(obj.getReviewAt());
        }
        this.setConfirmed(obj.getConfirmed());
        this.setComment(obj.getComment());
        this.setCommentTotal(obj.getCommentTotal());
        // audioFile is copied directly first; if the file ids differ, setAttachmentList below may
        // then replace it with an audio item from the new list.
        this.setAudioFile(obj.getAudioFile());
        this.setHomeworkTopicId(obj.getHomeworkTopicId());

        // The receiver's fileIds must be non-null, because equalsIgnoreCase is called on it;
        // records from createFrom meet this, since protobuf string getters return an empty string
        // when unset. Attachments are rebuilt only when the id strings differ, ignoring case, so
        // an unchanged file set keeps the existing images.
        if (!this.getFileIds().equalsIgnoreCase(obj.getFileIds())) {
            this.setFileIds(obj.getFileIds());
            this.setAttachmentList(obj.getAttachmentList());
        }
    }

    /**
     * Same merge as update, except studentId, student and homeworkTopicId are left untouched, so a
     * record built with its own student and topic keeps them.
     */
    public void updateIgnoreTopicId(TSHomeworkMember obj) {
        this.setStatusId(obj.getStatusId());
        this.setDetail(obj.getDetail());
        this.setViewTotal(obj.getViewTotal());
        this.setPlayTotal(obj.getPlayTotal());
        this.setSubmitAt(obj.getSubmitAt());
        this.setBadge(obj.getBadge());
        this.setIfTop(obj.getIfTop());
        this.setTopAt(obj.getTopAt());
        this.setLikeTotal(obj.getLikeTotal());
        this.setUpdateAt(obj.getUpdateAt());
        if (obj.getReviewAt() > 0) {
            this.setReviewAt(obj.getReviewAt());
        }
        this.setConfirmed(obj.getConfirmed());
        this.setComment(obj.getComment());
        this.setCommentTotal(obj.getCommentTotal());
        this.setAudioFile(obj.getAudioFile());

        // The same rule as in update applies: a non-null receiver fileIds, and attachments rebuilt
        // only when the ids differ ignoring case.
        if (!this.getFileIds().equalsIgnoreCase(obj.getFileIds())) {
            this.setFileIds(obj.getFileIds());
            this.setAttachmentList(obj.getAttachmentList());
        }
    }

    @Override
    public String getDataIndexKeyValue() {

        // The key is whatever DateUtils.formatYear yields for createAt, so all records whose
        // creation dates give the same string share one index entry.
        return DateUtils.formatYear(getCreateAt());
    }

}
