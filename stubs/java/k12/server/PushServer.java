// Part of the replacement for the app's backend (see K12Server): the push channel the app's
// IMClientDelegate connects to. TCP frames are a 4-byte big-endian length and a protobuf body;
// the client sends PBAPNSEvent (op = IMUserAction ordinal), the server sends PBAPNSMessage whose
// userInfo `kindId` names the handler of IMMessageHandlerFactoryImpl.
package k12.server;

import com.ixvovik.qpush.protobuf.PBAPNSAps;
import com.ixvovik.qpush.protobuf.PBAPNSEvent;
import com.ixvovik.qpush.protobuf.PBAPNSMessage;
import com.ixvovik.qpush.protobuf.PBAPNSUserInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushServer {
    static final int ONLINE = 1, KEEP_ALIVE = 2, OFFLINE = 4;

    private final ServerSocket server;
    private final Map<Long, List<Socket>> online = new ConcurrentHashMap<>();

    PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(K12Server.HOST));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "k12-push-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!server.isClosed()) K12Server.log("push accept: %s", e);
                }
            }
        }, "k12-push");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() throws IOException {
        server.close();
        for (List<Socket> list : online.values()) {
            for (Socket s : list) s.close();
        }
        online.clear();
    }

    private void serve(Socket socket) {
        long uid = 0;
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                PBAPNSEvent event = PBAPNSEvent.parseFrom(body);
                uid = Long.parseLong(event.getUserId().isEmpty() ? "0" : event.getUserId());
                if (event.getOp() == ONLINE || event.getOp() == KEEP_ALIVE) {
                    List<Socket> list = online.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
                    if (!list.contains(socket)) list.add(socket);
                    if (event.getOp() == ONLINE) {
                        write(socket, message("sync", null, "msg", "online"));
                    } else {
                        write(socket, message("test", null));
                    }
                } else if (event.getOp() == OFFLINE) {
                    drop(uid, socket);
                }
            }
        } catch (IOException e) {
            drop(uid, socket);
        }
    }

    private void drop(long uid, Socket socket) {
        List<Socket> list = online.get(uid);
        if (list != null) list.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    boolean isOnline(long uid) {
        List<Socket> list = online.get(uid);
        return list != null && !list.isEmpty();
    }

    /**
     * Sends kindId and the key/value pairs to every connection of the user; `ts` (custom epoch) and
     * `vibrate` are always added, as the client's notification code reads both. A non-null alert
     * makes the client show a notification.
     */
    void push(long uid, String kindId, String alert, Object... keyValues) {
        List<Socket> list = online.get(uid);
        if (list == null || list.isEmpty()) return;
        Object[] kv = new Object[keyValues.length + 4];
        System.arraycopy(keyValues, 0, kv, 0, keyValues.length);
        kv[keyValues.length] = "ts";
        kv[keyValues.length + 1] = Db.cts();
        kv[keyValues.length + 2] = "vibrate";
        kv[keyValues.length + 3] = 1;
        PBAPNSMessage message = message(kindId, alert, kv);
        for (Socket socket : list) {
            try {
                write(socket, message);
            } catch (IOException e) {
                drop(uid, socket);
            }
        }
        K12Server.log("push %s -> user %s", kindId, uid);
    }

    /** Tells every connected user (catalog, city or school data changed). */
    void pushAll(String kindId) {
        for (long uid : online.keySet()) push(uid, kindId, null);
    }

    /** Sends KickOff to the user's connections and forgets them (the client signs out). */
    void kickOff(long uid) {
        push(uid, "KickOff", null);
        online.remove(uid);
    }

    private static PBAPNSMessage message(String kindId, String alert, Object... keyValues) {
        PBAPNSMessage.Builder b = PBAPNSMessage.newBuilder().setOfflineMode(1)
                .setAps(PBAPNSAps.newBuilder().setAlert(alert == null ? "" : alert).setSound(alert == null ? "" : "default"))
                .addUserInfo(PBAPNSUserInfo.newBuilder().setKey("kindId").setValue(kindId));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            b.addUserInfo(PBAPNSUserInfo.newBuilder().setKey(keyValues[i].toString()).setValue(keyValues[i + 1].toString()));
        }
        return b.build();
    }

    /** One write per frame. */
    private static void write(Socket socket, PBAPNSMessage message) throws IOException {
        byte[] body = message.toByteArray();
        OutputStream out = socket.getOutputStream();
        synchronized (socket) {
            out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
            out.flush();
        }
    }
}
