package k12.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.ixvovik.qpush.protobuf.PBAPNSEvent;
import com.ixvovik.qpush.protobuf.PBAPNSMessage;
import com.ixvovik.qpush.protobuf.PBAPNSUserInfo;
import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.ixvovik.sdk.util.Strings;
import com.squareup.okhttp.Request;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.sdk.AppSessionSqliteImplTest;
import com.sylelix.sdk.PersonalSessionSqliteImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** The server replacement driven by the app's own API client and session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class K12ServerTest {
    private K12Server server;
    private PersonalSessionSqliteImpl session;
    private APIClientProvider client;

    @Before
    public void setUp() throws Exception {
        server = K12Server.start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        if (app.getApplicationInfo().metaData == null) app.getApplicationInfo().metaData = new Bundle();
        app.getApplicationInfo().metaData.putString("ApiBaseUrl", server.baseUrl());
        session = AppSessionSqliteImplTest.open();
        client = new APIClientProvider(app, session, new UserAgentProvider(app.getApplicationInfo(),
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0), null, null, session), new CacheProvider(app), null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private PAppResponse call(boolean post, String path, Map<String, Object> params) throws Exception {
        final PAppResponse[] answer = {null};
        APICallback callback = new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                answer[0] = response;
            }
        };
        if (post) client.asyncPOST(path, params, callback);
        else client.asyncGet(path, params, callback);
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer[0];
    }

    private PAccount signUp(String loginId, String mobile, String kind) throws Exception {
        PAppResponse sms = call(false, "/m/society/sms/code/" + mobile, null);
        assertEquals(200, sms.getCode());
        assertTrue(sms.getMsg(), sms.getMsg().matches("\\d{6}"));
        File icon = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.jpg");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            out.write("JPEG".getBytes("UTF-8"));
        }
        PAppResponse created = call(true, "/m/society/account/create", PBuilder.i().v("loginId", loginId)
                .v("passwd", Strings.md5("secret")).v("mobile", mobile).v("kind", kind).v("familyName", "王").v("firstName", "芳")
                .v("nickId", 602).v("iconImage", icon).vs());
        assertEquals(created.getMsg(), 200, created.getCode());
        PAccount account = client.parseProtobufResponse(created, PAccount.class).get(0);
        session.remember(account.getUid(), loginId, account.getPerson().getName(), account.getKindId(), "", false);
        return account;
    }

    private Map<String, Object> login(String loginId, String passwd) {
        return PBuilder.i().v("loginId", loginId).v("passwd", Strings.md5(passwd)).vs();
    }

    @Test
    public void signUpSignInAndListAnswerAsTheAppReadsThem() throws Exception {
        assertEquals(171110, call(false, "/m/society/sms/code/12345", null).getCode());
        PAccount parent = signUp("wangfang", "13800000001", "parent");
        assertEquals(2, parent.getKindId());
        assertEquals("王芳", parent.getPerson().getName());
        assertNotEquals(0, parent.getPerson().getIconId());
        assertEquals(161100, call(true, "/m/society/account/available",
                PBuilder.i().v("loginId", "WangFang").v("mobile", "13900000000").vs()).getCode());

        PAppResponse family = call(false, "/m/society/family/list/" + parent.getFamilyId() + "?ts=0", null);
        assertEquals(1, client.parseProtobufResponse(family, PAccount.class).size());

        assertEquals(60404, call(true, "/m/society/account/signin", login("wangfang", "wrong")).getCode());
        assertEquals(60404, call(true, "/m/society/account/signin", login("nobody", "secret")).getCode());
        PAppResponse signedIn = call(true, "/m/society/account/signin", login("13800000001", "secret"));
        // a parent without children is told to add one, in the msg the app parses
        assertEquals("60602", signedIn.getMsg());
        assertEquals(parent.getUid(), client.parseProtobufResponse(signedIn, PAccount.class).get(0).getUid());

        // a session the server never bound is refused
        session.remember(parent.getUid() + 1, "other", "", 2, "", false);
        assertEquals(60401, call(false, "/m/society/family/list/" + parent.getFamilyId() + "?ts=0", null).getCode());
    }

    private static Map<String, String> frame(DataInputStream in) throws Exception {
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        Map<String, String> info = new HashMap<>();
        for (PBAPNSUserInfo kv : PBAPNSMessage.parseFrom(body).getUserInfoList()) info.put(kv.getKey(), kv.getValue());
        return info;
    }

    @Test
    public void pushChannelAnswersOnlineAndRingsTheUsersAnActionConcerns() throws Exception {
        PAccount friend = signUp("friend", "13800000002", "teacher");
        signUp("asker", "13800000003", "teacher");
        try (Socket socket = new Socket(K12Server.HOST, server.pushPort())) {
            byte[] online = PBAPNSEvent.newBuilder().setOp(1).setUserId(String.valueOf(friend.getUid())).setToken("t").build().toByteArray();
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(online.length);
            out.write(online);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            assertEquals("online", frame(in).get("msg"));

            PAppResponse asked = call(true, "/m/society/contact/request/create",
                    PBuilder.i().v("friendId", friend.getUid()).v("remark", "hi").v("from", "scan").vs());
            assertEquals(200, asked.getCode());
            Map<String, String> ring = frame(in);
            assertEquals("AddContactRequest", ring.get("kindId"));
            assertTrue(ring.containsKey("id") && ring.containsKey("ts") && ring.containsKey("vibrate"));

            // the friend signs in on another device: the first one is kicked off
            HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "/m/society/account/signin").openConnection();
            other.setRequestProperty("X-K12-Device", "another-device");
            other.setDoOutput(true);
            other.getOutputStream().write(("loginId=friend&passwd=" + Strings.md5("secret")).getBytes("UTF-8"));
            assertEquals(200, PAppResponse.parseFrom(other.getInputStream()).getCode());
            assertEquals("KickOff", frame(in).get("kindId"));
        }
    }
}
