/*
 * The two ways an APIClientProvider.asyncDownload call can end.
 */
package com.ixvovik.sdk.http;

import com.squareup.okhttp.ResponseBody;

/**
 * Answer of a download, on the downloading thread: the body is open until onCompleted returns.
 */
public interface DownloadCallback {
    void onError(Exception e);

    void onCompleted(String url, ResponseBody responseBody);
}
