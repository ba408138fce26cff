/*
 * Downloads a URL asynchronously and saves the body in the download disk-cache folder under
 * md5(url) plus a suffix. getFile and removeTaskFile rebuild the same name, so all three must keep
 * one naming scheme. On completion the task is marked FINISH, the body is written, and the saved
 * file is checked with getFile. A missing file turns the result into an ERROR callback; otherwise
 * the task's listener gets onDownloadFinish.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;

import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.DownloadCallback;
import com.ixvovik.sdk.util.SDCardUtils;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.ui.BasePresenter;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import timber.log.Timber;

public class DownloadPresenter extends BasePresenter{
    /**
     * State codes written to DownloadTask by the callbacks: ERROR on failure, FINISH once the body
     * arrives.
     */
    public static final int DOWNLOADING = 0;
    public static final int ERROR = 1;
    public static final int FINISH = 2;

    private Context context;
    private ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
    private Object obj = new Object();

    public interface OnDownloadListener{
        void onDownloadFinish(DownloadTask task);
        void onDownloadError(DownloadTask task, int errorCode, String msg);
    }

    public DownloadPresenter(Context context){
        this.context = context;
        // Creates the cache folder up front so later file paths point into an existing directory.
        SDCardUtils.ensureDiskCacheFolder(this.context);
    }

    public synchronized void start(final DownloadTask task){
        // A null task or URL is ignored without any callback.
        if(task == null || task.getUrl() == null) return;
        addTask(task);
        APIClientProvider.instance.asyncDownload(task.getUrl(), false, new DownloadCallback() {

            @Override
            public void onError(Exception e) {
                Timber.d("Download onError:%s",e);
                task.setState(ERROR);
                // Error code -1 is passed for both network failures and save failures.
                errorCallback(task, -1, e.getMessage());
            }

            @Override
            public void onCompleted(String body, ResponseBody bufferedSource) {
                // FINISH is set before saving and is switched to ERROR if the file cannot be found
                // afterwards.
                task.setState(FINISH);
                saveFile(task.getUrl(), task.getSuffix(), bufferedSource);
                // The existence check is the only save result used: saveFile reports nothing and
                // deletes partial files, so a failed write shows up here as a null file.
                if (getFile(task.getUrl(), task.getSuffix()) == null) {
                    task.setState(ERROR);
                    errorCallback(task, -1, "Download could not be saved");
                    return;
                }
                finishCallback(task);
            }
        });
    }

    /**
     * 保存文件，已存在时不覆盖
     * @param saveUrl 下载地址，其md5值加后缀作为文件名
     */
    private void saveFile(String saveUrl, String suffix, ResponseBody responseBody){
        if(responseBody != null){
            File file = new File(SDCardUtils.getDownloadDiskCacheDir(this.context), Strings.md5(saveUrl)+suffix);
            // An existing file is kept as is and not rewritten, so a repeated download of the same
            // URL and suffix reuses the earlier file and still reports finish.
            if(file == null || file.exists()) return;


            BufferedSource bufferedSource = null;
            try {
                bufferedSource = responseBody.source();
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            }
            BufferedSink buffer = null;
            try {
                buffer = Okio.buffer(Okio.sink(file));
            } catch (FileNotFoundException e) {
                Timber.e(e, e.getMessage());
            }
            byte[] bs = new byte[1024];
            int read;
            boolean complete = false;
            try {
                // Copies in 1024-byte chunks until read returns a non-positive count, which Okio
                // uses (-1) for end of stream.
                while ((read = bufferedSource.read(bs)) > 0) {
                    buffer.write(bs, 0, read);
                }
                complete = true;
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            } finally {
                try {
                    if (buffer != null) {
                        buffer.close();
                    }
                    if (bufferedSource != null) {
                        bufferedSource.close();
                    }
                } catch (IOException e) {
                    Timber.e(e, e.getMessage());
                    // A failure while closing also counts as incomplete, so a file whose last
                    // bytes may not have been flushed is removed.
                    complete = false;
                }
                if (!complete) file.delete();
            }
        }
    }

    /**
     * 获取下载好的文件
     *
     * @param url 要获取文件的url
     */
    public File getFile(String url, String suffix){
        File file = new File(SDCardUtils.getDownloadDiskCacheDir(this.context), Strings.md5(url)+suffix);
        // Returns null rather than a File for a download that was never saved or was deleted.
        if(!file.exists()){
            file = null;
        }
        return file;
    }

    /**
     * 删除已下载的文件
     */
    public void removeTaskFile(String url, String suffix){
        File file = new File(SDCardUtils.getDownloadDiskCacheDir(this.context), Strings.md5(url)+suffix);
        if(file.exists()) file.delete();
    }

    /**
     * 添加任务
     */
    private void addTask(DownloadTask task){
        tasks.add(task);
    }

    /**
     * 移除任务
     */
    public void removeTask(DownloadTask task){
        tasks.remove(task);
    }

    /**
     * 回调
     */
    private void finishCallback(DownloadTask task){
        if(task.getListener() != null){
            task.getListener().onDownloadFinish(task);
        }
    }

    private void errorCallback(DownloadTask task, int errorCode, String msg){
        if(task.getListener() != null){
            task.getListener().onDownloadError(task, errorCode, msg);
        }
    }
}
