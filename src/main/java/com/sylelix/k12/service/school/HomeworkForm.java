/*
 * Collects what a homework needs before it is sent: text, an optional TSTopic with a separate
 * title, the teacher, the target class courses and groups, and attached audio and images. Both
 * target lists and the image list start empty, so a caller can add ids or files through the
 * getters without creating lists. A setter stores the caller's list itself rather than a copy, so
 * later changes the caller makes to that list are seen here.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.model.school.TSTopic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A homework as the teacher writes it, for class courses or groups.
 */
public class HomeworkForm {

    private String title;
    private String detail;
    /**
     * topicTitle is stored apart from topic, so either one can be set without the other.
     */
    private String topicTitle;
    private TSTopic topic;
    private long teacherId;
    private List<Long> classCourseIds = new ArrayList<Long>();
    private List<Long> groupIds = new ArrayList<Long>();
    private int audioDuration;
    private File audioFile;
    private List<File> imageFiles = new ArrayList<File>();
    /**
     * Defaults to GlobalVars.AddMode when the form is built, the same default that ClassRoomForm
     * uses.
     */
    private int addMode = GlobalVars.AddMode;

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

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public TSTopic getTopic() {
        return topic;
    }

    public void setTopic(TSTopic topic) {
        this.topic = topic;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public List<Long> getClassCourseIds() {
        return classCourseIds;
    }

    public void setClassCourseIds(List<Long> classCourseIds) {
        this.classCourseIds = classCourseIds;
    }

    public List<Long> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public List<File> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(List<File> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public int getAddMode() {
        return addMode;
    }

    public void setAddMode(int addMode) {
        this.addMode = addMode;
    }
}
