// Part of the replacement for the app's backend (see K12Server): one API request as the app's
// APIClientProvider sends it (query string, form-urlencoded or multipart body, session headers),
// and the PAppResponse envelope its handler fills.
package k12.server;

import com.google.protobuf.MessageLite;
import com.ixvovik.sdk.protobuf.PAppResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** A business error: the envelope carries code and msg instead of data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String field, filename, type;
        final byte[] bytes;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method, path;
    final List<String> args = new ArrayList<>();
    final Map<String, String> params = new HashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    final PAppResponse.Builder out = PAppResponse.newBuilder().setCode(200).setMsg("");
    long uid;
    String device = "";

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    String s(String key) {
        return params.get(key);
    }

    /** The parameter, or "" when it was not sent. */
    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    long l(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    int i(String key) {
        return (int) l(key);
    }

    /** The i-th value captured by a `*` of the route pattern, as a number. */
    long a(int i) {
        return Long.parseLong(args.get(i));
    }

    List<Long> ids(String key) {
        List<Long> ids = new ArrayList<>();
        String v = params.get(key);
        if (v != null) {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) ids.add(Long.parseLong(s.trim()));
            }
        }
        return ids;
    }

    List<Upload> files(String field) {
        List<Upload> list = new ArrayList<>();
        for (Upload u : uploads) {
            if (u.field.equals(field)) list.add(u);
        }
        return list;
    }

    Req add(MessageLite m) {
        if (m != null) out.addData(m.toByteString());
        return this;
    }

    Req addAll(Iterable<? extends MessageLite> list) {
        for (MessageLite m : list) add(m);
        return this;
    }

    Req msg(Object msg) {
        out.setMsg(String.valueOf(msg));
        return this;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    void readQuery(String rawQuery) {
        if (rawQuery == null) return;
        for (String kv : rawQuery.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            params.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
        }
    }

    void readBody(String contentType, InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        if (contentType == null || body.length == 0) return;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (contentType.startsWith("multipart/") && b.find()) {
            readMultipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            readQuery(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)");

    private void readMultipart(byte[] body, byte[] delimiter) {
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || split < 0) break;
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = TYPE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    uploads.add(new Upload(name.group(1), file.group(1), type.find() ? type.group(1).trim() : "", data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
