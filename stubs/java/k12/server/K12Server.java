// Replaces the app's backend, which can't be had: a small working server on loopback with its state
// in memory. HTTP (JDK com.sun.net.httpserver) answers every /m/ path the app's services call with a
// PAppResponse envelope, and serves the help and agreement pages the app opens at its ShareDomain;
// PushServer is the push channel. Start both:
//   java -cp <classpath> k12.server.K12Server [httpPort=18080] [pushPort=19080]
// Tests: K12Server.start(0, 0) picks free loopback ports; stop() ends both.
package k12.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylelix.k12.protobuf.file.PAttachment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class K12Server {
    static final String HOST = "127.0.0.1";

    interface Handler {
        void handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    final PushServer push;
    final Db db;

    private K12Server(int httpPort, int pushPort) throws IOException {
        db = new Db(this);
        push = new PushServer(pushPort);
        new Society(this);
        new Classes(this);
        new Works(this);
        new Chats(this);
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 50);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public static K12Server start(int httpPort, int pushPort) throws IOException {
        return new K12Server(httpPort, pushPort);
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return push.port();
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + httpPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        push.stop();
    }

    public static void main(String[] args) throws IOException {
        K12Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080,
                args.length > 1 ? Integer.parseInt(args[1]) : 19080);
        log("API at %s, push channel at %s:%s", server.baseUrl(), HOST, server.pushPort());
    }

    /** A route that needs the session of a signed-in user on their bound device. */
    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, false, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, false, h));
    }

    /** A public route (sign-up and sign-in, catalog reads): no session needed. */
    void openGet(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, true, h));
    }

    void openPost(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, true, h));
    }

    static void log(String format, Object... args) {
        System.out.println("[k12-server] " + String.format(format, args));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** `*` captures a whole segment; `c-*` captures what follows the prefix. */
    private Route match(Req r) {
        String[] parts = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != parts.length) continue;
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts[i];
                if (p.endsWith("*") && parts[i].startsWith(p.substring(0, p.length() - 1))) {
                    args.add(parts[i].substring(p.length() - 1));
                } else {
                    ok = p.equals(parts[i]);
                }
            }
            if (ok) {
                r.args.addAll(args);
                return route;
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        if (path.startsWith("/m/file/attachment/")) {
            serveFile(ex, path.substring("/m/file/attachment/".length()).split("/"));
            return;
        }
        if (path.equals("/assets/help/index.html") || path.equals("/assets/agreement/index.html")) {
            String title = path.contains("help") ? "帮助" : "用户协议";
            reply(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req(ex.getRequestMethod(), path);
        int status = 200;
        try {
            Route route = match(r);
            if (route == null) {
                status = 404;
                throw Req.fail(404, "no such path");
            }
            Headers h = ex.getRequestHeaders();
            String user = h.getFirst("X-K12-User");
            r.uid = user == null || user.isEmpty() ? 0 : Long.parseLong(user);
            r.device = h.getFirst("X-K12-Device") == null ? "" : h.getFirst("X-K12-Device");
            r.readQuery(query);
            r.readBody(h.getFirst("Content-Type"), ex.getRequestBody());
            synchronized (db) {
                if (!route.open) {
                    String sign = md5(r.device + "\n" + r.method + "\n" + path + (query == null ? "" : "?" + query)
                            + "\n" + h.getFirst("X-K12-Time"));
                    if (r.uid == 0 || !r.device.equals(db.devices.get(r.uid)) || !sign.equals(h.getFirst("X-K12-Sign"))) {
                        throw Req.fail(60401, "未登录");
                    }
                }
                route.handler.handle(r);
            }
        } catch (Req.Fail f) {
            r.out.setCode(f.code).setMsg(f.getMessage()).clearData();
        } catch (Exception e) {
            log("%s %s failed: %s", r.method, path, e);
            e.printStackTrace();
            r.out.setCode(500).setMsg(String.valueOf(e)).clearData();
        }
        reply(ex, status, "application/x-protobuf", r.out.build().toByteArray());
    }

    /** /m/file/attachment/{id}, /{id}/{width} (the original at any width), /mp3/{id}. */
    private void serveFile(HttpExchange ex, String[] parts) throws IOException {
        byte[] bytes;
        PAttachment.Builder a;
        String id = parts["mp3".equals(parts[0]) && parts.length > 1 ? 1 : 0];
        synchronized (db) {
            bytes = id.matches("\\d+") ? db.files.get(Long.parseLong(id)) : null;
            a = bytes == null ? null : db.attachments.get(Long.parseLong(id));
        }
        if (bytes == null) {
            reply(ex, 404, "text/plain", new byte[0]);
        } else {
            reply(ex, 200, a.getTypeName(), bytes);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
