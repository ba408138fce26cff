package k12.server;

/** Test-side reads of the server replacement's state, for what no API call shows. */
public final class ServerView {
    private ServerView() {
    }

    public static boolean online(K12Server s, long uid) {
        return s.push.isOnline(uid);
    }

    /** Rings the user's devices as the server does when something concerns them. */
    public static void push(K12Server s, long uid, String kindId, String alert, Object... keyValues) {
        s.push.push(uid, kindId, alert, keyValues);
    }
}
