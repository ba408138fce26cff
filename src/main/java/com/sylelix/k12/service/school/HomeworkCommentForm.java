/*
 * Bundles a text detail, any number of image files and an optional audio file with its duration.
 * The image list starts empty, so a caller can add photos through getImageFile without calling the
 * setter.
 */
package com.sylelix.k12.service.school;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a submitted homework: words, photos or voice.
 */
public class HomeworkCommentForm {

    private String detail;
    private List<File> imageFile = new ArrayList<File>();
    private File audioFile;
    /**
     * audioDuration stays zero when no audio is attached; nothing here keeps it in step with
     * audioFile.
     */
    private int audioDuration;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<File> getImageFile() {
        return imageFile;
    }

    public void setImageFile(List<File> imageFile) {
        this.imageFile = imageFile;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }
}
