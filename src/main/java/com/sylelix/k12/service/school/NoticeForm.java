/*
 * Holds a notice's title, detail, teacher, target class course ids and attachments. Unlike
 * HomeworkForm it has no group ids, topic or addMode, and nothing in it is validated before use.
 */
package com.sylelix.k12.service.school;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A notice as the teacher writes it, for class courses.
 */
public class NoticeForm {

    private String title;
    private String detail;
    private long teacherId;
    /**
     * The id list starts empty, so ids can be added through getClassCourseIds without a setter
     * call. setClassCourseIds stores the given list as it is, so later changes the caller makes to
     * that list are seen here.
     */
    private List<Long> classCourseIds = new ArrayList<Long>();
    private int audioDuration;
    private File audioFile;
    private List<File> imageFiles = new ArrayList<File>();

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
}
