/*
 * APIClientProvider calls this once for each call that stopAll did not cancel.
 */
package com.ixvovik.sdk.http;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.squareup.okhttp.Request;

/**
 * Answer of an API call, on the main thread. The response is never null; the error is set whenever
 * the call failed or the reply's code is not 200.
 */
public interface APICallback {
    /**
     * The request is the signed one that was sent.
     */
    void onResponse(PAppResponse response, Request request, ApiError error);
}
