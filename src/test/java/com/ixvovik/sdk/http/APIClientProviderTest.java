/*
 * Runs APIClientProvider against a real HTTP server on a loopback port, with the session and
 * settings it reads set up under Robolectric. The Handler checks what arrives (headers, signature,
 * multipart body) and answers with a protobuf envelope, so a failed check shows as code 400 with
 * the list of faults in the message. Answer records the callback and pumps the main looper until
 * it arrives. setUp must go in order: the server first so its port can go into ApiBaseUrl, then
 * the session, then the client.
 */
package com.ixvovik.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.protobuf.PAppSession;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylelix.sdk.AppSessionSqliteImplTest;
import com.sylelix.sdk.PersonalSessionSqliteImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class APIClientProviderTest {
    private HttpServer server;
    private PersonalSessionSqliteImpl session;
    private APIClientProvider client;
    private Bundle settings;

    /** What the loopback server replies: an envelope naming what it found wrong, or a bad reply. */
    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Raw forms are used so the signature is checked over exactly the text the client
            // sent, without decoding.
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            PAppResponse.Builder reply = PAppResponse.newBuilder().setCode(200);
            // The path suffix picks the scenario: an empty 500, a short body that is not an
            // envelope, an envelope carrying an error code, or else the full checks.
            if (path.endsWith("/broken")) {
                send(exchange, 500, new byte[0]);
                return;
            } else if (path.endsWith("/garbage")) {
                send(exchange, 200, new byte[]{0x0a, 0x7f});
                return;
            } else if (path.endsWith("/denied")) {
                reply.setCode(60401).setMsg("未登录");
            } else {
                Headers headers = exchange.getRequestHeaders();
                // Rebuilds the signed text the way signRequest would produce it: device id,
                // method, raw path with query, and the time header, one per line. For example,
                // device d and time t give "d\nPOST\n/m/school/homework/create/3?ts=5\nt".
                String signed = headers.getFirst("X-K12-Device") + "\n" + exchange.getRequestMethod() + "\n" + path
                        + (query == null ? "" : "?" + query) + "\n" + headers.getFirst("X-K12-Time");
                String text = new String(body, "UTF-8");
                List<String> faults = new ArrayList<>();
                // 7 is the user id setUp stores through remember.
                if (!"7".equals(headers.getFirst("X-K12-User"))) faults.add("user");
                if (headers.getFirst("X-K12-Version") == null || headers.getFirst("User-Agent") == null) faults.add("version/agent");
                if (!md5(signed).equals(headers.getFirst("X-K12-Sign"))) faults.add("sign");
                if (!headers.getFirst("Content-Type").startsWith("multipart/form-data")) faults.add("type");
                // The file part must carry its form name, its file name, and the bytes the test
                // wrote, unchanged.
                if (!text.contains("name=\"photo\"; filename=\"photo.jpg\"") || !text.contains("JPEGDATA")) faults.add("file");
                // The id list must arrive as a single part whose text is "1,2", with its own
                // Content-Length of 3 bytes.
                if (!text.contains("name=\"ids\"\r\nContent-Length: 3\r\n\r\n1,2")) faults.add("ids");
                // A parameter whose value is null must be left out of the form entirely.
                if (text.contains("skipped")) faults.add("null value sent");
                if (faults.isEmpty()) {
                    // On success, two sessions with user ids 1 and 2 are packed as data items,
                    // which the test then decodes with parseProtobufResponse.
                    reply.addData(PAppSession.newBuilder().setUserId(1).build().toByteString())
                            .addData(PAppSession.newBuilder().setUserId(2).build().toByteString());
                } else {
                    reply.setCode(400).setMsg(faults.toString());
                }
            }
            send(exchange, 200, reply.build().toByteArray());
        }
    }

    /**
     * Collects the whole stream into memory until end of input.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // -1 tells the server there is no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String md5(String s) {
        try {
            // %032x pads with leading zeros, so a digest whose first byte is 0x0f prints as "0f…"
            // rather than "f…", matching a 32-digit hex form.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** One answer of an API call. */
    private static class Answer implements APICallback {
        PAppResponse response;
        ApiError error;
        boolean onMainThread;

        @Override
        public void onResponse(PAppResponse response, Request request, ApiError error) {
            this.response = response;
            this.error = error;
            // Recorded so the tests can check that callbacks run on the main thread.
            this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        Answer await() throws InterruptedException {
            // Idles the main looper every 10 ms for up to 10 seconds, because the answer is posted
            // there from another thread. It waits on response rather than error, so every outcome,
            // failures included, must come with a response.
            for (long end = System.currentTimeMillis() + 10000; response == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull("no answer", response);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m/", new Handler());
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Puts in a Bundle when the application has no meta-data, so settings can be added to it.
        if (app.getApplicationInfo().metaData == null) {
            app.getApplicationInfo().metaData = new Bundle();
        }
        // The same Bundle that getConfigValue reads at call time, so a change made in a test
        // applies to the next request.
        settings = app.getApplicationInfo().metaData;
        settings.putString("ApiBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        session = AppSessionSqliteImplTest.open();
        // Signs in user 7, the id the Handler checks for in the user header.
        session.remember(7L, "parent7", "家长", 2, "", false);
        client = new APIClientProvider(app, session, new UserAgentProvider(app.getApplicationInfo(),
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0), null, null, session), new CacheProvider(app), null);
    }

    @After
    public void tearDown() {
        // Stops with no delay, so the next test can bind a fresh server at once.
        server.stop(0);
    }

    @Test
    public void multipartPostArrivesSignedAndComesBackDecodedOnTheMainThread() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("JPEGDATA".getBytes("UTF-8"));
        out.close();
        List<Long> ids = new ArrayList<>();
        ids.add(1L);
        ids.add(2L);
        // One value of each kind the Handler checks: a list, a File and a null. title itself is
        // not checked.
        Map<String, Object> params = PBuilder.i().v("title", "hello").v("ids", ids).v("photo", photo).v("skipped", null).vs();

        Answer answer = new Answer();
        // The query in the path must be covered by the signature too.
        client.asyncPOST("/m/school/homework/create/3?ts=5", params, answer);
        answer.await();

        // The message is used as the assertion text, so a 400 shows the Handler's list of faults.
        assertEquals(answer.response.getMsg(), 200, answer.response.getCode());
        assertNull(answer.error);
        assertTrue(answer.onMainThread);
        // The two data items come back as PAppSession objects in order, user ids 1 and then 2.
        List<PAppSession> list = client.parseProtobufResponse(answer.response, PAppSession.class);
        assertEquals(2, list.size());
        assertEquals(2L, list.get(1).getUserId());
    }

    @Test
    public void failedCallsAnswerWithAResponseAndAnError() throws Exception {
        Answer denied = new Answer();
        client.asyncGet("/m/society/denied", null, denied);
        // An envelope with an error code still reaches the callback as a response, together with
        // an error that holds an exception.
        assertEquals(60401, denied.await().response.getCode());
        assertEquals("未登录", denied.response.getMsg());
        assertNotNull(denied.error.getEx());

        Answer broken = new Answer();
        client.asyncGet("/m/society/broken", null, broken);
        assertEquals(500, broken.await().response.getCode());
        assertNotNull(broken.error.getEx());

        Answer garbage = new Answer();
        client.asyncGet("/m/society/garbage", null, garbage);
        // The non-envelope body also yields a response, with code -1, alongside an error.
        assertEquals(-1, garbage.await().response.getCode());
        assertNotNull(garbage.error.getEx());

        // The setting is read at call time: point it at a port nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        // Binding port 0 and closing it again leaves a port that was free a moment ago, so a
        // connection there is refused.
        closed.close();
        settings.putString("ApiBaseUrl", "http://127.0.0.1:" + closed.getLocalPort());
        Answer refused = new Answer();
        client.asyncGet("/m/society/any", null, refused);
        assertEquals(-1, refused.await().response.getCode());
        // A failed connection surfaces as an IOException inside the error, and the callback still
        // runs on the main thread.
        assertTrue(refused.error.getEx() instanceof IOException);
        assertTrue(refused.onMainThread);
    }
}
