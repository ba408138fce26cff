/*
 * Holds one class's record and fills it from a protobuf PClassRoom through parseFrom and
 * createFrom, including a nested teacher and school when the message has them. Several values are
 * derived lazily and cached on first read. getSchool loads the school through TSSchoolMapper by
 * schoolId, and the QR and share links combine the global ShareDomain setting with idNo or
 * encodedId. schoolName is kept in step with the school object whenever a school is set or loaded.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.protobuf.school.PClassRoom;

import timber.log.Timber;

/**
 * 班级信息
 */
public class TSClassRoom {

    private long chatId;
    private long id;
    private int schoolId;
    private int schoolYear; // 所在学年
    private int gradeId;    // 所在年级
    private int classNo;    // 班级数字代号
    private String codeNo;  // 班级编号
    private String idNo;    // 班级标识
    private String name;    // 班级名称
    private long teacherId; // 班主任/创建者
    private int totalStudent;   // 学生总数
    private int totalTeacher;   // 老师总数
    private long createAt;  // 创建时间
    private long updateAt;  // 修改时间
    private int flagId; // 标记、状态

    private long userId; // 班级群用户
    private long parentChatId; // 家长群chatId

    // 班主任信息
    private TSPerson teacher;

    // 班级所在学校信息
    private TSSchool school;

    // 班级所在学校名称
    private String schoolName;

    // 学年及班级名称
    private String yearName;

    // 班级二维码地址
    private String qrCodeUrl;

    // 编码后的ID
    private String encodedId;

    // 班级分享地址
    private String shareUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(int schoolYear) {
        this.schoolYear = schoolYear;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getClassNo() {
        return classNo;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public int getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        this.totalStudent = totalStudent;
    }

    public int getTotalTeacher() {
        return totalTeacher;
    }

    public void setTotalTeacher(int totalTeacher) {
        this.totalTeacher = totalTeacher;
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

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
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

    public long getParentChatId() {
        return parentChatId;
    }

    public void setParentChatId(long parentChatId) {
        this.parentChatId = parentChatId;
    }

    public TSPerson getTeacher() {
        return teacher;
    }

    public void setTeacher(TSPerson teacher) {
        this.teacher = teacher;
    }

    public TSSchool getSchool() {
        if (this.school == null) {
            // The school is loaded by schoolId only on first access and cached together with its
            // name. Later changes to schoolId do not reload it.
            this.school = TSSchoolMapper.instance.get(this.schoolId);
            this.schoolName = school.getName();
        }

        return school;
    }

    public void setSchool(TSSchool school) {
        // Setting the school also overwrites schoolName so the two agree, though setSchoolName can
        // still change the name on its own.
        this.school = school;
        this.schoolName = school.getName();
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getYearName() {
        // Built on every call from schoolYear and name rather than stored. For example, schoolYear
        // 3 and name Class A give "3 Class A".
        String name = String.format("%d %s", getSchoolYear(), getName());
        return name;
    }

    public String getQrCodeUrl() {
        if (this.qrCodeUrl == null) {
            // The link is built once from the ShareDomain setting and idNo, then cached, so later
            // changes to either are not reflected. With domain D and idNo 12 it becomes
            // D/m/qr/c12. If the setting is absent, the null default is formatted as the text
            // null.
            String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
            this.qrCodeUrl = String.format("%s/m/qr/c%s", apibase, getIdNo());
        }

        return qrCodeUrl;
    }

    public String getEncodedId() {
        return encodedId;
    }

    public void setEncodedId(String encodedId) {
        this.encodedId = encodedId;
    }

    public String getShareUrl() {
        if (this.shareUrl == null) {
            String apibase = GlobalVars.appSession.getConfigValue("ShareDomain", null);
            // Cached on the first call like the QR link. encodedId is not copied by createFrom, so
            // it must be set through setEncodedId before this is first read.
            this.shareUrl = String.format("%s/m/share/class/%s", apibase, getEncodedId());
        }

        return shareUrl;
    }

    /**
     * 是否已有班级群用户
     */
    public boolean hasHead() {
        // Any userId of zero or below counts as having no class group user.
        return userId > 0;
    }

    /////////////////////////////////////////////

    public static TSClassRoom parseFrom(ByteString byteString) {
        // Returns null and logs the error when the bytes are not a valid PClassRoom, so callers
        // must check the result.
        TSClassRoom room = null;
        try {
            PClassRoom pobj = PClassRoom.parseFrom(byteString);
            room = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }

        return room;
    }

    static public TSClassRoom createFrom(PClassRoom pbobj) {
        TSClassRoom item = new TSClassRoom();

        // Only scalar fields are copied, so encodedId and the derived link fields stay unset.
        item.setId(pbobj.getId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setSchoolYear(pbobj.getSchoolYear());
        item.setGradeId(pbobj.getGradeId());
        item.setClassNo(pbobj.getClassNo());
        item.setCodeNo(pbobj.getCodeNo());
        item.setIdNo(pbobj.getIdNo());
        item.setName(pbobj.getName());
        item.setTeacherId(pbobj.getTeacherId());
        item.setTotalStudent(pbobj.getTotalStudent());
        item.setTotalTeacher(pbobj.getTotalTeacher());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setFlagId(pbobj.getFlagId());
        item.setChatId(pbobj.getChatId());
        item.setUserId(pbobj.getUserId());
        item.setParentChatId(pbobj.getParentChatId());

        // Teacher and school are attached only when present in the message. When school is absent,
        // getSchool later loads it by schoolId.
        if (pbobj.hasTeacher()) {
            TSPerson teacher = TSPerson.createFrom(pbobj.getTeacher());
            item.setTeacher(teacher);
        }

        if (pbobj.hasSchool()) {
            TSSchool school = TSSchool.createFrom(pbobj.getSchool());
            item.setSchool(school);
        }

        return item;
    }

    @Override
    public String toString() {
        // Prints the fields directly rather than through the lazy getters, so values not yet
        // loaded or derived show as null.
        return "TSClassRoom{" +
                "chatId=" + chatId +
                ", id=" + id +
                ", schoolId=" + schoolId +
                ", schoolYear=" + schoolYear +
                ", gradeId=" + gradeId +
                ", classNo=" + classNo +
                ", codeNo='" + codeNo + '\'' +
                ", idNo='" + idNo + '\'' +
                ", name='" + name + '\'' +
                ", teacherId=" + teacherId +
                ", totalStudent=" + totalStudent +
                ", totalTeacher=" + totalTeacher +
                ", createAt=" + createAt +
                ", updateAt=" + updateAt +
                ", flagId=" + flagId +
                ", userId=" + userId +
                ", parentChatId=" + parentChatId +
                ", teacher=" + teacher +
                ", school=" + school +
                ", schoolName='" + schoolName + '\'' +
                ", yearName='" + yearName + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", encodedId='" + encodedId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
