/*
 * Plain mutable holder with no logic. Fields keep their defaults until set, so an unset url,
 * suffix or listener is null, and fileType and state are 0.
 */
package com.sylelix.k12.ui.common.presenter;

/**
 * One file for DownloadPresenter to fetch: its url, the suffix it is saved with (".jpg", ".mp3"),
 * its kind (0 image, 1 audio), its state (DownloadPresenter.DOWNLOADING / ERROR / FINISH) and who
 * is told when it ends.
 */
public class DownloadTask {
    private long id;
    private String url;
    private String suffix;
    /**
     * Per the class comment, the default of 0 makes a task count as an image until setFileType
     * changes it.
     */
    private int fileType;
    private int state;
    /**
     * May be null when no setter ran, so code reading getListener must handle that case.
     */
    private DownloadPresenter.OnDownloadListener listener;

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DownloadPresenter.OnDownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadPresenter.OnDownloadListener listener) {
        this.listener = listener;
    }
}
