/*
 * Acts as a second user beside the app, sending signed requests straight to the server replacement
 * to set up or answer the other side of a flow. It learns its uid from signUp or signIn and sends
 * it with every later call. Every call goes through call, which adds the session headers and
 * decodes the PAppResponse body; ok and okUpload also assert code 200, and parse decodes the first
 * data item into the requested message.
 */
package com.sylelix.k12;

import static org.junit.Assert.assertEquals;

import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.sylelix.k12.protobuf.society.PAccount;

import java.io.File;
import java.io.IOException;

/**
 * Another user's client, on another device: calls the server replacement the way the app's
 * client does (session headers and signature of the HTTP contract), for the other side of a job.
 */
public class Peer {
    /**
     * One client shared by every Peer; each call sets its own headers, so the peers share no
     * session state.
     */
    private static final OkHttpClient http = new OkHttpClient();
    private final String base;
    public final String device;
    /**
     * 0 until signUp or signIn sets it; it goes out in the user header of every call.
     */
    public long uid;

    public Peer(AppDriver app, String device) {
        this.base = app.server.baseUrl();
        this.device = device;
    }

    /** Signs up (kind 1 teacher, 2 parent, 3 student) and stays signed in on this device. */
    public PAccount signUp(int kind, String loginId, String password, String familyName, String firstName, String mobile) {
        // The password is sent as Strings.md5 of it, as the app sends it; the account from the
        // first data item supplies the uid.
        PAccount a = parse(PAccount.class, ok("/m/society/account/create", "deviceId", device, "loginId", loginId,
                "passwd", Strings.md5(password), "mobile", mobile, "kind", kind, "gender", 1, "familyName", familyName,
                "firstName", firstName, "nickId", 0));
        uid = a.getUid();
        return a;
    }

    /** Signs in to an existing account on this device (binding the account to it). */
    public PAccount signIn(String loginId, String password) {
        PAccount a = parse(PAccount.class, ok("/m/society/account/signin", "deviceId", device, "loginId", loginId,
                "passwd", Strings.md5(password)));
        uid = a.getUid();
        return a;
    }

    public PAppResponse get(String path) {
        return call(new Request.Builder().url(base + path), "GET", path);
    }

    public PAppResponse post(String path, Object... keyValues) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Arguments alternate key and value; each value is turned into text with String.valueOf,
        // so numbers, and even null, are sent as their text.
        for (int i = 0; i < keyValues.length; i += 2) form.add((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        // With no fields, an empty body is sent, because OkHttp rejects a POST without a body.
        return call(new Request.Builder().url(base + path).post(keyValues.length == 0 ? RequestBody.create(null, new byte[0]) : form.build()), "POST", path);
    }

    /** Like post, but the answer must be code 200. */
    public PAppResponse ok(String path, Object... keyValues) {
        PAppResponse r = post(path, keyValues);
        // The server's message is the assertion text, so a failed call shows why the server
        // refused it.
        assertEquals(r.getMsg(), 200, r.getCode());
        return r;
    }

    /** Like ok, as multipart/form-data: each File value is a file part (its name kept), as the app's client sends files. */
    public PAppResponse okUpload(String path, Object... keyValues) {
        MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            // A File value becomes a file part under its own file name; any other value becomes a
            // text field.
            if (v instanceof File) form.addFormDataPart((String) keyValues[i], ((File) v).getName(), RequestBody.create(null, (File) v));
            else form.addFormDataPart((String) keyValues[i], String.valueOf(v));
        }
        PAppResponse r = call(new Request.Builder().url(base + path).post(form.build()), "POST", path);
        assertEquals(r.getMsg(), 200, r.getCode());
        return r;
    }

    /** The first item of a list answer, as its P* message. */
    public static <T> T parse(Class<T> type, PAppResponse r) {
        try {
            // Calls the static parseFrom(ByteString) of the generated message class on the
            // answer's first data item; an answer with no items fails on getData(0).
            return type.cast(type.getMethod("parseFrom", com.google.protobuf.ByteString.class).invoke(null, r.getData(0)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private PAppResponse call(Request.Builder b, String method, String path) {
        // Time is in whole seconds. The signature is Strings.md5 of device, method, path and time,
        // joined by newlines: device d1 posting /m/x at time 100 signs the text d1, POST, /m/x and
        // 100 on four lines.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        b.header("X-K12-User", String.valueOf(uid)).header("X-K12-Device", device).header("X-K12-Time", time)
                .header("X-K12-Sign", Strings.md5(device + "\n" + method + "\n" + path + "\n" + time));
        try {
            // The body is decoded whatever the HTTP status; network errors fail the test as an
            // AssertionError.
            return PAppResponse.parseFrom(http.newCall(b.build()).execute().body().bytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
