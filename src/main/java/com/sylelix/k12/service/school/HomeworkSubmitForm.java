/*
 * Carries a student's text, images and optional recorded audio with its duration. It has the same
 * attachment fields as HomeworkForm but no targets, teacher or title.
 */
package com.sylelix.k12.service.school;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A student's answer to a homework.
 */
public class HomeworkSubmitForm {

    private String detail;
    private int audioDuration;
    private File audioFile;
    /**
     * The list starts empty so a caller can append photos through getImageFiles; setImageFiles
     * keeps the caller's list without copying it.
     */
    private List<File> imageFiles = new ArrayList<File>();

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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
