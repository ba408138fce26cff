/*
 * asyncGet and asyncPOST build a URL from the ApiBaseUrl setting, sign a request with the session
 * and queue it on one shared OkHttpClient backed by CacheProvider's cache. Each queued call is
 * recorded in calls with its path. OkHttp's answer is turned into a PAppResponse plus an optional
 * ApiError, and deliver removes the call and posts the result to the main thread unless stopAll
 * cancelled it. parseProtobufResponse then turns the reply's data into typed messages.
 */
package com.ixvovik.sdk.http;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.ixvovik.sdk.util.Strings;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The client of the app's API. A call goes to the ApiBaseUrl setting plus its path, carries the
 * session headers, the User-Agent, the time and a signature of "METHOD\npathWithQuery\ntime", and
 * its reply body is a PAppResponse. Answers come back on the main thread.
 */
public class APIClientProvider {
    /**
     * The constructor sets this to the newest client.
     */
    public static APIClientProvider instance;

    /**
     * Code used in the reply and in the ApiError when no HTTP reply came back or its body could
     * not be read or parsed.
     */
    private static final int CODE_FAILED = -1;

    private final AppSession appSession;
    private final UserAgentProvider userAgentProvider;
    /**
     * One client serves all calls, so they share its connection pool and the response cache set in
     * the constructor.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The calls in flight, by path, so that stopAll can cancel them.
    private final Map<Call, String> calls = new HashMap<>();

    public APIClientProvider(Context context, AppSession appSession, UserAgentProvider userAgentProvider,
                             CacheProvider cacheProvider, WifiManager wifiManager) {
        this.appSession = appSession;
        this.userAgentProvider = userAgentProvider;
        client.setCache(cacheProvider.getHttpCache());
        instance = this;
    }

    public void asyncGet(String path, Map<String, Object> params, APICallback callback) {
        // url(path) throws IllegalArgumentException on the caller's thread when the URL is
        // invalid, and then nothing is queued.
        HttpUrl.Builder url = url(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Null values are left out, and a collection becomes one comma-joined value. For
                // example, {"ids": [3, 5], "q": null} adds only ids, with the text 3,5 before URL
                // encoding.
                if (param.getValue() != null) {
                    url.addQueryParameter(param.getKey(), text(param.getValue()));
                }
            }
        }
        enqueue(path, signed("GET", url.build(), null), callback);
    }

    /**
     * Sends the parameters form-encoded, or as multipart when a value is a File or a collection of
     * them (one part per file under the same name). Null values are left out.
     */
    public void asyncPOST(String path, Map<String, Object> params, APICallback callback) {
        enqueue(path, signed("POST", url(path), body(params)), callback);
    }

    private HttpUrl url(String path) {
        String base = appSession.getConfigValue("ApiBaseUrl", null);
        // If the setting is missing, the text starts with "null" and has no scheme, so parsing
        // fails and this throws.
        HttpUrl url = HttpUrl.parse(base + path);
        if (url == null) {
            throw new IllegalArgumentException("bad API url: " + base + path);
        }
        return url;
    }

    private static String text(Object value) {
        return value instanceof Collection ? Strings.join(",", (Collection<?>) value) : String.valueOf(value);
    }

    /**
     * Returns an empty list when the value is neither a File nor a collection; items in a
     * collection that are not Files are skipped.
     */
    private static List<File> files(Object value) {
        List<File> files = new ArrayList<>();
        if (value instanceof File) {
            files.add((File) value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                if (item instanceof File) {
                    files.add((File) item);
                }
            }
        }
        return files;
    }

    private static RequestBody body(Map<String, Object> params) {
        boolean multipart = false;
        if (params != null) {
            for (Object value : params.values()) {
                // Multipart is chosen when any value yields a file. For example, {"name": "x",
                // "photo": file} becomes a text part name and a file part photo.
                multipart |= !files(value).isEmpty();
            }
        }
        if (!multipart) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            // Empty or null params give an empty form body rather than no body, because OkHttp
            // rejects a POST without a body.
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        form.add(param.getKey(), text(param.getValue()));
                    }
                }
            }
            return form.build();
        }
        MultipartBuilder multipartBody = new MultipartBuilder().type(MultipartBuilder.FORM);
        // params cannot be null here, since multipart only becomes true inside the loop over it.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            List<File> files = files(param.getValue());
            // A collection that holds any File sends only its files. Its other items are dropped,
            // whereas the form branch joins the whole collection.
            if (!files.isEmpty()) {
                for (File file : files) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipartBody.addFormDataPart(param.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
                }
            } else if (param.getValue() != null) {
                multipartBody.addFormDataPart(param.getKey(), text(param.getValue()));
            }
        }
        return multipartBody.build();
    }

    /**
     * Builds the request at once, so that it carries the session as it is at the time of the call.
     */
    private Request signed(String method, HttpUrl url, RequestBody body) {
        // Time is in seconds since the epoch. The same string goes into X-K12-Time and into the
        // signed text, so the two always match.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature uses the encoded path and query exactly as sent. For /api/list?page=2 at
        // time T the signed text is "GET\n/api/list?page=2\nT"; without a query the "?" is left
        // out.
        String pathWithQuery = url.encodedPath() + (url.encodedQuery() != null ? "?" + url.encodedQuery() : "");
        Request.Builder request = new Request.Builder().url(url).method(method, body);
        // Session headers go on first. The three headers set after them replace any session header
        // with the same name, because Request.Builder.header replaces.
        for (Map.Entry<String, String> header : appSession.getHttpHeader().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return request.header("User-Agent", userAgentProvider.get())
                .header("X-K12-Time", time)
                .header("X-K12-Sign", appSession.signRequest(method + "\n" + pathWithQuery + "\n" + time))
                .build();
    }

    private void enqueue(String path, final Request request, final APICallback callback) {
        final Call call = client.newCall(request);
        // The call is registered before enqueue, so stopAll sees it from the start and a fast
        // answer cannot reach deliver's remove before this put.
        synchronized (calls) {
            calls.put(call, path);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // A transport failure still yields a non-null reply with code -1, so callbacks
                // always get a response object.
                deliver(call, callback, request, failure(CODE_FAILED, e), new ApiError(CODE_FAILED, e.toString(), e));
            }

            @Override
            public void onResponse(Response response) {
                PAppResponse reply;
                ApiError error = null;
                try {
                    // For a non-2xx status the reply carries that status and the body is not
                    // parsed.
                    if (!response.isSuccessful()) {
                        reply = failure(response.code(), response.message());
                        error = new ApiError(response.code(), "HTTP " + response.code() + " " + response.message());
                    } else {
                        // A body that is not a valid PAppResponse throws
                        // InvalidProtocolBufferException, which is an IOException, so it ends in
                        // the catch below with code -1.
                        reply = PAppResponse.parseFrom(response.body().bytes());
                        // An HTTP success with an application code other than 200 still passes the
                        // parsed reply, together with an ApiError that holds the server's code and
                        // message.
                        if (reply.getCode() != 200) {
                            error = new ApiError(reply.getCode(), reply.getMsg());
                        }
                    }
                } catch (IOException e) {
                    reply = failure(CODE_FAILED, e);
                    error = new ApiError(CODE_FAILED, e.toString(), e);
                } finally {
                    try {
                        // Closing in finally frees the connection whichever branch ran; a failure
                        // to close is only logged.
                        response.body().close();
                    } catch (IOException e) {
                        Timber.w("closing reply: %s", e);
                    }
                }
                deliver(call, callback, request, reply, error);
            }
        });
    }

    private static PAppResponse failure(int code, String msg) {
        return PAppResponse.newBuilder().setCode(code).setMsg(msg == null ? "" : msg).build();
    }

    private static PAppResponse failure(int code, IOException e) {
        // Falls back to toString when the exception has no message.
        return failure(code, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /**
     * Hands the answer to the main thread, unless stopAll cancelled the call.
     */
    private void deliver(final Call call, final APICallback callback, final Request request, final PAppResponse reply, final ApiError error) {
        synchronized (calls) {
            // The call is removed before the cancel check, so cancelled calls also leave the map.
            calls.remove(call);
        }
        // A call cancelled by stopAll ends here through whichever OkHttp callback runs, and its
        // result is dropped.
        if (call.isCanceled()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(reply, request, error);
            }
        });
    }

    /**
     * The payload of a list answer: each element parsed by the type's static parseFrom(ByteString);
     * an element that parses to null is left out.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> parseProtobufResponse(PAppResponse response, Class<T> type) {
        try {
            // Reflection finds the static parseFrom(ByteString) of the message class; invoking it
            // with a null receiver calls it as a static method.
            Method parseFrom = type.getMethod("parseFrom", ByteString.class);
            List<T> list = new ArrayList<>();
            for (ByteString data : response.getDataList()) {
                T item = (T) parseFrom.invoke(null, data);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot parse " + type.getName(), e);
        }
    }

    /**
     * Cancels the calls in flight whose path starts with one of the prefixes; their callbacks are
     * not called.
     */
    public void stopAll(String[] pathPrefixes) {
        synchronized (calls) {
            // Matching is on the path given to asyncGet or asyncPOST, not on the full URL. The
            // prefix "/user" cancels both "/user/info" and "/userlist". The lock is held
            // throughout, so deliver and enqueue on other threads wait until the loop ends.
            for (Map.Entry<Call, String> call : calls.entrySet()) {
                for (String prefix : pathPrefixes) {
                    if (call.getValue().startsWith(prefix)) {
                        call.getKey().cancel();
                    }
                }
            }
        }
    }

    /**
     * Fetches an absolute URL; the callback runs on the downloading thread and reads the body
     * itself. The flag is not used (callers pass false).
     */
    public void asyncDownload(final String url, boolean flag, final DownloadCallback callback) {
        // No session headers or signature are added, and the call is not put in calls, so stopAll
        // cannot cancel it.
        Request request = new Request.Builder().url(url).header("User-Agent", userAgentProvider.get()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    if (response.isSuccessful()) {
                        // The body is closed in finally after onCompleted returns, so the callback
                        // must read what it needs before returning.
                        callback.onCompleted(url, body);
                    } else {
                        // A non-2xx status becomes an IOException passed to onError, and the body
                        // is closed unread.
                        callback.onError(new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } finally {
                    body.close();
                }
            }
        });
    }
}
